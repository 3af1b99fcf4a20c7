/*
 * Fetches the circle topic list by passing the params map to the API object from
 * RetrofitClient.getInstance() and returning its Flowable unchanged. No scheduler or error
 * handling is added here.
 */
package com.app.youqu.model;

import com.app.youqu.bean.CircleTopicBean;
import com.app.youqu.contract.AllTopicContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AllTopicModel implements AllTopicContract.Model {
    @Override
    public Flowable<CircleTopicBean> getCircleTopicList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCircleTopicList(params);
    }
}
