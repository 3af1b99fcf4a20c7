/*
 * Lists three calls for the environment creation screen. Each Presenter method has a Model method
 * with the same name and params map, and that method's Flowable item type is the argument of one
 * View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for environment creation: banner, case list and unread count.
 */
public interface EnvironmentcreationContract {
    interface Model {
        Flowable<HomePagesBannerBean> getHomePageBanner(HashMap<String, Object> params);
        Flowable<EnvironmentcreationBean> getEnvironmentCreationList(HashMap<String, Object> params);
        /**
         * Returns UnReadMsgCountBean, whose result object holds the three unread counters.
         */
        Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onBannerSuccess(HomePagesBannerBean bean);
        void onEnvironmentCreationSuccess(EnvironmentcreationBean bean);
        void onGetUnReadMsgCount(UnReadMsgCountBean bean);
    }

    interface Presenter {
        void getHomePageBanner(HashMap<String, Object> params);
        void getEnvironmentCreationList(HashMap<String, Object> params);
        void getUnReadMsgCount(HashMap<String, Object> params);
    }
}
