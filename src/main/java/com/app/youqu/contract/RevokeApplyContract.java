/*
 * Revokes a pending application in one call. Its result is typed LoginOutBean, the same bean the
 * settings logout returns, and it reaches onRvokeSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.LoginOutBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for revoking a pending application.
 */
public interface RevokeApplyContract {
    interface Model {
        Flowable<LoginOutBean> revokeApply(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onRvokeSuccess(LoginOutBean bean);
    }

    interface Presenter {
        void revokeApply(HashMap<String, Object> params);
    }
}
