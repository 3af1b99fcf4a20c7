/*
 * Shows drawing goods in a quick-adapter grid using the same book_paint_rv_item layout as the book
 * adapter. Each cell loads the item image and shows a fixed premium badge only when the item's
 * paid flag is "Y".
 */
package com.app.youqu.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.utils.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DrawGoodsAdapter extends BaseQuickAdapter<DrawGoodsBean.ResultObjectBean.DrawBean, BaseViewHolder> {


    /**
     * The same cell layout as the book adapter is inflated for every item.
     */
    public DrawGoodsAdapter() {
        super(R.layout.book_paint_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawGoodsBean.ResultObjectBean.DrawBean item) {
        GlideEngine.getGlide(mContext).loadSquareImage(item.getImg(), holder.getView(R.id.riv_book_paint_img), 0);
        TextView tv = holder.getView(R.id.tv_book_paint_jp);
        tv.setText("精品");
        // Putting the constant first means a null paid flag hides the badge rather than throwing.
        if ("Y".equals(item.getIsPay())) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);

        }

    }
}
