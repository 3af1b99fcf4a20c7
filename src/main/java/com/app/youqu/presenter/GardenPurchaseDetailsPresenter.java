/*
 * Serves a goods detail screen with three independent calls on one GardenPurchaseDetailsModel:
 * loading the details, adding the item to the garden list and saving it as a collection. Each
 * method returns at once when no view is attached. Otherwise it shows loading, subscribes through
 * RxScheduler's transformer and the view's bindAutoDispose, and clears loading before handing the
 * view either the typed bean or the throwable. The parameter maps pass through unchanged, so the
 * caller and the model decide which keys identify the goods.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.PurchaseDetailsBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.GardenPurchaseDetailContract;
import com.app.youqu.model.GardenPurchaseDetailsModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for a purchase goods detail: details, add to the garden list and collect.
 */
public class GardenPurchaseDetailsPresenter extends BasePresenter<GardenPurchaseDetailContract.View>
        implements GardenPurchaseDetailContract.Presenter {

    /**
     * Created with the presenter and reused by every call, so the three requests share one model
     * instance.
     */
    private GardenPurchaseDetailsModel model = new GardenPurchaseDetailsModel();

    @Override
    public void getPurchaseDetails(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getPurchaseDetails(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<PurchaseDetailsBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onPurchaseDetailsSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void addGardenList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Adding returns an AddshopcarBean, the same type GardenListPresenter receives when
        // deleting from the list.
        model.addGardenList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<AddshopcarBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onAddGardenListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void saveMyCollection(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.saveMyCollection(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<SaveMyCollectionBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onSaveMyCollectionSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
