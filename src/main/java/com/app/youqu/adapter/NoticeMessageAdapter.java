/*
 * Lists notice messages, taking read state from each bean's isWatch flag and passing row taps to
 * an optional listener. A caller that handles a tap can call setMarkRead with the same position.
 * That sets the flag to "Y" and redraws, so the row turns grey and loses its dot.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.NoticeMsgListBean;

import java.util.List;

/**
 * One notice message per row in the item_noticemessage row: time, title, content and an unread
 * dot. Unread titles are dark, read ones grey.
 */
public class NoticeMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<NoticeMsgListBean.ResultListBean> mList;
    /**
     * Null until setItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public NoticeMessageAdapter(Context context, List<NoticeMsgListBean.ResultListBean> list) {
        this.mContext = context;
        this.mList = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_noticemessage, viewGroup, false);
        }
        NoticeMsgListBean.ResultListBean bean = mList.get(position);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getCreateTime());
        tvTitle.setText(bean.getMsgTitle());
        tvContent.setText(bean.getMsgContent());
        // Only an exact "N" counts as unread; null or any other value shows the row as read.
        boolean unread = "N".equals(bean.getIsWatch());
        int color = mContext.getResources().getColor(unread ? R.color.textColor : R.color.garyMain);
        tvTitle.setTextColor(color);
        tvContent.setTextColor(color);
        // Color and dot are set for both states on every bind, so a recycled row never keeps a
        // stale unread look.
        view.findViewById(R.id.view_unread_tip).setVisibility(unread ? View.VISIBLE : View.GONE);
        // The handler reads the listener at tap time, so a listener set after the rows were drawn
        // still receives taps.
        view.findViewById(R.id.rl).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
        return view;
    }

    public void setData(List<NoticeMsgListBean.ResultListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setMarkRead(int position) {
        // Changes the bean in the shared list in place; the position must be inside the list.
        mList.get(position).setIsWatch("Y");
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        // No redraw is needed, since each tap handler reads this field when it runs.
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
