package com.app.youqu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.PriceUtils;
import com.app.youqu.utils.UserPermissionsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Goods items in the layout given to the constructor (material_aids_list_item or
 * material_aids_grid_item): picture, name, second name and price.
 */
public class MaterialAidsRvAdapter extends BaseQuickAdapter<PurchaseGoodsListBean.ResultObjectBean, BaseViewHolder> {

    public enum Style {LIST, GRID}

    public MaterialAidsRvAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The layout given to the constructor already matches the style, so the items look the same
     * for either value.
     */
    public void setStyle(Style style) {
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseGoodsListBean.ResultObjectBean item) {
        GlideEngine.getGlide(mContext).loadSquareImage(item.getCourseShowImg(), holder.getView(R.id.img_cover), 0);
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_secondName, item.getSecondName());
        showPrice(mContext, holder.getView(R.id.tv_price), item.getPrice());
    }

    /**
     * Shows the part before the first "/" (e.g. "30/50" shows "¥30") to users allowed to see
     * prices, or the customisation text when there is no price to show.
     */
    static void showPrice(Context context, TextView tvPrice, String price) {
        if (!UserPermissionsUtils.permissionSeePrice(context)) {
            tvPrice.setVisibility(View.GONE);
            return;
        }
        tvPrice.setVisibility(View.VISIBLE);
        String minimum = price == null ? null : price.split("/")[0];
        tvPrice.setText(PriceUtils.canShowPrice(minimum) ? "¥" + minimum : context.getString(R.string.coustomizition));
    }
}
