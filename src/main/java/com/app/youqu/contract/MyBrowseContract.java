/*
 * Each Presenter method matches a Model method with the same name and params map, and that
 * method's Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.DeleteBrowseRecordBean;
import com.app.youqu.bean.MyCollectionBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 类描述：我的浏览：浏览记录列表、删除浏览记录
 */
public interface MyBrowseContract {
    interface Model {
        /**
         * The browse list reuses MyCollectionBean, the type of the collection lists.
         */
        Flowable<MyCollectionBean> getMyBrowseRecord(HashMap<String, Object> params);
        Flowable<DeleteBrowseRecordBean> deleteMyBrowseRecord(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onMyBrowseRecordSuccess(MyCollectionBean bean);
        void onDeleteMyBrowseRecordSuccess(DeleteBrowseRecordBean bean);
    }

    interface Presenter {
        void getMyBrowseRecord(HashMap<String, Object> params);
        void deleteMyBrowseRecord(HashMap<String, Object> params);
    }
}
