/*
 * Pairs a version check with logout. Each Presenter method has a Model method with the same name
 * and params map, and that method's Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.VersionInfoBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the main screen: version check and logout.
 */
public interface MainContract {
    interface Model {
        /**
         * Yields VersionInfoBean, whose entries carry the download URL and the force-update flag.
         */
        Flowable<VersionInfoBean> updateVersition(HashMap<String, Object> params);
        Flowable<LoginOutBean> logout(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void updateVersitionSuccess(VersionInfoBean bean);
        void onLoginOutSuccess(LoginOutBean bean);
    }

    interface Presenter {
        void updateVersition(HashMap<String, Object> params);
        void logout(HashMap<String, Object> params);
    }
}
