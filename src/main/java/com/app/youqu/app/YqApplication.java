/*
 * Keeps a static reference to the running Application, a list of open activities that
 * BaseMvpActivity adds to and removes from, and the push registration. initUMPush reads the static
 * instance, so it must run only after onCreate has set it.
 */
package com.app.youqu.app;

import android.app.Activity;
import android.app.Application;

import com.app.youqu.service.PushIntentService;
import com.app.youqu.utils.SharedUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：Application：全局Context、已打开Activity列表、友盟推送注册
 */
public class YqApplication extends Application {
    private static YqApplication instance;
    private final List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static YqApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有已打开的Activity
     */
    public void removeALLActivity_() {
        // Iterates over a copy so the loop is not disturbed if activityList changes while
        // activities finish; the list is then cleared in full.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 初始化友盟推送：注册成功后保存deviceToken
     */
    public static void initUMPush() {
        UMConfigure.init(instance, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent pushAgent = PushAgent.getInstance(instance);
        pushAgent.setPushIntentServiceClass(PushIntentService.class);
        // On success the device token is saved under the key deviceToken through SharedUtils; on
        // failure nothing is stored or retried.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                new SharedUtils().saveShared("deviceToken", deviceToken, instance);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }
}
