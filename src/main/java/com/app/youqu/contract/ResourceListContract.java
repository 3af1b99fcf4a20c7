/*
 * Loads a resource list, which arrives as NewsListBean and is passed to getNewsListSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.NewsListBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for a resource list by category.
 */
public interface ResourceListContract {
    interface Model {
        Flowable<NewsListBean> getNewsList(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getNewsListSuccess(NewsListBean bean);
    }

    interface Presenter {
        void getNewsList(HashMap<String, Object> params);
    }
}
