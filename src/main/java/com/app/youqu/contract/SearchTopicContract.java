/*
 * Searches topics in one call, which returns HotTopicBean to getCircleTopicListSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.HotTopicBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for searching and picking a topic.
 */
public interface SearchTopicContract {
    interface Model {
        /**
         * Has the same name as the all-topics model's call, but returns HotTopicBean, not
         * CircleTopicBean.
         */
        Flowable<HotTopicBean> getCircleTopicList(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCircleTopicListSuccess(HotTopicBean bean);
    }

    interface Presenter {
        void getCircleTopicList(HashMap<String, Object> params);
    }
}
