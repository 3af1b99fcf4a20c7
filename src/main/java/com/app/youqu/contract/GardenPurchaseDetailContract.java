/*
 * Each Presenter method matches a Model method with the same name and params map, and the Model's
 * Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.PurchaseDetailsBean;
import com.app.youqu.bean.SaveMyCollectionBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for a purchase goods detail: details, add to the garden list and collect.
 */
public interface GardenPurchaseDetailContract {
    interface Model {
        Flowable<PurchaseDetailsBean> getPurchaseDetails(HashMap<String, Object> params);
        /**
         * Returns AddshopcarBean, a type shared with GardenListContract's delete call.
         */
        Flowable<AddshopcarBean> addGardenList(HashMap<String, Object> params);
        /**
         * Returns SaveMyCollectionBean, the same type CollectionContract uses for saving and
         * deleting collections.
         */
        Flowable<SaveMyCollectionBean> saveMyCollection(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onPurchaseDetailsSuccess(PurchaseDetailsBean bean);
        void onAddGardenListSuccess(AddshopcarBean bean);
        void onSaveMyCollectionSuccess(SaveMyCollectionBean bean);
    }

    interface Presenter {
        void getPurchaseDetails(HashMap<String, Object> params);
        void addGardenList(HashMap<String, Object> params);
        void saveMyCollection(HashMap<String, Object> params);
    }
}
