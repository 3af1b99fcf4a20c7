/*
 * Forwards the requests of the WeChat phone binding flow: checking whether a phone is registered,
 * fetching a verification code, registering or binding through WeChat, WeChat login and saving the
 * device token. Most methods pass the caller's map straight to the API object from RetrofitClient,
 * while weChatLogin builds its own map. The class holds no state.
 */
package com.app.youqu.model;

import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.bean.WeChatLoginBindBean;
import com.app.youqu.contract.WeChatBindPhoneContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class WeChatBindPhoneModel implements WeChatBindPhoneContract.Model {
    @Override
    public Flowable<NullBodyBean> isPhoneRegister(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().isPhoneRegister(params);
    }

    @Override
    public Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveDeviceToken(params);
    }

    @Override
    public Flowable<LoginBean> weChatRegister(HashMap<String, Object> params) {
        // Registration answers with a LoginBean, the same type that the login calls return.
        return RetrofitClient.getInstance().getApi().weChatRegister(params);
    }

    @Override
    public Flowable<WeChatLoginBindBean> bindWeChat(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().bindWeChat(params);
    }

    @Override
    public Flowable<NullBodyBean> getVerifyCode(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getLoginVerifyCode(params);
    }

    @Override
    public Flowable<LoginBean> weChatLogin(String wxCode) {
        // Builds a one-key map from wxCode, in the same way as LoginModel.weChatLogin.
        HashMap<String, Object> params = new HashMap<>();
        params.put("wxCode", wxCode);
        return RetrofitClient.getInstance().getApi().weChatLogin(params);
    }
}
