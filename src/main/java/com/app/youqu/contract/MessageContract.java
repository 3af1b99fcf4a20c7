/*
 * Takes params as a Map rather than a HashMap, so any Map implementation can be passed. The View
 * receives the message list through onMyMessageListSuccess and also declares an unread count
 * callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.MyMsgListBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * MVP contract for the message centre.
 */
public interface MessageContract {
    interface Model {
        Flowable<MyMsgListBean> getMyMessageList(Map<String, Object> params);
    }

    interface View extends BaseView {
        void onMyMessageListSuccess(MyMsgListBean bean);
        void onGetUnReadMsgCount(UnReadMsgCountBean bean);
    }

    interface Presenter {
        void getMyMessageList(Map<String, Object> params);
    }
}
