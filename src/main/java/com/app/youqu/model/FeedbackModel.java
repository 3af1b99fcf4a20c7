/*
 * Sends the feedback params map to the API's feedBack call unchanged and returns the Flowable for
 * the caller to subscribe to.
 */
package com.app.youqu.model;

import com.app.youqu.bean.FeedbackBean;
import com.app.youqu.contract.FeedbackContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Flowable<FeedbackBean> feedBack(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().feedBack(params);
    }
}
