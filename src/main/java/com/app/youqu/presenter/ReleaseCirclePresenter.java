/*
 * Publishes a circle post through a ReleaseCircleModel and reports the outcome to the attached
 * view, with a loading indicator around the request. The request is skipped entirely when no view
 * is attached.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.ReleaseCircleDynamicBean;
import com.app.youqu.contract.ReleaseCircleContract;
import com.app.youqu.model.ReleaseCircleModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：发布幼圈Presenter
 */
public class ReleaseCirclePresenter extends BasePresenter<ReleaseCircleContract.View> implements ReleaseCircleContract.Presenter {

    private ReleaseCircleModel model = new ReleaseCircleModel();

    @Override
    public void saveCircleDynamic(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Type witnesses on Flo_io_main and bindAutoDispose pin the stream to
        // ReleaseCircleDynamicBean, so the anonymous Consumers below type-check.
        model.saveCircleDynamic(data)
                .compose(RxScheduler.<ReleaseCircleDynamicBean>Flo_io_main())
                .as(mView.<ReleaseCircleDynamicBean>bindAutoDispose())
                .subscribe(new Consumer<ReleaseCircleDynamicBean>() {
                    @Override
                    public void accept(ReleaseCircleDynamicBean bean) throws Exception {
                        // Hiding comes first, so the indicator is already gone when the view
                        // reacts to a successful post.
                        mView.hideLoading();
                        mView.onSaveCircleDynamicSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }
}
