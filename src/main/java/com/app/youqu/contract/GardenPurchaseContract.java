/*
 * Declares four calls for the garden purchase screen. Each is a Presenter method matched by a
 * Model method with the same name and params map, and the Model method's Flowable item type is the
 * argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the garden purchase screen: banner, unread count, recommended books and function classes.
 */
public interface GardenPurchaseContract {
    interface Model {
        /**
         * Named like HomeContract.getHomePageBanner, but returns AppBannerPicBean rather than
         * HomePagesBannerBean.
         */
        Flowable<AppBannerPicBean> getHomePageBanner(HashMap<String, Object> params);
        Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params);
        Flowable<RecommendBookBean> getRecommendBook(HashMap<String, Object> params);
        /**
         * Returns EnvironmentcreationBean, the same type as the environment creation case list.
         */
        Flowable<EnvironmentcreationBean> getFunctionClass(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onBannerSuccess(AppBannerPicBean bean);
        void onGetUnReadMsgCount(UnReadMsgCountBean bean);
        void onRecommendBookSuccess(RecommendBookBean bean);
        void onFunctionClassSuccess(EnvironmentcreationBean bean);
    }

    interface Presenter {
        void getHomePageBanner(HashMap<String, Object> params);
        void getUnReadMsgCount(HashMap<String, Object> params);
        void getRecommendBook(HashMap<String, Object> params);
        void getFunctionClass(HashMap<String, Object> params);
    }
}
