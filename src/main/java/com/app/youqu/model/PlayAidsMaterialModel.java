/*
 * Forwards play aids material requests to the API object from RetrofitClient: the purchase goods
 * list, the goods dictionary, the tab dictionary, draw goods and banner pictures. Each call hands
 * over the caller's map and returns the resulting Flowable without subscribing, so the order of
 * the requests is up to the caller.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.contract.PlayAidsMaterialContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PlayAidsMaterialModel implements PlayAidsMaterialContract.Model {
    @Override
    public Flowable<PurchaseGoodsListBean> getPurchaseGoodsList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPruchaseList(params);
    }

    @Override
    public Flowable<GoodsDictionaryListBean> getDictionaryList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getGoodsDictionaryList(params);
    }

    /**
     * The tab dictionary is read from the post data endpoint, which is why it returns a
     * PostDataBean.
     */
    @Override
    public Flowable<PostDataBean> getTabDictionary(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }

    @Override
    public Flowable<DrawGoodsBean> getDrawGoods(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getDrawGoods(params);
    }

    /**
     * Banner pictures come from the same app banner endpoint that
     * GardenPurchaseModel.getHomePageBanner uses.
     */
    @Override
    public Flowable<AppBannerPicBean> getBannerPic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getAppBannerPic(params);
    }
}
