/*
 * Feeds a grid from a list of entries; each cell is inflated from item_grid_view and filled with
 * the entry's icon resource and title.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.GridInfoBean;

import java.util.ArrayList;

/**
 * One grid cell per entry: its icon above its title.
 */
public class GridViewAdapter extends BaseAdapter {

    private ArrayList<GridInfoBean> mList;
    private Context mContext;

    /**
     * Takes the list before the context, unlike the other adapters here, and holds the list as
     * given.
     */
    public GridViewAdapter(ArrayList<GridInfoBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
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
            // Inflation happens only for a new cell; recycled cells are refilled with the current
            // entry.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view, viewGroup, false);
        }
        ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(mList.get(i).getIconResId());
        ((TextView) view.findViewById(R.id.tv_title)).setText(mList.get(i).getTitle());
        return view;
    }
}
