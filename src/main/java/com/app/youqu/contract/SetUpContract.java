/*
 * Drives the settings screen: logout, cache size and clearing, notification permission, push
 * status and WeChat binding. The cache and permission queries are synchronous in the Model and
 * return a String or a boolean. The other three calls return Flowables. Presenter getCacheSize
 * pairs with Model getCache and View setCacheSize.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.base.BaseView;
import com.app.youqu.bean.IsPushBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.NullBodyBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the settings screen: logout, cache, notification permission, push status and
 * WeChat binding.
 */
public interface SetUpContract {
    interface Model {
        Flowable<LoginOutBean> loginOut(HashMap<String, Object> params);
        /**
         * Returns the size directly rather than as a stream, so a presenter can pass it to
         * setCacheSize at once.
         */
        String getCache();
        String clearCache();
        Flowable<IsPushBean> updatePushStatus(HashMap<String, Object> params);
        /**
         * Needs an activity to check against, and the matching Presenter method takes one as well.
         */
        boolean getNoticePermissions(BaseMvpActivity activity);
        Flowable<NullBodyBean> bindWeChatByUserId(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onLoginOutSuccess(LoginOutBean bean);
        void setCacheSize(String size);
        void clearCache(String size);
        void onNoticePermissions(boolean enabled);
        void updatePushStatusSuccess(IsPushBean bean);
        void onWeChatBindSuccess(NullBodyBean bean);
    }

    interface Presenter {
        void loginOut(HashMap<String, Object> params);
        void getCacheSize();
        void clearCache();
        void getNoticePermissions(BaseMvpActivity activity);
        void updatePushStatus(HashMap<String, Object> params);
        void bindWeChatByUserId(HashMap<String, Object> params);
    }
}
