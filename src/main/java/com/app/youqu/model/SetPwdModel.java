/*
 * Forwards password requests to the API object from RetrofitClient: a captcha-based password
 * update and a device token save.
 */
package com.app.youqu.model;

import com.app.youqu.bean.LoginBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.SetPwdContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SetPwdModel implements SetPwdContract.Model {
    @Override
    public Flowable<LoginBean> captchaUpdatePwd(String phoneno,String pwd) {
        // Builds the map from the two arguments under the keys phoneno and pwd, so callers pass
        // plain strings instead of a map. The response is a LoginBean.
        HashMap<String,Object> params=new HashMap<>();
        params.put("phoneno",phoneno);
        params.put("pwd",pwd);
        return RetrofitClient.getInstance().getApi().captchaUpdatePwd(params);
    }

    @Override
    public Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveDeviceToken(params);
    }
}
