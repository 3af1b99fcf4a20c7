/*
 * Sends five network requests through a PlayAidsMaterialModel and passes each result to the
 * attached view. Every method follows one pattern. It returns at once unless a view is attached,
 * may show a loading indicator, and calls the matching model method with the caller's parameter
 * map. It then applies RxScheduler.Flo_io_main, binds the subscription through the view's
 * bindAutoDispose, and hands the bean to a view callback or the throwable to onError. The purchase
 * list, draw goods and banner requests show and hide loading; the two dictionary requests do not.
 * The model is the presenter's only state.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.contract.PlayAidsMaterialContract;
import com.app.youqu.model.PlayAidsMaterialModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PlayAidsMaterialPresenter extends BasePresenter<PlayAidsMaterialContract.View>
        implements PlayAidsMaterialContract.Presenter {

    /**
     * One model instance is created with the presenter and shared by every request; each parameter
     * map is passed to it without being read or changed here.
     */
    private PlayAidsMaterialModel model = new PlayAidsMaterialModel();


    /**
     * The params map goes straight to model.getPurchaseGoodsList. This presenter never inspects
     * its keys, so an empty or null map reaches the model as it is.
     */
    @Override
    public void getPurchaseList(HashMap<String, Object> params) {
        // Without an attached view there is no mView to call back, so the method does nothing: no
        // loading indicator and no request.
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before subscribing so the indicator covers the whole request. Both the
        // success and the error consumer hide it, so each outcome pairs one showLoading with one
        // hideLoading.
        mView.showLoading();
        model.getPurchaseGoodsList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PurchaseGoodsListBean>(){

                    @Override
                    public void accept(PurchaseGoodsListBean purchaseGoodsListBean) throws Exception {
                        // hideLoading runs first, so the indicator is already gone when
                        // onPurchaseListSuccess runs.
                        mView.hideLoading();
                        mView.onPurchaseListSuccess(purchaseGoodsListBean);
                    }
                }, new Consumer<Throwable>(){

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Dictionary lookups run without a loading indicator, so neither consumer calls hideLoading. A
     * failure reaches the same onError that every other request uses, so the view receives only
     * the throwable and cannot tell from it which request failed.
     */
    @Override
    public void getDictionaryList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.getDictionaryList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<GoodsDictionaryListBean>() {
                    @Override
                    public void accept(GoodsDictionaryListBean goodsDictionaryListBean) throws Exception {
                            mView.onDictionaryList(goodsDictionaryListBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Same silent pattern as getDictionaryList, but the response is a PostDataBean delivered to
     * onTabDictionary.
     */
    @Override
    public void getTabDictionary(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.getTabDictionary(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PostDataBean>() {
                    @Override
                    public void accept(PostDataBean postDataBean) throws Exception {
                        mView.onTabDictionary(postDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Follows the getPurchaseList pattern: loading is shown for the request, a DrawGoodsBean goes
     * to onDrawGoodsListSuccess, and both outcomes hide loading before calling the view.
     */
    @Override
    public void getDrawGoods(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getDrawGoods(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DrawGoodsBean>() {
                    @Override
                    public void accept(DrawGoodsBean drawGoodsBean) throws Exception {
                        mView.hideLoading();
                        mView.onDrawGoodsListSuccess(drawGoodsBean);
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
     * Same again for the banner picture: an AppBannerPicBean goes to onBannerSuccess, and loading
     * is hidden before either callback.
     */
    @Override
    public void getBannerPic(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getBannerPic(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AppBannerPicBean>() {
                    @Override
                    public void accept(AppBannerPicBean appBannerPicBean) throws Exception {
                        mView.hideLoading();
                        mView.onBannerSuccess(appBannerPicBean);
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
