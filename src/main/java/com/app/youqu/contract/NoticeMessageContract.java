/*
 * Mirrors DealMessageContract for notices with a list call and a read-status update. Each
 * Presenter method matches a Model method with the same name and params map.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.NoticeMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the notice messages list.
 */
public interface NoticeMessageContract {
    interface Model {
        Flowable<NoticeMsgListBean> getNoticeMsgList(HashMap<String, Object> params);
        Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getNoticeMsgSuccess(NoticeMsgListBean bean);
        /**
         * Receives the same UpdateMsgReadStatusBean that DealMessageContract passes to
         * onUpdateStatusSuccess.
         */
        void updateMsgReadStatusSuccess(UpdateMsgReadStatusBean bean);
    }

    interface Presenter {
        void getNoticeMsgList(HashMap<String, Object> params);
        void updateMsgReadStatus(HashMap<String, Object> params);
    }
}
