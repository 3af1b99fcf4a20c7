package com.app.youqu.model;

import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.contract.CourseTrainContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class CourseTrainModel implements CourseTrainContract.Model {
    @Override
    public Flowable<HomePagesBannerBean> getCourseList(HashMap<String, Object> params) {
        // The list is read from the home page banners (data/json/getHomePage, rpType "yfw"), the
        // only endpoint that returns HomePagesBannerBean.
        return RetrofitClient.getInstance().getApi().getHomeBanner(params);
    }
}
