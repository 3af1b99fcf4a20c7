/*
 * Runs two requests through a ResourceLibraryModel and reports their results to the attached view.
 * Both methods return at once when no view is attached. Otherwise they subscribe through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose and pass the bean to a view callback or
 * the throwable to onError. The resource list request shows a loading indicator and hides it on
 * either outcome; the unread message count request does not show one.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.ResourceLibraryContract;
import com.app.youqu.model.ResourceLibraryModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class ResourceLibraryPresenter extends BasePresenter<ResourceLibraryContract.View>
        implements ResourceLibraryContract.Presenter {

    /**
     * Single model instance used by both requests; the parameter maps pass through to it
     * untouched.
     */
    private ResourceLibraryModel model = new ResourceLibraryModel();

    /**
     * The resource list arrives as an AppBannerPicBean, the same bean type other presenters use
     * for banners. Loading is hidden before getResourceListSuccess or onError is called.
     */
    @Override
    public void getResourceList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getResourceList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AppBannerPicBean>() {
                    @Override
                    public void accept(AppBannerPicBean picBean) throws Exception {
                        mView.hideLoading();
                        mView.getResourceListSuccess(picBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Fetches the unread message count without showing loading, so it can run alongside
     * getResourceList without adding a second indicator; the count bean goes to
     * getUnReadMsgSuccess.
     */
    @Override
    public void getUnReadMsgCount(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.getUnReadMsgCount(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UnReadMsgCountBean>() {
                    @Override
                    public void accept(UnReadMsgCountBean unReadMsgCountBean) throws Exception {
                            mView.getUnReadMsgSuccess(unReadMsgCountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

}
