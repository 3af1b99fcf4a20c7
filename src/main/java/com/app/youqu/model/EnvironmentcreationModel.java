/*
 * Backs the environment-creation screen with three independent API calls: banner, list and unread
 * count. Each one returns the API's Flowable as it is, so any paging or filter keys must already
 * be in params.
 */
package com.app.youqu.model;

import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.EnvironmentcreationContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class EnvironmentcreationModel implements EnvironmentcreationContract.Model {
    @Override
    public Flowable<HomePagesBannerBean> getHomePageBanner(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getHomeBanner(params);
    }

    @Override
    public Flowable<EnvironmentcreationBean> getEnvironmentCreationList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getEnvironmentCreationList(params);
    }

    /**
     * MineModel calls the same getUnReadMsgCount endpoint with the same signature.
     */
    @Override
    public Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getUnReadMsgCount(params);
    }
}
