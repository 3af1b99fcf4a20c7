/*
 * Serves the cart screen: it lists cart items, submits them as orders and removes entries, each
 * time forwarding params unchanged to one API method.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.bean.SubmitOrdersBean;
import com.app.youqu.contract.GardenListContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class GardenListModel implements GardenListContract.Model {
    @Override
    public Flowable<ShopCarListBean> getShopCarList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getShopcarlist(params);
    }

    @Override
    public Flowable<SubmitOrdersBean> submitOrders(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().submitOrders(params);
    }

    /**
     * This method removes cart entries through deleteShopCar, and its result has the same
     * AddshopcarBean type as the add-to-cart call.
     */
    @Override
    public Flowable<AddshopcarBean> deleteOrders(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().deleteShopCar(params);
    }
}
