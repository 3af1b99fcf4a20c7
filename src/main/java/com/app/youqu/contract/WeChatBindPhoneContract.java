/*
 * Links a phone number to a WeChat sign-in: checking whether the phone is registered, getting a
 * code, registering, binding, logging in and saving the device token. Every call except
 * weChatLogin takes a params map; weChatLogin takes the WeChat code string. Five of the six
 * results have a View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.bean.WeChatLoginBindBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for binding a phone number after WeChat sign-in.
 */
public interface WeChatBindPhoneContract {
    interface Model {
        Flowable<NullBodyBean> isPhoneRegister(HashMap<String, Object> params);
        /**
         * Has no View callback, unlike the other five calls.
         */
        Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params);
        Flowable<LoginBean> weChatRegister(HashMap<String, Object> params);
        Flowable<WeChatLoginBindBean> bindWeChat(HashMap<String, Object> params);
        Flowable<NullBodyBean> getVerifyCode(HashMap<String, Object> params);
        /**
         * Returns LoginBean, the same type as weChatRegister.
         */
        Flowable<LoginBean> weChatLogin(String wxCode);
    }

    interface View extends BaseView {
        void onBindWeChatSuccess(WeChatLoginBindBean bean);
        void onCheckPhoneRegisterResult(NullBodyBean bean);
        void onWeChatRegisterSuccess(LoginBean bean);
        void onGetVerifyCodeSuccess(NullBodyBean bean);
        void onWeChatLoginSuccess(LoginBean bean);
    }

    interface Presenter {
        void isPhoneRegister(HashMap<String, Object> params);
        void saveDeviceToken(HashMap<String, Object> params);
        void weChatRegister(HashMap<String, Object> params);
        void bindWeChat(HashMap<String, Object> params);
        void getVerifyCode(HashMap<String, Object> params);
        void weChatLogin(String code);
    }
}
