package com.app.youqu.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 类描述：所有View的基础接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);

    /**
     * Ties a request to the view's lifecycle, so its result is dropped once the view is destroyed.
     */
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
