/*
 * Loads home-page data for an attached view: two kinds of banner, the recommendation list, the
 * unread-message count and a click-statistics update. Each request follows the same chain: a
 * HomeModel call, RxScheduler.Flo_io_main() composition, bindAutoDispose conversion, then a
 * success/error consumer pair. Only getHomePageRecommend shows and hides the loading indicator;
 * the other four report results without touching it. Every failure, whatever the request, ends in
 * the view's single onError callback. No method reads state set by another.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.HomeMicrospotBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.HomeRecommendBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.HomeContract;
import com.app.youqu.model.HomeModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：首页presenter
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Single HomeModel instance owned by this presenter; each method builds its request from it
     * and the caller-supplied map.
     */
    private HomeModel model = new HomeModel();


    @Override
    public void getHomePageBanner(HashMap<String, Object> data) {
        // Guard repeated in every method: with no attached view the request is never made and no
        // callback runs.
        if (!isViewAttached()){
            return;
        }
        // The banner request runs without showLoading, so its consumers only forward the bean or
        // the error.
        model.getHomePageBanner(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<HomePagesBannerBean>() {
                    @Override
                    public void accept(HomePagesBannerBean homePageBannerBean) throws Exception {
                        mView.onBannerSuccess(homePageBannerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The callback carries only the Throwable, so it does not say whether the
                        // banner or another request failed.
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getHomePageRecommend(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        // The only request in this class that shows the loading indicator; both consumers below
        // hide it before reporting.
        mView.showLoading();
        model.getHomePageRecommend(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<HomeRecommendBean>() {
                    @Override
                    public void accept(HomeRecommendBean homeRecommendBean) throws Exception {
                        mView.hideLoading();
                        mView.onReCommendSuccess(homeRecommendBean);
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
    public void getUnReadMsgCount(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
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
    public void updateClickStatistics(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        // The response to a click-statistics update arrives as a HomeMicrospotBean and is passed
        // to onHomeMicrospotSuccess.
        model.updateClickStatistics(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<HomeMicrospotBean>() {
                    @Override
                    public void accept(HomeMicrospotBean bean) throws Exception {
                        mView.onHomeMicrospotSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getIndexBanner(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        // A separate request from getHomePageBanner, with its own bean type IndexBannerBean and
        // its own callback onIndexBanner.
        model.getIndexBanner(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<IndexBannerBean>() {
                    @Override
                    public void accept(IndexBannerBean bean) throws Exception {
                        mView.onIndexBanner(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
