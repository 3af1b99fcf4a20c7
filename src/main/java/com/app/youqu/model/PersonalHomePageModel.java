/*
 * Lists, likes and deletes circle posts for a personal home page; each call forwards params as
 * given and returns the API's Flowable untouched.
 */
package com.app.youqu.model;

import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.contract.PersonalHomePageContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Calls the same endpoints as PersonalHomeModel, and TopicDetailsModel reuses the list and like
 * endpoints, so a parameter change there has to suit all three.
 */
public class PersonalHomePageModel implements PersonalHomePageContract.Model {
    @Override
    public Flowable<CircleDynamicListBean> getCircleDynamicList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCircleDynamicList(params);
    }

    @Override
    public Flowable<CircleDynamicLikeBean> saveCircleDynamicLike(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveCircleDynamicLike(params);
    }

    @Override
    public Flowable<DeleteCircleDynamicBean> deleteCircleDynamic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().deleteCircleDynamic(params);
    }
}
