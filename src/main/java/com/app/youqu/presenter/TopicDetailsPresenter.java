/*
 * Drives a topic screen: it loads the topic itself, its list of posts and the dictionary of report
 * reasons, and sends likes and reports for a post, each through TopicDetailsModel. Every call
 * returns at once when no view is attached. All but the report-reason lookup show the loading
 * indicator first and hide it before passing either the bean or the error to the view. Results
 * arrive on the main thread via Flo_io_main, each at its own success method on the view.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.CircleTopicDetailBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.contract.TopicDetailsContract;
import com.app.youqu.model.TopicDetailsModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import java.util.HashMap;

/**
 * Presenter for a topic and its posts: details, report reasons, posts, likes and reports.
 */
public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View>
        implements TopicDetailsContract.Presenter {

    private TopicDetailsModel model = new TopicDetailsModel();

    @Override
    public void getCircleTopicDetail(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Topic details come back as CircleTopicDetailBean; the indicator is hidden before the
        // view sees either the bean or the error.
        model.getCircleTopicDetail(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleTopicDetailBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getCircleTopicDetailSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void getAccusationDictionary(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Fetches the report reasons without a loading indicator; the reply is a PostDataBean, the
        // same bean type the job dictionary lookup in the profile editor receives.
        model.getAccusationDictionary(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<PostDataBean>bindAutoDispose())
                .subscribe(bean -> mView.getAccusationDictionarySuccess(bean),
                        throwable -> mView.onError(throwable));
    }

    @Override
    public void getCircleDynamicList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The post list load shows the indicator too; each reply, success or error, hides it
        // before the view is told.
        model.getCircleDynamicList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleDynamicListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getCircleDynamicListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void saveCircleDynamicLike(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // A like shows the loading indicator like the list loads do; the view learns the outcome
        // through saveCircleDynamicLikeSuccess with a CircleDynamicLikeBean.
        model.saveCircleDynamicLike(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleDynamicLikeBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.saveCircleDynamicLikeSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void saveAccusation(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The report reply is read as DeleteCircleDynamicBean and passed to saveAccusationSuccess;
        // params go to the model as the view filled them in.
        model.saveAccusation(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<DeleteCircleDynamicBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.saveAccusationSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
