/*
 * Sends feedback parameters to a FeedbackModel and reports the result to the attached view,
 * showing a loading indicator while the request runs; nothing is sent when no view is attached.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.FeedbackBean;
import com.app.youqu.contract.FeedbackContract;
import com.app.youqu.model.FeedbackModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for sending feedback.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter {

    private FeedbackModel model = new FeedbackModel();

    @Override
    public void feedBack(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // hideLoading comes first in each branch, so the indicator is cleared before the view
        // handles either the bean or the error.
        mView.showLoading();
        model.feedBack(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<FeedbackBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onFeedBackSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
