/*
 * Turns three view requests into network calls on a single EnvironmentcreationModel and hands each
 * result or error back to the attached view. Every method first checks that a view is attached,
 * then composes the model's stream with RxScheduler's transformer and binds it through the view's
 * bindAutoDispose before subscribing. Only the case list shows and hides a loading indicator. The
 * banner and unread count load without one, and all three report failures through the same
 * onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.EnvironmentcreationContract;
import com.app.youqu.model.EnvironmentcreationModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for environment creation: banner, case list and unread count.
 */
public class EnvironmentcreationPresenter extends BasePresenter<EnvironmentcreationContract.View>
        implements EnvironmentcreationContract.Presenter {

    /**
     * One model per presenter, created with it and shared by all three requests.
     */
    private EnvironmentcreationModel model = new EnvironmentcreationModel();

    @Override
    public void getHomePageBanner(HashMap<String, Object> params) {
        // Returning before the subscribe means no request is made and no view callback is set up
        // while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        model.getHomePageBanner(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<HomePagesBannerBean>bindAutoDispose())
                .subscribe(bean -> mView.onBannerSuccess(bean),
                        throwable -> mView.onError(throwable));
    }

    @Override
    public void getEnvironmentCreationList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // The indicator is shown before the request, and hideLoading runs first in both branches,
        // so it is cleared whatever the outcome.
        mView.showLoading();
        model.getEnvironmentCreationList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<EnvironmentcreationBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onEnvironmentCreationSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void getUnReadMsgCount(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.getUnReadMsgCount(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<UnReadMsgCountBean>bindAutoDispose())
                .subscribe(bean -> mView.onGetUnReadMsgCount(bean),
                        throwable -> mView.onError(throwable));
    }
}
