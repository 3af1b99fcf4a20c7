/*
 * Declares the course list MVP pieces. The Model returns a Flowable of HomePagesBannerBean for a
 * params map, the Presenter takes the same map, and the View gets the bean in onCourseListSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.HomePagesBannerBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the course and training list.
 */
public interface CourseTrainContract {
    interface Model {
        Flowable<HomePagesBannerBean> getCourseList(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onCourseListSuccess(HomePagesBannerBean bean);
    }

    interface Presenter {
        void getCourseList(HashMap<String, Object> params);
    }
}
