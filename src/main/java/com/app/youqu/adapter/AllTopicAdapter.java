/*
 * Feeds a list view from a replaceable list of circle topics. setData swaps the list and redraws,
 * and getView reuses the platform's one-line text row.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.bean.CircleTopicBean;

import java.util.List;

/**
 * One row per topic, showing its title.
 */
public class AllTopicAdapter extends BaseAdapter {

    private Context mContext;
    private List<CircleTopicBean.ResultObjectBean> mList;

    public AllTopicAdapter(Context context, List<CircleTopicBean.ResultObjectBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until setData supplies one.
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
            // The platform row is itself a TextView, which is why getView casts the whole view
            // instead of looking up a child.
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(mList.get(i).getTitle());
        return view;
    }

    public void setData(List<CircleTopicBean.ResultObjectBean> list) {
        // The list is held by reference, so later changes to it show only after another notify.
        mList = list;
        notifyDataSetChanged();
    }
}
