/*
 * Backs a ListView of system messages. getView inflates item_noticemessage only when no recycled
 * view is given, and keeps a ButterKnife-bound ViewHolder in the view's tag. Unread messages
 * (isWatch "N") show dark text and an unread dot; all others are greyed and hide the dot. A row
 * click greys its text and reports the position to the listener. setMarkRead records "Y" and
 * refreshes the list, which also hides the dot; setData swaps in a new list.
 */
package com.app.youqu.adapter;

import android.content.Context;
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
import com.app.youqu.bean.SystemMsgListBean;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<SystemMsgListBean.ResultListBean> mList;
    private  OnItemClickListener mListener;


    public SystemMessageAdapter(Context mContext, List<SystemMsgListBean.ResultListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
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
    public View getView(final int position, View itemView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflation and binding happen
        // only for new rows.
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_noticemessage, null, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);

        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        SystemMsgListBean.ResultListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getMsgTitle());
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvContent.setText(bean.getMsgContent());
        holder.imgPic.setImageResource(R.mipmap.icon_system);
        // Only exactly "N" counts as unread; every other value gets the read styling.
        if (bean.getIsWatch().equals("N")) {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.unreadTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.garyMain));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.garyMain));
            holder.unreadTip.setVisibility(View.GONE);
        }

        // The listener is set again on every bind so it captures this row's position and holder.
        // The click only recolours the text; the unread dot stays until the data changes, for
        // example through setMarkRead.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.garyMain));
                holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.garyMain));
                  if (mListener!=null){
                      mListener.onItemClick(position);
                  }
            }

        });

        return itemView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.view_unread_tip)
        View unreadTip;
        @BindView(R.id.rl)
        RelativeLayout rl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<SystemMsgListBean.ResultListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Marks the item read and redraws, so its next bind greys the text and hides the dot.
     */
    public void setMarkRead(int position) {
        mList.get(position).setIsWatch("Y");
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
