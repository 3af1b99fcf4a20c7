/*
 * Fetches the start-up advert with no arguments. Its StartupAdvertiseBean result goes to
 * startupAdvertiseSuccess, the same as in the splash contract.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.StartupAdvertiseBean;

import io.reactivex.Flowable;

/**
 * MVP contract for the start-up advertisement.
 */
public interface StartupAdvertiseContract {
    interface Model {
        Flowable<StartupAdvertiseBean> startupAdvertise();
    }

    interface View extends BaseView {
        void startupAdvertiseSuccess(StartupAdvertiseBean bean);
    }

    interface Presenter {
        void startupAdvertise();
    }
}
