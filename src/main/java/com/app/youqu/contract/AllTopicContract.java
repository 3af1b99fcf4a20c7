/*
 * Declares the MVP pieces for the topic list. The Model returns a Flowable of CircleTopicBean for
 * a params map, the Presenter takes the same map, and the View receives the bean in
 * getCircleTopicListSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.CircleTopicBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the all-topics list.
 */
public interface AllTopicContract {
    interface Model {
        Flowable<CircleTopicBean> getCircleTopicList(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCircleTopicListSuccess(CircleTopicBean bean);
    }

    interface Presenter {
        void getCircleTopicList(HashMap<String, Object> params);
    }
}
