/*
 * Drives the cart-style list screen: fetching the list, submitting orders and deleting entries,
 * each through one GardenListModel. All three calls share the same shape: skip when no view is
 * attached, show loading, subscribe via RxScheduler and the view's bindAutoDispose, then hide
 * loading before delivering the bean or the error. The calls are independent and the presenter
 * keeps no state between them beyond the model. Nothing here refreshes the list after a submit or
 * a delete.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.bean.SubmitOrdersBean;
import com.app.youqu.contract.GardenListContract;
import com.app.youqu.model.GardenListModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the garden list (shopping cart): list, submit and delete.
 */
public class GardenListPresenter extends BasePresenter<GardenListContract.View>
        implements GardenListContract.Presenter {

    private GardenListModel model = new GardenListModel();

    @Override
    public void getShopCarList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // hideLoading comes before delivery in both branches, so the indicator is gone before the
        // view reacts to the list or to the error.
        mView.showLoading();
        model.getShopCarList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ShopCarListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onShopCarListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void submitOrders(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.submitOrders(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<SubmitOrdersBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onSubmitOrders(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void deleteOrders(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Deletion answers with an AddshopcarBean, the same bean type that
        // GardenPurchaseDetailsPresenter receives when adding to the list.
        model.deleteOrders(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AddshopcarBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onDeleteOrdersSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
