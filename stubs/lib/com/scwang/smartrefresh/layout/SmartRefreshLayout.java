// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one scrolling child. Pulling it down while it is at its top starts a refresh; reaching its
 * end (by scrolling, or by dragging up when it cannot scroll) starts a load-more. A small spinner
 * shows at the top or bottom while either runs.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final ProgressBar indicator;
    private final int touchSlop;
    private final int triggerDistance = DensityUtil.dp2px(60);
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private boolean pulling;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (content != null && content.canScrollVertically(-1)) {
                checkLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        int size = DensityUtil.dp2px(32);
        addView(indicator, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public RefreshState getState() {
        return state;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Ends a refresh; a fresh first page may be followed by more, so "no more data" is cleared. */
    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        noMoreData = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    /** Ends a load-more and stops further ones until setNoMoreData(false) or a refresh. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContent();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                // A pull starts here only when a refresh listener is set, while SmartRefreshLayout
                // lets its header be dragged without one.
                if (!pulling && dy > touchSlop && content != null && enableRefresh && refreshListener != null
                        && state == RefreshState.None && !content.canScrollVertically(-1)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // Only the content moves here, by half the drag past the slop, up to 1.5 times
                    // the 60 dp trigger; SmartRefreshLayout drags its header view along with it.
                    content.setTranslationY(Math.max(0, Math.min((dy - touchSlop) / 2, triggerDistance * 1.5f)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean reached = content.getTranslationY() >= triggerDistance;
                    // The content snaps back at once here, where SmartRefreshLayout animates the
                    // rebound.
                    content.setTranslationY(0);
                    if (reached && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        setState(RefreshState.Refreshing);
                        refreshListener.onRefresh(this);
                    }
                    return true;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP && downY - e.getY() > touchSlop) {
                    checkLoadMore();
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    private void checkLoadMore() {
        View content = getContent();
        if (content != null && enableLoadMore && !noMoreData && loadMoreListener != null
                && state == RefreshState.None && !content.canScrollVertically(1)) {
            setState(RefreshState.Loading);
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (newState == RefreshState.None) {
            indicator.setVisibility(GONE);
            return;
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // A bare ProgressBar stands in for the header and footer views SmartRefreshLayout shows;
        // it jumps to the top or bottom edge and hides at once when the state returns to None.
        lp.gravity = (newState == RefreshState.Refreshing ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
