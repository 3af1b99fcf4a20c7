/*
 * Fetches the topic list for a circle through SearchTopicModel and passes the HotTopicBean to the
 * view's getCircleTopicListSuccess. Nothing is requested when no view is attached; failures go to
 * onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.HotTopicBean;
import com.app.youqu.contract.SearchTopicContract;
import com.app.youqu.model.SearchTopicModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for searching and picking a topic.
 */
public class SearchTopicPresenter extends BasePresenter<SearchTopicContract.View>
        implements SearchTopicContract.Presenter {

    private SearchTopicModel model = new SearchTopicModel();

    @Override
    public void getCircleTopicList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Shown before the request and hidden first in both callbacks, so the indicator closes
        // after a reply and after an error.
        mView.showLoading();
        model.getCircleTopicList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<HotTopicBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getCircleTopicListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
