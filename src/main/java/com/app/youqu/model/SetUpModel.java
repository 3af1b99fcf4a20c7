/*
 * Backs the settings screen. Logout, push status updates and WeChat binding are forwarded with the
 * caller's map to the API object from RetrofitClient, while notification permission is read
 * locally on the device. The network methods return their Flowable without subscribing.
 */
package com.app.youqu.model;

import android.support.v4.app.NotificationManagerCompat;

import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.IsPushBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.contract.SetUpContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SetUpModel implements SetUpContract.Model {
    @Override
    public Flowable<LoginOutBean> loginOut(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().loginOut(params);
    }

    @Override
    public String getCache() {
        return null;
    }

    @Override
    public String clearCache() {
        return null;
    }

    @Override
    public Flowable<IsPushBean> updatePushStatus(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updatePushStatus(params);
    }

    /**
     * Asks NotificationManagerCompat whether notifications are enabled for the app, using the
     * given activity as the context. This is a local check and makes no request.
     */
    @Override
    public boolean getNoticePermissions(BaseMvpActivity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    @Override
    public Flowable<NullBodyBean> bindWeChatByUserId(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().bindWeChatByUserId(params);
    }
}
