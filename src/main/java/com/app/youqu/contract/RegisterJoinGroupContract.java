/*
 * Supports joining a kindergarten: searching for one, submitting a pass code and sending the join
 * request. It also loads post dictionaries, fetches the Qiniuyun URL and saves the device token.
 * Presenter methods mirror the Model ones, except that Presenter submitPassCode pairs with Model
 * SubmitPassCode. Five of the six Model calls have a View callback taking their bean type.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for joining a kindergarten: search, pass code, join request, posts and upload token.
 */
public interface RegisterJoinGroupContract {
    interface Model {
        Flowable<RegisterJoinGroupBean> searchGroup(HashMap<String, Object> params);
        Flowable<PassCodeBean> SubmitPassCode(HashMap<String, Object> params);
        /**
         * saveDeviceToken appears in both Model and Presenter but has no View callback, so its
         * result is not delivered through this View.
         */
        Flowable<SaveDeviceTokenBean> saveDeviceToken(HashMap<String, Object> params);
        Flowable<AddToKindergartenBean> addToKindergarten(HashMap<String, Object> params);
        Flowable<PostDataBean> getPostDic(HashMap<String, Object> params);
        /**
         * Takes no arguments, like the splash screen call of the same name.
         */
        Flowable<QiniuyunUrlBean> getQiniuyunURL();
    }

    interface View extends BaseView {
        void onQiuNiuYunURLSuccess(QiniuyunUrlBean bean);
        void onPostDicSuccess(PostDataBean bean);
        void onSearchSuccess(RegisterJoinGroupBean bean);
        void onAddToKindergarten(AddToKindergartenBean bean);
        void onSubmitPassCode(PassCodeBean bean);
    }

    interface Presenter {
        void searchGroup(HashMap<String, Object> params);
        void submitPassCode(HashMap<String, Object> params);
        void addToKindergarten(HashMap<String, Object> params);
        void getPostDic(HashMap<String, Object> params);
        void getQiniuyunURL();
        void saveDeviceToken(HashMap<String, Object> params);
    }
}
