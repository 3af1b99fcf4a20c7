/*
 * Shows material packages in a list, using the same goods row as the list style of
 * MaterialAidsRvAdapter. It reuses that class's price helper so both show prices the same way.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.utils.GlideEngine;

import java.util.List;

/**
 * One material package per row in the material_aids_list_item row: picture, name, second name
 * and price.
 */
public class MaterialPackageAdapter extends BaseAdapter {

    private Context mContext;
    private List<PurchaseGoodsListBean.ResultObjectBean> mList;

    public MaterialPackageAdapter(Context context, List<PurchaseGoodsListBean.ResultObjectBean> list) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.material_aids_list_item, viewGroup, false);
        }
        PurchaseGoodsListBean.ResultObjectBean bean = mList.get(i);
        // The picture loads through GlideEngine as a square image into the cover view.
        GlideEngine.getGlide(mContext).loadSquareImage(bean.getCourseShowImg(), view.findViewById(R.id.img_cover), 0);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_secondName)).setText(bean.getSecondName());
        // Price visibility and format come from the shared helper, which checks the user's price
        // permission on every bind, so a change in permission shows on the next redraw.
        MaterialAidsRvAdapter.showPrice(mContext, view.findViewById(R.id.tv_price), bean.getPrice());
        return view;
    }
}
