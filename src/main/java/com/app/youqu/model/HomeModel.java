/*
 * Forwards home page requests to the API object from RetrofitClient: banners, recommendations, the
 * unread message count, click statistics and the index banner. Each method passes the caller's map
 * through and returns the Flowable as is. The class keeps no fields, so one instance can serve any
 * number of calls in any order.
 */
package com.app.youqu.model;

import com.app.youqu.bean.HomeMicrospotBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.HomeRecommendBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.HomeContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class HomeModel implements HomeContract.Model {
    @Override
    public Flowable<HomePagesBannerBean> getHomePageBanner(HashMap<String, Object> params) {
        // Uses the home banner endpoint, while getIndexBanner below calls a separate index banner
        // endpoint that returns its own bean type.
        return RetrofitClient.getInstance().getApi().getHomeBanner(params);
    }

    @Override
    public Flowable<HomeRecommendBean> getHomePageRecommend(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getHomeRecommend(params);
    }

    @Override
    public Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUnReadMsgCount(params);
    }

    /**
     * The statistics update answers with a HomeMicrospotBean Flowable, which the caller handles
     * like any other response.
     */
    @Override
    public Flowable<HomeMicrospotBean> updateClickStatistics(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateClickStatistics(params);
    }

    @Override
    public Flowable<IndexBannerBean> getIndexBanner(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getIndexBanner(params);
    }
}
