/*
 * Loads a play aids goods list along with filter dictionaries, category tabs and recommended
 * books. Presenter methods take the same map as the Model methods they mirror. getPurchaseList
 * pairs with Model getPurchaseGoodsList, and that result reaches onPurchaseListSuccess; the other
 * three keep the same name on both sides.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the play aids list: goods, filters, category tabs and recommended books.
 */
public interface PlayAidsContract {
    interface Model {
        Flowable<PurchaseGoodsListBean> getPurchaseGoodsList(HashMap<String, Object> params);
        Flowable<GoodsDictionaryListBean> getDictionaryList(HashMap<String, Object> params);
        /**
         * Tab entries arrive as PostDataBean, the same result type used for the post and report
         * reason dictionaries in these contracts.
         */
        Flowable<PostDataBean> getTabDictionary(HashMap<String, Object> params);
        Flowable<RecommendBookBean> getRecommendBook(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onPurchaseListSuccess(PurchaseGoodsListBean bean);
        void onDictionaryList(GoodsDictionaryListBean bean);
        void onTabDictionary(PostDataBean bean);
        void onRecommendBookSuccess(RecommendBookBean bean);
    }

    interface Presenter {
        void getPurchaseList(HashMap<String, Object> params);
        void getDictionaryList(HashMap<String, Object> params);
        void getTabDictionary(HashMap<String, Object> params);
        void getRecommendBook(HashMap<String, Object> params);
    }
}
