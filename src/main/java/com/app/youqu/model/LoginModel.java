/*
 * Builds and forwards login requests: password login, verification code fetch and login, WeChat
 * login, phone registration checks and device token saves. Two methods, login and weChatLogin,
 * assemble their own parameter maps from plain arguments. The rest pass the caller's map straight
 * to the API object from RetrofitClient. The only state is a SharedUtils instance used to read the
 * stored device token.
 */
package com.app.youqu.model;

import android.text.TextUtils;

import com.app.youqu.app.YqApplication;
import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.LoginContract;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class LoginModel implements LoginContract.Model {
    /**
     * Created along with the model and read only by login.
     */
    private SharedUtils sharedUtils=new SharedUtils();
    @Override
    public Flowable<LoginBean> login(String userName, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("uspwd", pwd);
        // TextUtils.isEmpty treats null and empty values alike, so a missing token is sent as an
        // empty string and the key appears in every password login request. The stored value is
        // read twice, once for the test and once for the put.
        params.put("deviceToken", TextUtils.isEmpty(sharedUtils.getShared("deviceToken", YqApplication.getInstance()))? "": sharedUtils.getShared("deviceToken", YqApplication.getInstance()));
        return RetrofitClient.getInstance().getApi().login(params);
    }

    @Override
    public Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveDeviceToken(params);
    }

    @Override
    public Flowable<NullBodyBean> getVerifyCode(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getLoginVerifyCode(params);
    }

    @Override
    public Flowable<LoginBean> verifyCodeLogin(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().verifyCodeLogin(params);
    }

    @Override
    public Flowable<LoginBean> weChatLogin(String wxCode) {
        // A fresh map holding only wxCode, so callers cannot add other keys through this method.
        HashMap<String, Object> params = new HashMap<>();
        params.put("wxCode", wxCode);
        return RetrofitClient.getInstance().getApi().weChatLogin(params);
    }

    @Override
    public Flowable<NullBodyBean> isPhoneRegister(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().isPhoneRegister(params);
    }
}
