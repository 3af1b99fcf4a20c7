/*
 * Submits an application to manage a kindergarten, with a post dictionary lookup alongside it.
 * Each Presenter method mirrors a Model method with the same params map. Each result type has
 * exactly one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.SaveApplyManageInforBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for applying as a kindergarten manager.
 */
public interface RegisterManagerContract {
    interface Model {
        Flowable<SaveApplyManageInforBean> saveApplyManageInfor(HashMap<String, Object> params);
        Flowable<PostDataBean> getPostDic(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onApplyManageInforSuccess(SaveApplyManageInforBean bean);
        void onPostDicSuccess(PostDataBean bean);
    }

    interface Presenter {
        void saveApplyManageInfor(HashMap<String, Object> params);
        void getPostDic(HashMap<String, Object> params);
    }
}
