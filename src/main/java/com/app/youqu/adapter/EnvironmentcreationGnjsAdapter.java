/*
 * Shows environment-creation cases in the indoor-design row, filling picture, tag, name and
 * description from each bean. setData replaces the backing list and redraws.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.utils.GlideEngine;

import java.util.List;

/**
 * One row per case: picture, tag, name and description, in the item_indoordesign row.
 */
public class EnvironmentcreationGnjsAdapter extends BaseAdapter {

    private Context mContext;
    private List<EnvironmentcreationBean.ResultObjectBean.GnjsBean> mList;

    public EnvironmentcreationGnjsAdapter(Context context, List<EnvironmentcreationBean.ResultObjectBean.GnjsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing shows until setData.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_indoordesign, viewGroup, false);
        }
        EnvironmentcreationBean.ResultObjectBean.GnjsBean bean = mList.get(i);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        // Tag visibility is set on every bind in both directions, so a recycled row that had a tag
        // hides it when the new case has none.
        tvTag.setVisibility(TextUtils.isEmpty(bean.getTag()) ? View.GONE : View.VISIBLE);
        // The text is set even when hidden, keeping the view's content in step with the current
        // bean.
        tvTag.setText(bean.getTag());
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getCdesc());
        // The picture loads through GlideEngine as a square image into the cover view.
        GlideEngine.getGlide(mContext).loadSquareImage(bean.getPicture(), view.findViewById(R.id.img_cover), 0);
        return view;
    }

    public void setData(List<EnvironmentcreationBean.ResultObjectBean.GnjsBean> list) {
        mList = list;
        // Notifying makes the list view call getCount and getView again with the new list.
        notifyDataSetChanged();
    }
}
