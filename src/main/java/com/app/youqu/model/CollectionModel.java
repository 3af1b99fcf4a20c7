/*
 * Forwards each collection request to the API object from RetrofitClient.getInstance() and returns
 * the Flowable unchanged. No threading or error handling is added, so the subscriber decides both.
 * It covers the collection dictionary, the two collection lists, and removing or saving
 * collections.
 */
package com.app.youqu.model;

import com.app.youqu.bean.ClearGartenCollectionBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.bean.MyCollectionListDicBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.CollectionContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class CollectionModel implements CollectionContract.Model {
    @Override
    public Flowable<MyCollectionListDicBean> getMyCollectionListDic() {
        return RetrofitClient.getInstance().getApi().getMyCollectionListDic();
    }

    @Override
    public Flowable<MyCollectionBean> getMyCollectionList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getMyCollectionList(params);
    }

    @Override
    public Flowable<MyCollectionBean> getMyGartenCollectionList(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getMyGartenCollectionList(params);
    }

    /**
     * Deleting ordinary collections calls the API's cancelMyCollection, and its result shares
     * SaveMyCollectionBean with saveMyGartenCollection.
     */
    @Override
    public Flowable<SaveMyCollectionBean> deleteMyCollections(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().cancelMyCollection(params);
    }

    /**
     * Garten deletions call the API's clearGartenCollectionList and return their own bean type.
     */
    @Override
    public Flowable<ClearGartenCollectionBean> deleteMyGartenCollections(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().clearGartenCollectionList(params);
    }

    @Override
    public Flowable<SaveMyCollectionBean> saveMyGartenCollection(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveMyGartenCollection(params);
    }
}
