/*
 * Shows book goods in a quick-adapter grid using the shared book_paint_rv_item layout. Each cell
 * loads the item image and shows a fixed brand badge only when the item's recommend flag is "Y".
 */
package com.app.youqu.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.utils.GlideEngine;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BooKGoodsAdapter extends BaseQuickAdapter<DrawGoodsBean.ResultObjectBean.BookBean, BaseViewHolder> {

    /**
     * The layout id passed to the superclass is inflated for every item, so each cell shares the
     * same views as the draw-goods adapter.
     */
    public BooKGoodsAdapter() {
        super(R.layout.book_paint_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawGoodsBean.ResultObjectBean.BookBean item) {
        GlideEngine.getGlide(mContext).loadSquareImage(item.getImg(), holder.getView(R.id.riv_book_paint_img), 0);
        TextView tv = holder.getView(R.id.tv_book_paint_jp);
        tv.setText("品牌");
        // The comparison is written with the constant first, so a null flag hides the badge
        // instead of throwing.
        if ("Y".equals(item.getIsRecommend())) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
