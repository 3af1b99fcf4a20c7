/*
 * Lists, likes and deletes circle posts on a personal home page through three matching roles. Each
 * Presenter method has the same name and params map as a Model method. Each Model result type is
 * the parameter of exactly one View callback, so a presenter can hand every result straight on.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for a personal home page: listing, liking and deleting circle posts.
 */
public interface PersonalHomePageContract {
    interface Model {
        Flowable<CircleDynamicListBean> getCircleDynamicList(HashMap<String, Object> params);
        Flowable<CircleDynamicLikeBean> saveCircleDynamicLike(HashMap<String, Object> params);
        Flowable<DeleteCircleDynamicBean> deleteCircleDynamic(HashMap<String, Object> params);
    }

    /**
     * Only success results get callbacks here.
     */
    interface View extends BaseView {
        void getCircleDynamicListSuccess(CircleDynamicListBean bean);
        void saveCircleDynamicLikeSuccess(CircleDynamicLikeBean bean);
        void deleteCircleDynamicSuccess(DeleteCircleDynamicBean bean);
    }

    interface Presenter {
        void getCircleDynamicList(HashMap<String, Object> params);
        void saveCircleDynamicLike(HashMap<String, Object> params);
        void deleteCircleDynamic(HashMap<String, Object> params);
    }
}
