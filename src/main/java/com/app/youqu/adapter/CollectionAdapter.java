/*
 * Feeds a list of collected or browsed goods to a list view and draws each row in one of three
 * styles chosen by mType. Every style shows image, title and date. Price is shown only when the
 * user may see prices and the price passes PriceUtils, and the part after the decimal point is
 * drawn at half size. The garden style also shows user names and opens an attached popup of all
 * names when that label is tapped. A separate edit mode adds per-row checkboxes that reflect each
 * item's select flag.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.youqu.R;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.PriceUtils;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.weight.CustomAttachPopView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Edit-mode value that hides the checkboxes; any other value given to setEditMode shows them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * MYTYPE, GARDENTYPE and BROWSETYPE are the mType values that getView handles; any other type
     * skips the switch, and a recycled row keeps its earlier content.
     */
    private static final int MYTYPE = 1;
    private static final int GARDENTYPE = 2;
    private static final int BROWSETYPE = 3;


    private Context mContext;
    private List<MyCollectionBean.ResultObjectBean> mList;
    private int mType;
    int mEditMode = MYLIVE_MODE_CHECK;
    private SharedUtils sharedUtils = new SharedUtils();


    public CollectionAdapter(Context context, List<MyCollectionBean.ResultObjectBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }


    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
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
            // Passing the parent as null with attach false inflates the row detached; the holder
            // is then kept in the tag for reuse.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_collection, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MyCollectionBean.ResultObjectBean bean = mList.get(i);
        switch (mType) {
            case MYTYPE:
                holder.tvPeoplenum.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.VISIBLE);

                // Price visibility is set on both paths every time, because a recycled row may
                // come from an item that hid its price.
                if (!UserPermissionsUtils.permissionSeePrice(mContext)) {
                    holder.tvPrice.setVisibility(View.GONE);
                } else {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    if (PriceUtils.canShowPrice(bean.getPrice())) {
                        SpannableString sp = changTVsize(bean.getPrice());
                        // For a price of "12.50" this shows "¥12.50" with ".50" at half size; the
                        // currency sign is joined as plain text so only the number keeps its span.
                        holder.tvPrice.setText(TextUtils.concat("¥", sp));
                    } else {
                        holder.tvPrice.setVisibility(View.GONE);
                    }
                }

                GlideEngine.getGlide(mContext).loadSquareImage(bean.getGoodsPictureUrl(), holder.imgPic, 5);
                holder.tvTitle.setText(bean.getGoodsName());
                holder.tvDate.setText(bean.getCreateTime());

                break;
            case GARDENTYPE:
                holder.tvPeoplenum.setVisibility(View.VISIBLE);
                // The row position is stored on the label so the shared onClick can find which
                // item's name list to show.
                holder.tvPeoplenum.setTag(i);
                holder.tvPeoplenum.setOnClickListener(this);
                holder.tvTime.setVisibility(View.GONE);
                GlideEngine.getGlide(mContext).loadSquareImage(bean.getGoodsPictureUrl(), holder.imgPic, 5);
                holder.tvTitle.setText(bean.getGoodsName());
                // Only the text before the first space of the create time is shown. A value with
                // no space is shown whole.
                holder.tvDate.setText(bean.getCreateTime().split(" ")[0]);
                holder.tvPeoplenum.setText(bean.getUserName());
                if (!UserPermissionsUtils.permissionSeePrice(mContext)) {

                    holder.tvPrice.setVisibility(View.GONE);
                } else {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    if (PriceUtils.canShowPrice(bean.getPrice())) {
                        SpannableString sp = changTVsize(bean.getPrice());
                        holder.tvPrice.setText(TextUtils.concat("¥", sp));
                    } else {
                        holder.tvPrice.setVisibility(View.GONE);
                    }
                }

                break;
            case BROWSETYPE:
                holder.tvPeoplenum.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.VISIBLE);
                // The browse style takes its picture from the show-image field rather than the
                // goods picture URL used by the other two styles.
                GlideEngine.getGlide(mContext).loadSquareImage(bean.getGoodsShowImg(), holder.imgPic, 5);
                holder.tvTitle.setText(bean.getGoodsName());
                holder.tvDate.setText(bean.getCreateTime());
                if (!UserPermissionsUtils.permissionSeePrice(mContext)) {
                    holder.tvPrice.setVisibility(View.GONE);
                } else {
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    if (PriceUtils.canShowPrice(bean.getPrice())) {
                        SpannableString sp = changTVsize(bean.getPrice());
                        holder.tvPrice.setText(TextUtils.concat("¥", sp));
                    } else {
                        holder.tvPrice.setVisibility(View.GONE);
                    }
                }
                break;
        }
        // This runs after the type switch for every style, so checkbox state depends only on the
        // edit mode and the item's select flag.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.imgCheck.setVisibility(View.GONE);
        } else {
            holder.imgCheck.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                holder.imgCheck.setImageResource(R.drawable.checkbox_select);
            } else {
                holder.imgCheck.setImageResource(R.drawable.checkbox_unselect);
            }
        }

        return view;
    }

    /**
     * Switching type redraws every row with the new style, using the same list.
     */
    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list as given and redraws; a null list makes the adapter empty.
     */
    public void setDate(List<MyCollectionBean.ResultObjectBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_peoplenum)
        TextView tvPeoplenum;
        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the mode and redraws, so the checkboxes appear or disappear on all visible rows at
     * once.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced with an empty one, so callers always get a list they can iterate or
     * modify in place.
     */
    public List<MyCollectionBean.ResultObjectBean> getMyList() {
        if (mList == null)
            mList = new ArrayList<>();

        return mList;
    }


    @Override
    public void onClick(View view) {
        // The tag is the position set in the garden-style branch; only that label gets this
        // listener, so the cast finds an int there.
        int position = (int) view.getTag();
        new XPopup.Builder(mContext)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .offsetY(-6)
                .atView(view)  // 依附于所点击的View
                .asCustom(new CustomAttachPopView(mContext, mList.get(position).getUserNameList()))
                .show();
    }

    /**
     * 改变字体大小
     */
    public  SpannableString changTVsize(String str){
        // With no decimal point the text is returned unstyled. For "99.9" the dot is at index 2,
        // so the span covers ".9" from index 2 to 4.
        SpannableString ss=new SpannableString(str);
        if (str.contains(".")){
            // 把.及之后的字号缩小为一半
            ss.setSpan(new RelativeSizeSpan(0.5f), str.indexOf("."), str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
