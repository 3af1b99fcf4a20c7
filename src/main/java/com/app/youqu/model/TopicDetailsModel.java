/*
 * Backs the topic detail screen: it loads the topic and its post list, likes posts, fetches report
 * reasons and files reports, each a direct forward to the API.
 */
package com.app.youqu.model;

import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.CircleTopicDetailBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.contract.TopicDetailsContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class TopicDetailsModel implements TopicDetailsContract.Model {
    @Override
    public Flowable<CircleTopicDetailBean> getCircleTopicDetail(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCircleTopicDetail(params);
    }

    /**
     * Uses the same getPostData endpoint as the profile editor and the manager form; only the
     * params decide which list comes back.
     */
    @Override
    public Flowable<PostDataBean> getAccusationDictionary(HashMap<String, Object> params) {
        // The report reasons are the data dictionary entries of ctype "accusation".
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }

    /**
     * The list and like endpoints are the same ones the personal home models call.
     */
    @Override
    public Flowable<CircleDynamicListBean> getCircleDynamicList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getCircleDynamicList(params);
    }

    @Override
    public Flowable<CircleDynamicLikeBean> saveCircleDynamicLike(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveCircleDynamicLike(params);
    }

    /**
     * A filed report is parsed as DeleteCircleDynamicBean, the result type of the post-delete
     * calls in the personal home models.
     */
    @Override
    public Flowable<DeleteCircleDynamicBean> saveAccusation(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveAccusation(params);
    }
}
