/*
 * Passes the profile editor's requests to the shared Retrofit API without changing them, and
 * returns each call as a Flowable that the presenter schedules and subscribes to.
 */
package com.app.youqu.model;

import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.contract.EditPersonInformationContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class EditPersonInformationModel implements EditPersonInformationContract.Model {
    /**
     * Loads the dictionary through getPostData, the same endpoint that the manager form and the
     * report-reason lookup call.
     */
    @Override
    public Flowable<PostDataBean> getPostDic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }

    @Override
    public Flowable<EditPersonInformationBean> savePersonInformation(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().savePersoninformation(params);
    }
}
