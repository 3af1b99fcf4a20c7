/*
 * Pairs loading personal information with updating it. Each Presenter method matches a Model
 * method with the same name and params map, and that method's Flowable item type is the argument
 * of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.PersonInformationBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for personal information: load and save.
 */
public interface PersonInformationContract {
    interface Model {
        Flowable<PersonInformationBean> getPersonInformation(HashMap<String, Object> params);
        /**
         * Returns EditPersonInformationBean, the same type that EditPersonInformationContract's
         * savePersonInformation returns.
         */
        Flowable<EditPersonInformationBean> updatePersonInformation(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getPersonInformationSuccess(PersonInformationBean bean);
        void onUpdatePersonInformationSuccess(EditPersonInformationBean bean);
    }

    interface Presenter {
        void getPersonInformation(HashMap<String, Object> params);
        void updatePersonInformation(HashMap<String, Object> params);
    }
}
