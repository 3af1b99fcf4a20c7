/*
 * Fills a list of pending members from the item_adpopt row. Each avatar loads as a circle image
 * through GlideEngine, and each checkbox icon follows the member's isSelect flag. getMyList hands
 * out the same list the adapter reads, so a caller can flip isSelect on an entry and call
 * notifyDataSetChanged to redraw the boxes.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.utils.GlideEngine;

import java.util.List;

/**
 * Members waiting for approval, in the item_adpopt row: avatar, nickname, post, and a checkbox
 * that follows each member's isSelect.
 */
public class ToPassListAdapter extends BaseAdapter {

    private Context mContext;
    private List<MemberCenterBean.ResultObjectBean.MemberListBean> mList;

    public ToPassListAdapter(Context context, List<MemberCenterBean.ResultObjectBean.MemberListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_adpopt, viewGroup, false);
            // divider2 is hidden once when the row is inflated; recycled rows keep that state, so
            // reuse does not repeat it.
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
        }
        MemberCenterBean.ResultObjectBean.MemberListBean bean = mList.get(i);
        ImageView imgAvatar = view.findViewById(R.id.img_avatar);
        // Both branches load into imgAvatar, so a recycled row gets a new image whether or not the
        // member has a portrait.
        if (!TextUtils.isEmpty(bean.getPortrait())) {
            GlideEngine.getGlide(mContext).loadCircleImage(bean.getPortrait(), imgAvatar, 0);
        } else {
            GlideEngine.getGlide(mContext).loadCircleImage(R.mipmap.icon_default_avatar, imgAvatar, 0);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getNickName());
        ((TextView) view.findViewById(R.id.tv_grade)).setText(bean.getApplyType());
        ((ImageView) view.findViewById(R.id.img_option)).setImageResource(
                bean.isSelect() ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
        return view;
    }

    /**
     * The list the adapter shows, so selection changes through it show after notifyDataSetChanged.
     */
    public List<MemberCenterBean.ResultObjectBean.MemberListBean> getMyList() {
        return mList;
    }
}
