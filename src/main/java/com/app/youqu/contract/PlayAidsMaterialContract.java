/*
 * Loads a play aids material list: goods, filter dictionaries, category tabs, draw goods and a
 * banner. The first three calls repeat the play aids list contract with identical signatures.
 * getDrawGoods and getBannerPic are added on top, and each Model result feeds one View callback of
 * the same bean type.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the play aids material list: goods, filters, category tabs, draw goods and banner.
 */
public interface PlayAidsMaterialContract {
    interface Model {
        Flowable<PurchaseGoodsListBean> getPurchaseGoodsList(HashMap<String, Object> params);
        Flowable<GoodsDictionaryListBean> getDictionaryList(HashMap<String, Object> params);
        Flowable<PostDataBean> getTabDictionary(HashMap<String, Object> params);
        /**
         * Draw goods come back as DrawGoodsBean and reach onDrawGoodsListSuccess, not the purchase
         * list callback.
         */
        Flowable<DrawGoodsBean> getDrawGoods(HashMap<String, Object> params);
        /**
         * The banner uses AppBannerPicBean, the same bean the resource library list returns.
         */
        Flowable<AppBannerPicBean> getBannerPic(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onPurchaseListSuccess(PurchaseGoodsListBean bean);
        void onDictionaryList(GoodsDictionaryListBean bean);
        void onTabDictionary(PostDataBean bean);
        void onDrawGoodsListSuccess(DrawGoodsBean bean);
        void onBannerSuccess(AppBannerPicBean bean);
    }

    interface Presenter {
        void getPurchaseList(HashMap<String, Object> params);
        void getDictionaryList(HashMap<String, Object> params);
        void getTabDictionary(HashMap<String, Object> params);
        void getDrawGoods(HashMap<String, Object> params);
        void getBannerPic(HashMap<String, Object> params);
    }
}
