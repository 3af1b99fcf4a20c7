/*
 * Holds one view reference between attachView and detachView; isViewAttached lets callers skip
 * view calls once the view is detached.
 */
package com.app.youqu.base;

/**
 * 类描述：Presenter基类，持有View
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
