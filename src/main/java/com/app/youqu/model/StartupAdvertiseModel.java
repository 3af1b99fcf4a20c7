/*
 * Fetches the startup advertisement through an API call that takes no params, and returns the
 * Flowable for the caller to subscribe to.
 */
package com.app.youqu.model;

import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.StartupAdvertiseContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

public class StartupAdvertiseModel implements StartupAdvertiseContract.Model {
    @Override
    public Flowable<StartupAdvertiseBean> startupAdvertise() {
        return RetrofitClient.getInstance().getApi().startupAdvertise();
    }
}
