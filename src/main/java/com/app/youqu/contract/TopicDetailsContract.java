/*
 * Backs one topic's page: its details, the report reason dictionary, its posts, liking a post and
 * filing a report. Presenter methods mirror Model ones by name and params, and each Model result
 * type is the parameter of one View callback. The post list and like types match those of the
 * personal home page contract.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.CircleTopicDetailBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for a topic and its posts: details, report reasons, posts, likes and reports.
 */
public interface TopicDetailsContract {
    interface Model {
        Flowable<CircleTopicDetailBean> getCircleTopicDetail(HashMap<String, Object> params);
        /**
         * Report reasons arrive as PostDataBean, the dictionary bean used elsewhere for posts and
         * tabs.
         */
        Flowable<PostDataBean> getAccusationDictionary(HashMap<String, Object> params);
        Flowable<CircleDynamicListBean> getCircleDynamicList(HashMap<String, Object> params);
        Flowable<CircleDynamicLikeBean> saveCircleDynamicLike(HashMap<String, Object> params);
        /**
         * A filed report comes back as DeleteCircleDynamicBean, the same bean a post deletion
         * returns.
         */
        Flowable<DeleteCircleDynamicBean> saveAccusation(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getCircleTopicDetailSuccess(CircleTopicDetailBean bean);
        void getAccusationDictionarySuccess(PostDataBean bean);
        void getCircleDynamicListSuccess(CircleDynamicListBean bean);
        void saveCircleDynamicLikeSuccess(CircleDynamicLikeBean bean);
        void saveAccusationSuccess(DeleteCircleDynamicBean bean);
    }

    interface Presenter {
        void getCircleTopicDetail(HashMap<String, Object> params);
        void getAccusationDictionary(HashMap<String, Object> params);
        void getCircleDynamicList(HashMap<String, Object> params);
        void saveCircleDynamicLike(HashMap<String, Object> params);
        void saveAccusation(HashMap<String, Object> params);
    }
}
