/*
 * Declares five home tab calls. Each Presenter method has a Model method with the same name and
 * params map, and that method's Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.HomeMicrospotBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.HomeRecommendBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the home tab: banners, recommendations, unread count and click statistics.
 */
public interface HomeContract {
    interface Model {
        Flowable<HomePagesBannerBean> getHomePageBanner(HashMap<String, Object> params);
        Flowable<HomeRecommendBean> getHomePageRecommend(HashMap<String, Object> params);
        Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params);
        /**
         * Its result reaches the View as HomeMicrospotBean through onHomeMicrospotSuccess.
         */
        Flowable<HomeMicrospotBean> updateClickStatistics(HashMap<String, Object> params);
        /**
         * Separate from getHomePageBanner: it returns IndexBannerBean and reports through
         * onIndexBanner, which has no Success suffix.
         */
        Flowable<IndexBannerBean> getIndexBanner(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onBannerSuccess(HomePagesBannerBean bean);
        void onReCommendSuccess(HomeRecommendBean bean);
        void onGetUnReadMsgCount(UnReadMsgCountBean bean);
        void onHomeMicrospotSuccess(HomeMicrospotBean bean);
        void onIndexBanner(IndexBannerBean bean);
    }

    interface Presenter {
        void getHomePageBanner(HashMap<String, Object> params);
        void getHomePageRecommend(HashMap<String, Object> params);
        void getUnReadMsgCount(HashMap<String, Object> params);
        void updateClickStatistics(HashMap<String, Object> params);
        void getIndexBanner(HashMap<String, Object> params);
    }
}
