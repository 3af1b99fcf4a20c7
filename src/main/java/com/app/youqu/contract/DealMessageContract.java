/*
 * Pairs loading the order message list with updating a message's read status. Each Presenter
 * method matches a Model method with the same name and params map.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.DealMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the order messages list.
 */
public interface DealMessageContract {
    interface Model {
        Flowable<DealMsgListBean> getDealMsgList(HashMap<String, Object> params);
        /**
         * Returns UpdateMsgReadStatusBean, the same type NoticeMessageContract uses for its
         * read-status update.
         */
        Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onMsgSuccess(DealMsgListBean bean);
        void onUpdateStatusSuccess(UpdateMsgReadStatusBean bean);
    }

    interface Presenter {
        void getDealMsgList(HashMap<String, Object> params);
        void updateMsgReadStatus(HashMap<String, Object> params);
    }
}
