/*
 * Handles registration: it sends the registration code, registers the user and requests a device
 * token, each returning the API's Flowable.
 */
package com.app.youqu.model;

import com.app.youqu.bean.RegisterBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.contract.RegisterContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Flowable<RegisterBean> register(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().register(params);
    }

    @Override
    public Flowable<ReqTokenBean> sendMobileCode(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().sendRegisterCaptcha(params);
    }

    /**
     * Takes no params and passes no request map, and its result has the same ReqTokenBean type as
     * sendMobileCode.
     */
    @Override
    public Flowable<ReqTokenBean> saveDevidReqToken() {
        return RetrofitClient.getInstance().getApi().savedevidreqtoken();
    }
}
