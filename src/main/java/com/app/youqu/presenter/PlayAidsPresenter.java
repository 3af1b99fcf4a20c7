/*
 * Relays four requests from a PlayAidsModel to the attached view. Each method checks that a view
 * is attached and calls the model with the given parameter map. It then routes the response
 * through RxScheduler.Flo_io_main and the view's bindAutoDispose and passes either the bean or the
 * throwable back. The purchase list and recommended book requests wrap the call in showLoading and
 * hideLoading; the dictionary and tab dictionary lookups run without an indicator. Every failure
 * ends in the view's single onError callback.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.contract.PlayAidsContract;
import com.app.youqu.model.PlayAidsModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PlayAidsPresenter extends BasePresenter<PlayAidsContract.View>
        implements PlayAidsContract.Presenter {

    /**
     * One model per presenter, reused by all four requests; the presenter keeps no other state.
     */
    private PlayAidsModel model = new PlayAidsModel();

    /**
     * When no view is attached the method returns before showing loading or touching the model.
     * Otherwise loading stays visible until one consumer hides it and then hands the
     * PurchaseGoodsListBean or the throwable to the view.
     */
    @Override
    public void getPurchaseList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getPurchaseGoodsList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PurchaseGoodsListBean>(){

                    @Override
                    public void accept(PurchaseGoodsListBean purchaseGoodsListBean) throws Exception {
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
     * No loading indicator here, so neither consumer calls hideLoading; the
     * GoodsDictionaryListBean goes to onDictionaryList.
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
     * Same silent pattern for the tab dictionary, whose result is a PostDataBean passed to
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
     * Shown and hidden loading like getPurchaseList. The RecommendBookBean reaches
     * onRecommendBookSuccess only after the indicator is hidden, and a failure hides it before
     * onError.
     */
    @Override
    public void getRecommendBook(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // showLoading comes before the model call, so the indicator is already visible while the
        // request is being set up.
        mView.showLoading();
        model.getRecommendBook(params)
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
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
