/*
 * Backs the product detail screen: it fetches the details, adds the item to the cart and saves it
 * to the collection, each a direct forward of params to the API.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.PurchaseDetailsBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.GardenPurchaseDetailContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class GardenPurchaseDetailsModel implements GardenPurchaseDetailContract.Model {
    @Override
    public Flowable<PurchaseDetailsBean> getPurchaseDetails(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPurchaseDetails(params);
    }

    /**
     * addGardenList calls addShopCar, and its AddshopcarBean result is the same type that
     * GardenListModel.deleteOrders returns.
     */
    @Override
    public Flowable<AddshopcarBean> addGardenList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().addShopCar(params);
    }

    @Override
    public Flowable<SaveMyCollectionBean> saveMyCollection(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveMyCollection(params);
    }
}
