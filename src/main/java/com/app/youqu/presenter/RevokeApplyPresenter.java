/*
 * Sends a revoke request through RevokeApplyModel and reports back to the view: onRvokeSuccess
 * receives the LoginOutBean reply, onError any failure.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.contract.RevokeApplyContract;
import com.app.youqu.model.RevokeApplyModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for revoking a pending application.
 */
public class RevokeApplyPresenter extends BasePresenter<RevokeApplyContract.View>
        implements RevokeApplyContract.Presenter {

    private RevokeApplyModel model = new RevokeApplyModel();

    @Override
    public void revokeApply(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Shown before the request and hidden first in both callbacks, so the indicator closes
        // whatever the outcome.
        mView.showLoading();
        // params go to the model unchanged; Flo_io_main moves the work to the io scheduler and the
        // result back to the main thread.
        model.revokeApply(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<LoginOutBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onRvokeSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
