/*
 * Fetches banner, unread-message count, recommended-book and function-class data and routes each
 * result to the attached view. Each of the four methods checks that a view is attached and asks
 * the GardenPurchaseModel for a Flowable. It composes that Flowable with RxScheduler.Flo_io_main()
 * and converts it through the view's bindAutoDispose converter. It then hands either the response
 * bean or the Throwable to a matching view callback. The banner, recommended-book and
 * function-class requests are wrapped in showLoading/hideLoading, while the unread-message count
 * runs without the loading indicator.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.GardenPurchaseContract;
import com.app.youqu.model.GardenPurchaseModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class GardenPurchasePresenter extends BasePresenter<GardenPurchaseContract.View> implements GardenPurchaseContract.Presenter{

    /**
     * One model per presenter, created with the presenter; every request in this class goes
     * through it.
     */
    private GardenPurchaseModel model = new GardenPurchaseModel();

    @Override
    public void getHomePageBanner(HashMap<String, Object> data) {
        // Returns before any request when no view is attached, so neither the loading indicator
        // nor any callback fires.
        if (!isViewAttached()){
            return;
        }

        // Shown before subscribing; both the success and the error consumer call hideLoading, so
        // the indicator closes on either outcome.
        mView.showLoading();
        // The converter from bindAutoDispose wraps the subscription, so its disposal follows the
        // scope the view provides; this presenter keeps no Disposable of its own.
        model.getHomePageBanner(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AppBannerPicBean>() {
                    @Override
                    public void accept(AppBannerPicBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onBannerSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        // Errors go to the generic onError after the loading indicator is hidden;
                        // the callback carries only the Throwable, not which request produced it.
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getUnReadMsgCount(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        // No showLoading here, and to match that, neither consumer below calls hideLoading.
        model.getUnReadMsgCount(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UnReadMsgCountBean>() {
                    @Override
                    public void accept(UnReadMsgCountBean bean) throws Exception {
                        mView.onGetUnReadMsgCount(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getRecommendBook(HashMap<String,Object> data) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // Same loading pairing as the banner request; the RecommendBookBean is forwarded unchanged
        // to onRecommendBookSuccess.
        model.getRecommendBook(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RecommendBookBean>() {
                    @Override
                    public void accept(RecommendBookBean recommendBookBean) throws Exception {
                        mView.hideLoading();
                        mView.onRecommendBookSuccess(recommendBookBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getFunctionClass(HashMap<String,Object> data) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // getFunctionClass yields an EnvironmentcreationBean, which is passed as is to
        // onFunctionClassSuccess after the indicator is hidden.
        model.getFunctionClass(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<EnvironmentcreationBean>() {
                    @Override
                    public void accept(EnvironmentcreationBean environmentcreationBean) throws Exception {
                        mView.hideLoading();
                        mView.onFunctionClassSuccess(environmentcreationBean);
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
