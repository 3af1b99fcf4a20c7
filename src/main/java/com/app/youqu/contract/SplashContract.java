/*
 * Serves the splash screen: a request token, the Qiniuyun URL and the start-up advert, all fetched
 * with no arguments. Each Model call has a View callback taking its result type. The advert pair
 * repeats the start-up advertise contract.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.bean.StartupAdvertiseBean;

import io.reactivex.Flowable;

/**
 * MVP contract for the splash screen: request token, Qiniu settings and start-up advert.
 */
public interface SplashContract {

    interface View extends BaseView {

        void onSuccess(ReqTokenBean reqTokenBean);

        void onQiuNiuYunURLSuccess(QiniuyunUrlBean qiniuyunUrlBean);

        void startupAdvertiseSuccess(StartupAdvertiseBean startupAdvertiseBean);
    }

    interface Model {

        Flowable<ReqTokenBean> getReqToken();

        Flowable<QiniuyunUrlBean> getQiniuyunURL();

        Flowable<StartupAdvertiseBean> startupAdvertise();
    }

    interface Presenter {

        void getReqToken();

        void getQiniuyunURL();

        void startupAdvertise();
    }
}
