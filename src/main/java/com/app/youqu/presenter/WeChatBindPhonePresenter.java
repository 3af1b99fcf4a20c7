/*
 * Runs the WeChat login and phone-binding flow: checking whether a phone is registered, requesting
 * a verify code, logging in with a WeChat code, registering or binding a WeChat account, and
 * saving the device token. Every method follows one pattern. It returns if the view is detached,
 * usually shows loading, and gets a Flowable from WeChatBindPhoneModel. It then applies the
 * RxScheduler.Flo_io_main transformer, subscribes within the view's bindAutoDispose converter, and
 * hands the bean or Throwable to the view. No method here calls another, so the order of requests
 * is driven by the callers.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.bean.WeChatLoginBindBean;
import com.app.youqu.contract.WeChatBindPhoneContract;
import com.app.youqu.model.WeChatBindPhoneModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WeChatBindPhonePresenter extends BasePresenter<WeChatBindPhoneContract.View> implements WeChatBindPhoneContract.Presenter{

    /**
     * Created at declaration, so no constructor is needed; this one instance serves all six
     * requests.
     */
    private WeChatBindPhoneModel weChatBindPhoneModel = new WeChatBindPhoneModel();

    @Override
    public void isPhoneRegister(HashMap<String, Object> map) {
        // All methods share this guard: with no attached view the callbacks would have no target,
        // so nothing is requested.
        if (isViewAttached()==false){
            return;
        }
        // Paired with hideLoading in both callbacks, so the indicator ends whether the check
        // succeeds or fails.
        mView.showLoading();
        weChatBindPhoneModel.isPhoneRegister(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NullBodyBean>() {
                    @Override
                    public void accept(NullBodyBean nullBodyBean) throws Exception {
                        mView.hideLoading();
                        // The bean is forwarded without inspection; any decision about whether the
                        // phone is registered is made by the receiver.
                        mView.onCheckPhoneRegisterResult(nullBodyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void saveDeviceToken(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        // No showLoading is called before this request.
        weChatBindPhoneModel.saveDeviceToken(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<SaveDeviceTokenBean>() {
                    @Override
                    public void accept(SaveDeviceTokenBean saveDeviceTokenBean) throws Exception {
                        // The SaveDeviceTokenBean is not passed on; success only triggers
                        // hideLoading.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error goes to the view with no hideLoading call.
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void weChatRegister(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        mView.showLoading();
        // Both callbacks hide loading first, so the view's callback runs after the indicator is
        // dismissed.
        weChatBindPhoneModel.weChatRegister(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        mView.hideLoading();
                        mView.onWeChatRegisterSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void bindWeChat(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        mView.showLoading();
        // Same shape as weChatRegister, but the result is a WeChatLoginBindBean delivered to
        // onBindWeChatSuccess.
        weChatBindPhoneModel.bindWeChat(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<WeChatLoginBindBean>() {
                    @Override
                    public void accept(WeChatLoginBindBean weChatLoginBindBean) throws Exception {
                        mView.hideLoading();
                        mView.onBindWeChatSuccess(weChatLoginBindBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void getVerifyCode(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        mView.showLoading();
        // The returned NullBodyBean goes to onGetVerifyCodeSuccess as-is.
        weChatBindPhoneModel.getVerifyCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NullBodyBean>() {
                    @Override
                    public void accept(NullBodyBean nullBodyBean) throws Exception {
                        mView.hideLoading();
                        mView.onGetVerifyCodeSuccess(nullBodyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void weChatLogin(String code) {
        if (isViewAttached()==false){
            return;
        }
        mView.showLoading();
        // Takes a plain code string rather than a map and passes it straight to the model; the
        // LoginBean is delivered like weChatRegister's, but to onWeChatLoginSuccess.
        weChatBindPhoneModel.weChatLogin(code)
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
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
