/*
 * Handles the forgotten-password flow: requesting a mobile verification code and submitting the
 * reset, both through one RecoverPasswordModel. Each call skips when no view is attached, shows
 * loading, and clears it in the success and error branch before reporting to the view.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.bean.VerificationCodeBean;
import com.app.youqu.contract.RecoverPasswordContract;
import com.app.youqu.model.RecoverPasswordModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for recovering a forgotten password. The screen's type only changes its title, so it
 * is not sent.
 */
public class RecoverPasswordPresenter extends BasePresenter<RecoverPasswordContract.View>
        implements RecoverPasswordContract.Presenter {

    private RecoverPasswordModel model = new RecoverPasswordModel();

    @Override
    public void recoverPassword(int type, HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The reset answers with a ModifyPasswordBean, the same type ModifyPasswordPresenter
        // receives for a password change.
        model.recoverPassword(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ModifyPasswordBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.RecoverPsdSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void sendMobileCode(int type, HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Sending a code is independent of recoverPassword, and nothing here stops a reset call
        // before a code has arrived.
        model.sendMobileCode(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<VerificationCodeBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onVerificationCodeSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
