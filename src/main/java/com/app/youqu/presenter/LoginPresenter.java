/*
 * Handles sign-in requests for an attached view: password, verification-code and WeChat-code
 * logins, sending a verification code, checking whether a phone number is registered, and saving a
 * device token. Each method returns early without a view and otherwise calls LoginModel. It
 * composes the Flowable with RxScheduler.Flo_io_main(), converts it through bindAutoDispose and
 * subscribes a success and an error consumer. The three login paths all yield a LoginBean but
 * report through different view callbacks, so the view can tell which path completed.
 * isPhoneRegister is the only method that builds its own request map.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.LoginContract;
import com.app.youqu.model.LoginModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：登陆页面Presenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Created with the presenter and used by every request below.
     */
    private LoginModel loginModel = new LoginModel();

    @Override
    public void login(String loginName, String loginPass) {
        if (!isViewAttached()){
            return;
        }
        // Paired with hideLoading in both consumers, so the indicator closes whether login
        // succeeds or fails.
        mView.showLoading();
        // The explicit <LoginBean> type arguments on Flo_io_main and bindAutoDispose pin generics
        // that the other methods leave to inference; with erasure, runtime behaviour is the same.
        loginModel.login(loginName, loginPass)
                .compose(RxScheduler.<LoginBean>Flo_io_main())
                .as(mView.<LoginBean>bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void saveDeviceToken(HashMap<String, Object> data) {
        if(!isViewAttached()){
            return;
        }
        // No showLoading precedes this request. On success only hideLoading is called and the
        // SaveDeviceTokenBean is not passed to the view; a failure goes to onError.
        loginModel.saveDeviceToken(data)
                .compose(RxScheduler.<SaveDeviceTokenBean>Flo_io_main())
                .as(mView.<SaveDeviceTokenBean>bindAutoDispose())
                .subscribe(new Consumer<SaveDeviceTokenBean>() {
                    @Override
                    public void accept(SaveDeviceTokenBean bean) throws Exception {
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getVerifyCode(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // The verification-code response arrives as a NullBodyBean and is forwarded as is to
        // onVerifyCodeSuccess once the indicator is hidden.
        loginModel.getVerifyCode(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NullBodyBean>() {
                    @Override
                    public void accept(NullBodyBean nullBodyBean) throws Exception {
                        mView.hideLoading();
                        mView.onVerifyCodeSuccess(nullBodyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void verifyCodeLogin(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // Same LoginBean type as password login, but reported through onVerifyCodeLoginSuccess so
        // the view knows which path finished.
        loginModel.verifyCodeLogin(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        mView.hideLoading();
                        mView.onVerifyCodeLoginSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });

    }

    @Override
    public void weChatLogin(String code) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // The code string goes straight to the model; this presenter builds no request map for the
        // WeChat login.
        loginModel.weChatLogin(code)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        mView.hideLoading();
                        mView.onWeChatLoginSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void isPhoneRegister(String phoneNo) {
        if (!isViewAttached()){
            return;
        }
        // A fresh map per call holding one entry under the key "phoneno"; for example,
        // isPhoneRegister(p) sends {phoneno=p}. A null phoneNo is stored as is, since HashMap
        // accepts null values.
        HashMap<String,Object> data = new HashMap<>();
        data.put("phoneno",phoneNo);
        // Runs without the loading indicator; the NullBodyBean result goes to
        // onCheckPhoneRegisterResult and any Throwable to onError.
        loginModel.isPhoneRegister(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NullBodyBean>() {
                    @Override
                    public void accept(NullBodyBean nullBodyBean) throws Exception {
                        mView.onCheckPhoneRegisterResult(nullBodyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
