/*
 * Backs a photo-picker grid from a list of image paths capped at a maximum count. getCount and
 * getItem treat the position just past the list as the add cell. getView switches each recycled
 * cell between a Glide-loaded photo and the visible add label.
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of picked photo paths. While fewer than max photos are picked, one more cell at the end is
 * the "add" cell.
 */
public class AddPhotoGridAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    private int mMax;

    public AddPhotoGridAdapter(Context context, ArrayList<String> list, int max) {
        this.mContext = context;
        this.mList = list;
        this.mMax = max;
    }

    @Override
    public int getCount() {
        // With max 9, 3 paths give 4 cells, the last being the add cell, while 9 paths give 9
        // cells and no add cell.
        return mList.size() < mMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // The add cell has no path, so it returns null.
        return i < mList.size() ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_add_photo_grid, viewGroup, false);
        }
        ImageView imgPic = view.findViewById(R.id.img_pic);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        if (i < mList.size()) {
            tvAdd.setVisibility(View.GONE);
            Glide.with(mContext).load(mList.get(i)).into(imgPic);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            // Clearing the image stops a recycled cell that once showed a photo from still showing
            // it behind the add label.
            Glide.with(mContext).clear(imgPic);
        }
        return view;
    }
}
