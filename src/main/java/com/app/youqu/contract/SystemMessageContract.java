/*
 * Loads the system message list and changes a message's read status. Each Presenter method mirrors
 * a Model method with the same map. Each result has its own View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the system messages list.
 */
public interface SystemMessageContract {
    interface Model {
        Flowable<SystemMsgListBean> getSystemMsgList(HashMap<String, Object> params);
        /**
         * Has the same name and bean type as the read status call of the deal message model.
         */
        Flowable<UpdateMsgReadStatusBean> updateMsgReadStatus(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onMsgSuccess(SystemMsgListBean bean);
        void onUpdateStatusSuccess(UpdateMsgReadStatusBean bean);
    }

    interface Presenter {
        void getSystemMsgList(HashMap<String, Object> params);
        void updateMsgReadStatus(HashMap<String, Object> params);
    }
}
