/*
 * Lists all environment-creation cases by name in the platform's one-line text rows, backed by a
 * list that setDate replaces.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.bean.EnvironmentcreationBean;

import java.util.List;

/**
 * One cell per case, showing its name.
 */
public class EnvironmentAllAdapter extends BaseAdapter {

    private Context mContext;
    private List<EnvironmentcreationBean.ResultObjectBean.AllBean> mList;

    public EnvironmentAllAdapter(Context context, List<EnvironmentcreationBean.ResultObjectBean.AllBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing shows until setDate supplies a list.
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
            // The platform row is a TextView itself, so getView casts the whole view and sets its
            // text.
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(mList.get(i).getName());
        return view;
    }

    /**
     * Search results and the full list show the same cells.
     */
    public void setType(boolean isSearch) {
    }

    /**
     * Replacing the list and notifying makes the list view ask for the count and rows again.
     */
    public void setDate(List<EnvironmentcreationBean.ResultObjectBean.AllBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
