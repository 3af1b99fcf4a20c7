/*
 * Declares feedback submission. The Model's feedBack turns a params map into a Flowable of
 * FeedbackBean, the Presenter takes the same map, and the View gets the bean in onFeedBackSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.FeedbackBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for sending feedback.
 */
public interface FeedbackContract {
    interface Model {
        Flowable<FeedbackBean> feedBack(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onFeedBackSuccess(FeedbackBean bean);
    }

    interface Presenter {
        void feedBack(HashMap<String, Object> params);
    }
}
