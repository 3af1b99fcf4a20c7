/*
 * Declares the password change. The Model's modifyPsd turns a params Map of any implementation
 * into a Flowable of ModifyPasswordBean, and the View receives the bean in onModifySuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.ModifyPasswordBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * MVP contract for changing the login password.
 */
public interface ModifyPasswordContract {
    interface Model {
        Flowable<ModifyPasswordBean> modifyPsd(Map<String, Object> params);
    }

    interface View extends BaseView {
        void onModifySuccess(ModifyPasswordBean bean);
    }

    interface Presenter {
        void modifyPsd(Map<String, Object> params);
    }
}
