/*
 * Loads the course list with the same attach check, loading indicator and scheduler and
 * autodispose chain as the other presenters, and delivers the result to onCourseListSuccess or the
 * error to onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.contract.CourseTrainContract;
import com.app.youqu.model.CourseTrainModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the course and training list.
 */
public class CourseTrainPresenter extends BasePresenter<CourseTrainContract.View>
        implements CourseTrainContract.Presenter {

    private CourseTrainModel model = new CourseTrainModel();

    @Override
    public void getCourseList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The course list arrives as HomePagesBannerBean, the type EnvironmentcreationModel uses
        // for banners, so the view reads courses from that shape.
        model.getCourseList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<HomePagesBannerBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onCourseListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
