/*
 * Declares the MVP pieces for saving a custom book order. The Model returns a Flowable of
 * CustomBookListBean for a params map, the Presenter takes the same map, and the View receives the
 * bean in saveBookOrderSuccess.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.CustomBookListBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for ordering a custom book list.
 */
public interface CustomBookListContract {
    interface Model {
        Flowable<CustomBookListBean> saveBookOrder(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void saveBookOrderSuccess(CustomBookListBean bean);
    }

    interface Presenter {
        void saveBookOrder(HashMap<String, Object> params);
    }
}
