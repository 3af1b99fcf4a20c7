/*
 * Each Presenter method has a Model method with the same name and params map, and that method's
 * Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.bean.SubmitOrdersBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the garden list (shopping cart): list, submit and delete.
 */
public interface GardenListContract {
    interface Model {
        Flowable<ShopCarListBean> getShopCarList(HashMap<String, Object> params);
        Flowable<SubmitOrdersBean> submitOrders(HashMap<String, Object> params);
        /**
         * The delete call returns AddshopcarBean, the same type that
         * GardenPurchaseDetailContract.addGardenList returns.
         */
        Flowable<AddshopcarBean> deleteOrders(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onShopCarListSuccess(ShopCarListBean bean);
        /**
         * Receives SubmitOrdersBean, which carries only a code and a message.
         */
        void onSubmitOrders(SubmitOrdersBean bean);
        void onDeleteOrdersSuccess(AddshopcarBean bean);
    }

    interface Presenter {
        void getShopCarList(HashMap<String, Object> params);
        void submitOrders(HashMap<String, Object> params);
        void deleteOrders(HashMap<String, Object> params);
    }
}
