/*
 * Forwards member center, user group update, authority management and post dictionary requests to
 * the API object from RetrofitClient. Each method passes the caller's map as it stands and returns
 * the endpoint's Flowable, and the class keeps no state.
 */
package com.app.youqu.model;

import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.utils.netutils.RetrofitClient;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ManagerTypeModel implements ManagerTypeContract.Model {
    @Override
    public Flowable<MemberCenterBean> getMemberCenter(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getMemberCenter(params);
    }

    @Override
    public Flowable<UpdateUserGroupBean> updateUserGroup(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().updateUserGroup(params);
    }

    @Override
    public Flowable<AuthorityManageBean> authorityManage(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().authorityManage(params);
    }

    /**
     * The post dictionary comes from the post data endpoint, which the tab dictionary methods of
     * both play aids models also use.
     */
    @Override
    public Flowable<PostDataBean> getPostDic(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApi().getPostData(params);
    }
}
