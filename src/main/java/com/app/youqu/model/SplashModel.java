/*
 * Issues the start-up requests through the API object from RetrofitClient: a request token, the
 * Qiniuyun URL and the start-up advertisement. None of them takes parameters, and each returns the
 * endpoint's Flowable without subscribing.
 */
package com.app.youqu.model;

import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.SplashContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

public class SplashModel implements SplashContract.Model {
    @Override
    public Flowable<ReqTokenBean> getReqToken() {
        // The request token is served by the app start-up endpoint.
        return RetrofitClient.getInstance().getApi().appStartUp();
    }

    @Override
    public Flowable<QiniuyunUrlBean> getQiniuyunURL() {
        return RetrofitClient.getInstance().getApi().getQiniuyunURL();
    }

    @Override
    public Flowable<StartupAdvertiseBean> startupAdvertise() {
        return RetrofitClient.getInstance().getApi().startupAdvertise();
    }
}
