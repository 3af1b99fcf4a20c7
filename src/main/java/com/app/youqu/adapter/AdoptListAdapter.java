/*
 * Binds a list of member entries to rows of a list view. Each row shows a circular avatar, the
 * nickname and a role label whose text, colour and frame depend on the entry's apply type. Rows
 * are recycled through a view holder kept in the view's tag, and setDate swaps in a new list and
 * redraws. The row's position decides which of two divider layouts is shown.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.utils.GlideEngine;

import java.util.List;

public class AdoptListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MemberCenterBean.ResultObjectBean.MemberListBean> mList;

    /**
     * The list is kept as given, not copied, so later changes to it show only after
     * notifyDataSetChanged, which setDate calls.
     */
    public AdoptListAdapter(Context context, List<MemberCenterBean.ResultObjectBean.MemberListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows until setDate supplies
        // data.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not guard against a null list, so it relies on being called
        // only for positions below getCount.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // When there is no recycled view, a new row is inflated and its holder is stored in
            // the tag. A recycled row reuses the holder found there, so findViewById runs once per
            // row view.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adpopt, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Row 0 shows divider2 and every later row shows divider. The last-row check below then
        // hides both. For three rows, row 0 shows divider2, row 1 shows divider and row 2 shows
        // neither. For a single row, position 0 is also the last, so no divider shows.
        if (i == 0) {
            holder.divider2.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.GONE);
        }

        // This runs after the first-row branch, so the last row hides both dividers whatever that
        // branch chose.
        if (i == mList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.GONE);
        }

        // An empty or null portrait URL falls back to the bundled default avatar. Both calls pass
        // 7 as the third argument of loadCircleImage.
        if (!TextUtils.isEmpty(mList.get(i).getPortrait())) {
            GlideEngine.getGlide(mContext).loadCircleImage(mList.get(i).getPortrait(), holder.imgAvatar, 7);
        } else {
            GlideEngine.getGlide(mContext).loadCircleImage(R.mipmap.icon_default_avatar, holder.imgAvatar, 7);
        }

        holder.tvName.setText(mList.get(i).getNickName());


        // Each branch sets text colour and background on every call, because the row may be
        // recycled from one with a different role. The two named roles get fixed labels, and any
        // other value is shown as its own text in grey.
        switch (mList.get(i).getApplyType()) {
            case "园长":
                holder.tvGrade.setText("园长");
                holder.tvGrade.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.text_frame_maincolor));
                holder.tvGrade.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                holder.tvGrade.setPadding(3, 2, 3, 3);
                break;
            case "副园长":
                holder.tvGrade.setText("副园长");
                holder.tvGrade.setTextColor(mContext.getResources().getColor(R.color.textColor));
                holder.tvGrade.setBackgroundDrawable(null);
                break;
            default:
                holder.tvGrade.setText(mList.get(i).getApplyType());
                holder.tvGrade.setBackgroundDrawable(null);
                holder.tvGrade.setTextColor(mContext.getResources().getColor(R.color.textGray));
                break;
        }
        return view;
    }

    /**
     * Replaces the backing list and redraws every visible row; passing null leaves the adapter
     * empty.
     */
    public void setDate(List<MemberCenterBean.ResultObjectBean.MemberListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife from the annotated ids when the constructor calls bind on
     * the inflated row.
     */
    class ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_option)
        ImageView imgOption;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.divider)
        RelativeLayout divider;
        @BindView(R.id.divider2)
        RelativeLayout divider2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
