package com.app.youqu.adapter;

import android.content.Context;

import com.app.youqu.bean.RecommendBookBean;

import java.util.List;

/**
 * The recommended books of the play-aids list, in the same rows as RecommendBookAdapter.
 */
public class RecommendBookLineAdapter extends RecommendBookAdapter {

    public RecommendBookLineAdapter(Context context, List<RecommendBookBean.ResultListBean> list) {
        super(context, list);
    }
}
