/*
 * Loads and deletes browse records. The list result is parsed as MyCollectionBean, the same type
 * the collection list parses, and the delete returns its own bean.
 */
package com.app.youqu.model;

import com.app.youqu.bean.DeleteBrowseRecordBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.contract.MyBrowseContract;
import com.app.youqu.utils.netutils.RetrofitClient;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MyBrowseModel implements MyBrowseContract.Model {
    @Override
    public Flowable<MyCollectionBean> getMyBrowseRecord(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getMyBrowseRecord(params);
    }

    /**
     * Deletion params are forwarded as given, so the caller's map alone decides which records go.
     */
    @Override
    public Flowable<DeleteBrowseRecordBean> deleteMyBrowseRecord(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().deleteMyBrowseRecord(params);
    }
}
