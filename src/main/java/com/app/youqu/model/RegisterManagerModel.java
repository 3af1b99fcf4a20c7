/*
 * Saves the manager application form and loads the dictionary it picks values from, both as direct
 * forwards to the API.
 */
package com.app.youqu.model;

import com.app.youqu.bean.SaveApplyManageInforBean;
import com.app.youqu.contract.RegisterManagerContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterManagerModel implements RegisterManagerContract.Model {
    @Override
    public Flowable<SaveApplyManageInforBean> saveApplyManageInfor(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().saveApplyManageInfor(params);
    }

    /**
     * getPostData is the same dictionary endpoint that the profile editor and the report-reason
     * lookup call.
     */
    @Override
    public Flowable<PostDataBean> getPostDic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }
}
