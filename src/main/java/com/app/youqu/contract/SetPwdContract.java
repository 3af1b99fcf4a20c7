/*
 * Sets a password and also saves the device token. captchaUpdatePwd takes the phone number and
 * password as plain strings rather than a map. Its LoginBean result goes to onSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.SaveDeviceTokenBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for setting a password after an SMS code login.
 */
public interface SetPwdContract {
    interface Model {
        Flowable<LoginBean> captchaUpdatePwd(String phoneNo, String pwd);
        /**
         * This result has no View callback.
         */
        Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onSuccess(LoginBean bean);
    }

    interface Presenter {
        void captchaUpdatePwd(String phoneNo, String pwd);
        void saveDeviceToken(HashMap<String, Object> params);
    }
}
