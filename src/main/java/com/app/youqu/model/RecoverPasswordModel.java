/*
 * Sends a mobile verification code through sendCaptchaMould and submits the password change
 * through updatePsd, each returning the API's Flowable.
 */
package com.app.youqu.model;

import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.bean.VerificationCodeBean;
import com.app.youqu.contract.RecoverPasswordContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RecoverPasswordModel implements RecoverPasswordContract.Model {
    @Override
    public Flowable<ModifyPasswordBean> recoverPassword(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updatePsd(params);
    }

    /**
     * Calls sendCaptchaMould, not the sendRegisterCaptcha endpoint that RegisterModel uses for its
     * code.
     */
    @Override
    public Flowable<VerificationCodeBean> sendMobileCode(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().sendCaptchaMould(params);
    }
}
