/*
 * Forwards the main screen's version check and logout requests to the API object from
 * RetrofitClient. The caller's map is passed unchanged, and each Flowable is returned without
 * being subscribed.
 */
package com.app.youqu.model;

import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.VersionInfoBean;
import com.app.youqu.contract.MainContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MainModel implements MainContract.Model {
    @Override
    public Flowable<VersionInfoBean> updateVersition(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateVersition(params);
    }

    @Override
    public Flowable<LoginOutBean> logout(HashMap<String, Object> params) {
        // Logout maps to the loginOut endpoint, the same one that SetUpModel.loginOut calls.
        return RetrofitClient.getInstance().getApi().loginOut(params);
    }
}
