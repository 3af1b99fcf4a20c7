/*
 * Backs a grid with one ImageView per drawable resource id in the list; getView reuses a recycled
 * cell when one is passed in, otherwise creates a bare ImageView, then sets the resource for that
 * position.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One grid cell per image resource id, showing that image.
 */
public class RecoursebankOptionAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Integer> mList;

    public RecoursebankOptionAdapter(Context context, ArrayList<Integer> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the grid shows no cells instead of failing.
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
        ImageView imageView = view == null ? new ImageView(mContext) : (ImageView) view;
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(mList.get(i));
        return imageView;
    }
}
