/*
 * Submits a custom book order. When a view is attached it shows loading and subscribes to the
 * model's save call through RxScheduler.Flo_io_main and bindAutoDispose. On either outcome it
 * hides loading before calling saveBookOrderSuccess or onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.CustomBookListBean;
import com.app.youqu.contract.CustomBookListContract;
import com.app.youqu.model.CustomBookListModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for ordering a custom book list.
 */
public class CustomBookListPresenter extends BasePresenter<CustomBookListContract.View>
        implements CustomBookListContract.Presenter {

    private CustomBookListModel model = new CustomBookListModel();

    @Override
    public void saveBookOrder(HashMap<String, Object> params) {
        // Without an attached view the order is not sent at all, so the caller gets no callback
        // and should not wait for one.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.saveBookOrder(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CustomBookListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.saveBookOrderSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
