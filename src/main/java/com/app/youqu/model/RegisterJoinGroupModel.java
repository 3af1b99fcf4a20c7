/*
 * Forwards the requests a user makes while registering and joining a kindergarten group:
 * searching, submitting a pass code, adding to a kindergarten, saving the device token, reading
 * the post dictionary and fetching the Qiniuyun URL. Each method with a parameter passes the
 * caller's map to the API object from RetrofitClient, and every method returns the Flowable as is.
 * The class holds no state.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.RegisterJoinGroupContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterJoinGroupModel implements RegisterJoinGroupContract.Model {
    @Override
    public Flowable<RegisterJoinGroupBean> searchGroup(HashMap<String, Object> params) {
        // This calls the kindergarten search endpoint. Adding to a kindergarten is the separate
        // addToKindergarten call.
        return RetrofitClient.getInstance().getApi().searchKindergartens(params);
    }

    @Override
    public Flowable<PassCodeBean> SubmitPassCode(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().submitGroupAuthentication(params);
    }

    @Override
    public Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveDeviceToken(params);
    }

    @Override
    public Flowable<AddToKindergartenBean> addToKindergarten(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().addToKindergarten(params);
    }

    @Override
    public Flowable<PostDataBean> getPostDic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }

    /**
     * Takes no parameters, so the request carries nothing from the caller. SplashModel issues the
     * same call.
     */
    @Override
    public Flowable<QiniuyunUrlBean> getQiniuyunURL() {
        return RetrofitClient.getInstance().getApi().getQiniuyunURL();
    }
}
