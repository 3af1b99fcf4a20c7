/*
 * Fetches the resource list for the given params through ResourceListModel and hands the
 * NewsListBean to the view's getNewsListSuccess. The call returns at once, without a request, when
 * no view is attached.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.NewsListBean;
import com.app.youqu.contract.ResourceListContract;
import com.app.youqu.model.ResourceListModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for a resource list by category.
 */
public class ResourceListPresenter extends BasePresenter<ResourceListContract.View>
        implements ResourceListContract.Presenter {

    private ResourceListModel model = new ResourceListModel();

    @Override
    public void getNewsList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Shown before the request; each result path below hides it before calling the view, so
        // the indicator closes after a reply and after an error alike.
        mView.showLoading();
        model.getNewsList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<NewsListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getNewsListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
