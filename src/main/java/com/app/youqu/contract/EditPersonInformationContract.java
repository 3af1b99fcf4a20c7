/*
 * Each Presenter method matches a Model method with the same name and params map, and the Model's
 * Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 类描述：编辑个人信息：职位字典、保存个人信息
 */
public interface EditPersonInformationContract {
    interface Model {
        /**
         * Returns PostDataBean, which is declared in the view.activity package;
         * ManagerTypeContract.getPostDic returns the same type.
         */
        Flowable<PostDataBean> getPostDic(HashMap<String, Object> params);
        Flowable<EditPersonInformationBean> savePersonInformation(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void onPostDicSuccess(PostDataBean bean);
        void onSavePersonInformationSuccess(EditPersonInformationBean bean);
    }

    interface Presenter {
        void getPostDic(HashMap<String, Object> params);
        void savePersonInformation(HashMap<String, Object> params);
    }
}
