/*
 * Forwards play aids requests to the API object from RetrofitClient. It repeats three of
 * PlayAidsMaterialModel's endpoints and adds recommended books. Parameter maps pass through
 * untouched, and each method returns the endpoint's Flowable without subscribing.
 */
package com.app.youqu.model;

import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.contract.PlayAidsContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PlayAidsModel implements PlayAidsContract.Model {
    @Override
    public Flowable<PurchaseGoodsListBean> getPurchaseGoodsList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPruchaseList(params);
    }

    @Override
    public Flowable<GoodsDictionaryListBean> getDictionaryList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getGoodsDictionaryList(params);
    }

    @Override
    public Flowable<PostDataBean> getTabDictionary(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }

    /**
     * Uses the same recommended book endpoint as GardenPurchaseModel.getRecommendBook, so both
     * screens receive the RecommendBookBean shape.
     */
    @Override
    public Flowable<RecommendBookBean> getRecommendBook(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getRecommendBook(params);
    }
}
