/*
 * Supplies the garden purchase screen's data. Each method passes the caller's parameter map to one
 * endpoint on the API object from RetrofitClient and returns that endpoint's Flowable as is. No
 * state is kept here and nothing is subscribed or scheduled, so threading, subscription and error
 * handling belong to the caller.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.GardenPurchaseContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class GardenPurchaseModel implements GardenPurchaseContract.Model {
    @Override
    public Flowable<AppBannerPicBean> getHomePageBanner(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getAppBannerPic(params);
    }

    @Override
    public Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUnReadMsgCount(params);
    }

    @Override
    public Flowable<RecommendBookBean> getRecommendBook(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getRecommendBook(params);
    }

    @Override
    public Flowable<EnvironmentcreationBean> getFunctionClass(HashMap<String, Object> params) {
        // The function class is fetched from the environment creation list endpoint, so callers
        // receive an EnvironmentcreationBean.
        return RetrofitClient.getInstance().getApi().getEnvironmentCreationList(params);
    }
}
