/*
 * Lists home banner entries by advertisement name in the platform's one-line text rows, from the
 * list given to the constructor.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.bean.HomePagesBannerBean;

import java.util.List;

/**
 * One row per home banner entry, showing its name.
 */
public class HomeRollAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomePagesBannerBean.ResultObjectBean.HomebannerListBean> mList;

    public HomeRollAdapter(Context context, List<HomePagesBannerBean.ResultObjectBean.HomebannerListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; nothing here replaces the list later, so the count always
        // follows the constructor's list.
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
            // The platform row is a TextView itself, so the whole view is cast and filled with the
            // name.
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(mList.get(i).getAdvtName());
        return view;
    }

    /**
     * Every type shows the same rows.
     */
    public void setType(int type) {
    }
}
