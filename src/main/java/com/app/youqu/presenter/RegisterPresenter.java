/*
 * Runs the registration flow against one RegisterModel: requesting a mobile verification code,
 * registering the account and fetching a device request token. Registration and code sending show
 * loading and clear it in both branches. The token fetch runs without an indicator and takes no
 * parameters. The methods keep no state, so the caller sets any order between token, code and
 * registration.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.RegisterBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.contract.RegisterContract;
import com.app.youqu.model.RegisterModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for registering: SMS code, new account and a fresh request token.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    private RegisterModel model = new RegisterModel();

    @Override
    public void register(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.register(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<RegisterBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onRegisterSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void sendMobileCode(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // The code request answers with a ReqTokenBean, the same type as the token fetch, and the
        // view receives it in onVerificationCodeSuccess.
        mView.showLoading();
        model.sendMobileCode(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ReqTokenBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onVerificationCodeSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void saveDevidReqToken() {
        if (!isViewAttached()) {
            return;
        }
        // The model builds this request without a params map, so nothing from the view goes into
        // it.
        model.saveDevidReqToken()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ReqTokenBean>bindAutoDispose())
                .subscribe(bean -> mView.onDevidReqTokenSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
