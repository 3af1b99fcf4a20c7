/*
 * Groups six collection operations into matching sets. Each Presenter method has a Model method
 * with the same name and parameters, and the Model's Flowable item type is the argument of one
 * View callback. The dictionary call takes no parameters; every other call takes a params map.
 * Deleting garden collections yields ClearGartenCollectionBean, while deleting my collections and
 * saving a garden collection both yield SaveMyCollectionBean.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.ClearGartenCollectionBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.bean.MyCollectionListDicBean;
import com.app.youqu.bean.SaveMyCollectionBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 类描述：收藏：我的收藏和园所收藏列表、删除、加入园所收藏
 */
public interface CollectionContract {
    interface Model {
        Flowable<MyCollectionListDicBean> getMyCollectionListDic();
        Flowable<MyCollectionBean> getMyCollectionList(HashMap<String, Object> params);
        /**
         * Shares MyCollectionBean with getMyCollectionList, so the View tells the two results
         * apart only by which callback fires.
         */
        Flowable<MyCollectionBean> getMyGartenCollectionList(HashMap<String, Object> params);
        Flowable<SaveMyCollectionBean> deleteMyCollections(HashMap<String, Object> params);
        Flowable<ClearGartenCollectionBean> deleteMyGartenCollections(HashMap<String, Object> params);
        Flowable<SaveMyCollectionBean> saveMyGartenCollection(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onMyCollectionListDicSuccess(MyCollectionListDicBean bean);
        void onMyCollectionListSuccess(MyCollectionBean bean);
        void onMyGartenCollectionListSuccess(MyCollectionBean bean);
        void onDeleteMyCollectionsSuccess(SaveMyCollectionBean bean);
        void onDeleteMyGartenCollectionsSuccess(ClearGartenCollectionBean bean);
        void onSaveMyGartenCollectionSuccess(SaveMyCollectionBean bean);
    }

    interface Presenter {
        void getMyCollectionListDic();
        void getMyCollectionList(HashMap<String, Object> params);
        void getMyGartenCollectionList(HashMap<String, Object> params);
        void deleteMyCollections(HashMap<String, Object> params);
        void deleteMyGartenCollections(HashMap<String, Object> params);
        void saveMyGartenCollection(HashMap<String, Object> params);
    }
}
