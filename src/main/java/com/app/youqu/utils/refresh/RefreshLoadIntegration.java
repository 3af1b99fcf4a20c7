/*
 * Holds a SmartRefreshLayout and, once setRefreshLoaderListener is called, installs two lambdas
 * that forward the refresh and load-more callbacks with the layout that fired them.
 */
package com.app.youqu.utils.refresh;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Routes a SmartRefreshLayout's pull-to-refresh and load-more gestures to one listener.
 */
public class RefreshLoadIntegration {

    private SmartRefreshLayout mRefreshLayout;

    public RefreshLoadIntegration(Context context, SmartRefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }

    public void setRefreshLoaderListener(final RefreshLoaderListener listener) {
        // Calling this again replaces both earlier listeners on the layout.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> listener.onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> listener.onLoaderMore(refreshLayout));
    }

    public interface RefreshLoaderListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoaderMore(RefreshLayout refreshLayout);
    }
}
