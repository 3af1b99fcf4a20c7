/*
 * Publishes a circle post in a single save call, whose ReleaseCircleDynamicBean result goes to
 * onSaveCircleDynamicSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.ReleaseCircleDynamicBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 类描述：发布幼圈：保存圈子动态
 */
public interface ReleaseCircleContract {
    interface Model {
        /**
         * All post data travels in this one params map.
         */
        Flowable<ReleaseCircleDynamicBean> saveCircleDynamic(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onSaveCircleDynamicSuccess(ReleaseCircleDynamicBean bean);
    }

    interface Presenter {
        void saveCircleDynamic(HashMap<String, Object> params);
    }
}
