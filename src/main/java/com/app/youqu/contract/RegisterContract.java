/*
 * Registers an account, sends the SMS code and saves a fresh device request token. Both the SMS
 * code call and the token call return ReqTokenBean. As a result, onVerificationCodeSuccess and
 * onDevidReqTokenSuccess receive the same bean type.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.RegisterBean;
import com.app.youqu.bean.ReqTokenBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for registering: SMS code, new account and a fresh request token.
 */
public interface RegisterContract {
    interface Model {
        Flowable<RegisterBean> register(HashMap<String, Object> params);
        Flowable<ReqTokenBean> sendMobileCode(HashMap<String, Object> params);
        /**
         * Takes no arguments, unlike the other two calls.
         */
        Flowable<ReqTokenBean> saveDevidReqToken();
    }

    interface View extends BaseView {
        void onRegisterSuccess(RegisterBean bean);
        void onVerificationCodeSuccess(ReqTokenBean bean);
        void onDevidReqTokenSuccess(ReqTokenBean bean);
    }

    interface Presenter {
        void register(HashMap<String, Object> params);
        void sendMobileCode(HashMap<String, Object> params);
        void saveDevidReqToken();
    }
}
