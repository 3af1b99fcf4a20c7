/*
 * Loads the full topic list for its view. After checking that the view is attached, it shows
 * loading and runs the model's Flowable through RxScheduler.Flo_io_main and the view's
 * bindAutoDispose. It then hides loading and reports either the result or the error.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.CircleTopicBean;
import com.app.youqu.contract.AllTopicContract;
import com.app.youqu.model.AllTopicModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the all-topics list.
 */
public class AllTopicPresenter extends BasePresenter<AllTopicContract.View>
        implements AllTopicContract.Presenter {

    private AllTopicModel model = new AllTopicModel();

    @Override
    public void getCircleTopicList(HashMap<String, Object> params) {
        // Returns quietly when no view is attached, so no request, loading indicator or callback
        // happens.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getCircleTopicList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CircleTopicBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getCircleTopicListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
