/*
 * Sends a password update and a device token save through a SetPwdModel. Both methods first
 * confirm that a view is attached and route the model's response through RxScheduler.Flo_io_main
 * and the view's bindAutoDispose. captchaUpdatePwd shows loading, hides it on either outcome, and
 * then passes a LoginBean to onSuccess or the throwable to onError. saveDeviceToken reports
 * nothing to the view.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.SetPwdContract;
import com.app.youqu.model.SetPwdModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter{

    /**
     * The one model both requests go through, created with the presenter.
     */
    private SetPwdModel setPwdModel = new SetPwdModel();


    /**
     * Unlike the other requests, this takes the phone number and password as separate strings
     * rather than a parameter map. Without an attached view it returns before showing loading.
     */
    @Override
    public void captchaUpdatePwd(String phoneNo, String pwd) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // phoneNo and pwd go to the model as two strings; success yields a LoginBean.
        setPwdModel.captchaUpdatePwd(phoneNo, pwd)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        mView.hideLoading();
                        mView.onSuccess(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Subscribes to model.saveDeviceToken with the caller's map; neither consumer calls the view,
     * and no loading indicator is shown or hidden.
     */
    @Override
    public void saveDeviceToken(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        setPwdModel.saveDeviceToken(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<SaveDeviceTokenBean>() {
                    @Override
                    public void accept(SaveDeviceTokenBean saveDeviceTokenBean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
