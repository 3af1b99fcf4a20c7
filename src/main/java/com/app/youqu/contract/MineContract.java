/*
 * Each Presenter method matches a Model method with the same name and params map, and that
 * method's Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.bean.UnReadMsgCountBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the mine tab: personal information and unread count.
 */
public interface MineContract {
    interface Model {
        /**
         * Same call and return type, PersonInformationBean, as
         * PersonInformationContract.getPersonInformation.
         */
        Flowable<PersonInformationBean> getPersonInformation(HashMap<String, Object> params);
        Flowable<UnReadMsgCountBean> getUnReadMsgCount(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getPersonInformationSuccess(PersonInformationBean bean);
        void onGetUnReadMsgCount(UnReadMsgCountBean bean);
    }

    interface Presenter {
        void getPersonInformation(HashMap<String, Object> params);
        void getUnReadMsgCount(HashMap<String, Object> params);
    }
}
