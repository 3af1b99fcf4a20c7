/*
 * Loads the resource bank's banner and hot recommendations through two independent API calls,
 * forwarding params unchanged.
 */
package com.app.youqu.model;

import com.app.youqu.bean.HotRecommendBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.contract.ResourcebankContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ResourcebankModel implements ResourcebankContract.Model {
    /**
     * Calls getIndexBanner, not the getHomeBanner endpoint that EnvironmentcreationModel uses.
     */
    @Override
    public Flowable<IndexBannerBean> getBanner(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getIndexBanner(params);
    }

    @Override
    public Flowable<HotRecommendBean> getHotRecommned(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getHotRecommend(params);
    }
}
