/*
 * Shows advertisement banners in a list. It reuses the indoor-design row with its tag and
 * description hidden, and loads each picture through GlideEngine as a square image.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.utils.GlideEngine;

import java.util.List;

/**
 * One row per banner: its picture and name, in the item_indoordesign row.
 */
public class AppBannerPicAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppBannerPicBean.ResultListBean> mList;

    public AppBannerPicAdapter(Context context, List<AppBannerPicBean.ResultListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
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
            // The tag and content views are hidden only when a row is first inflated; recycled
            // rows keep that state because nothing here makes them visible again.
            view.findViewById(R.id.tv_tag).setVisibility(View.GONE);
            view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        }
        // Name and picture are set on every call, so a recycled row never keeps the previous
        // banner's content.
        AppBannerPicBean.ResultListBean bean = mList.get(i);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getAdvtName());
        GlideEngine.getGlide(mContext).loadSquareImage(bean.getAdvtPicUrl(), view.findViewById(R.id.img_cover), 0);
        return view;
    }
}
