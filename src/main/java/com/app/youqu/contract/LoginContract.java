/*
 * Declares the login screen calls. The layers do not always share parameters: the Presenter's
 * isPhoneRegister takes a phone number string while the Model's takes a params map. Password login
 * and WeChat login take plain strings at both layers.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the login screen: password, SMS code and WeChat sign-in.
 */
public interface LoginContract {
    interface Model {
        Flowable<LoginBean> login(String userName, String pwd);
        Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params);
        /**
         * The code request and the phone check both return NullBodyBean.
         */
        Flowable<NullBodyBean> getVerifyCode(HashMap<String, Object> params);
        Flowable<LoginBean> verifyCodeLogin(HashMap<String, Object> params);
        Flowable<LoginBean> weChatLogin(String wxCode);
        Flowable<NullBodyBean> isPhoneRegister(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        /**
         * Receives the password login result; the SMS and WeChat logins have their own callbacks,
         * though all three carry LoginBean.
         */
        void onSuccess(LoginBean bean);
        void onVerifyCodeSuccess(NullBodyBean bean);
        void onVerifyCodeLoginSuccess(LoginBean bean);
        void onWeChatLoginSuccess(LoginBean bean);
        void onCheckPhoneRegisterResult(NullBodyBean bean);
    }

    interface Presenter {
        void login(String loginName, String loginPass);
        void saveDeviceToken(HashMap<String, Object> params);
        void getVerifyCode(HashMap<String, Object> params);
        void verifyCodeLogin(HashMap<String, Object> params);
        void weChatLogin(String code);
        void isPhoneRegister(String phoneNo);
    }
}
