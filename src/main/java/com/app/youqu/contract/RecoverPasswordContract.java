/*
 * Resets a forgotten password after an SMS code has been sent to the phone. The Presenter methods
 * take an int type on top of the params map. The Model methods do not receive that int, so any use
 * of it stays inside the presenter.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.bean.VerificationCodeBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for recovering a forgotten password with an SMS code.
 */
public interface RecoverPasswordContract {
    interface Model {
        Flowable<ModifyPasswordBean> recoverPassword(HashMap<String, Object> params);
        Flowable<VerificationCodeBean> sendMobileCode(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void RecoverPsdSuccess(ModifyPasswordBean bean);
        void onVerificationCodeSuccess(VerificationCodeBean bean);
    }

    interface Presenter {
        void recoverPassword(int type, HashMap<String, Object> params);
        void sendMobileCode(int type, HashMap<String, Object> params);
    }
}
