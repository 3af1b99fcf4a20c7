/*
 * Publishes a circle post by handing the params map unchanged to saveCircleDynamic and returning
 * the Flowable for the presenter to subscribe to.
 */
package com.app.youqu.model;

import com.app.youqu.bean.ReleaseCircleDynamicBean;
import com.app.youqu.contract.ReleaseCircleContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ReleaseCircleModel implements ReleaseCircleContract.Model {
    @Override
    public Flowable<ReleaseCircleDynamicBean> saveCircleDynamic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveCircleDynamic(params);
    }
}
