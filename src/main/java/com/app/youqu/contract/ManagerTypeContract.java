/*
 * Each Presenter method matches a Model method with the same name and params map, and the Model's
 * Flowable item type is the argument of one View callback.
 */
package com.app.youqu.contract;

import com.app.youqu.base.BaseView;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * MVP contract for the member centre: members, groups, permissions and posts.
 */
public interface ManagerTypeContract {
    interface Model {
        Flowable<MemberCenterBean> getMemberCenter(HashMap<String, Object> params);
        Flowable<UpdateUserGroupBean> updateUserGroup(HashMap<String, Object> params);
        Flowable<AuthorityManageBean> authorityManage(HashMap<String, Object> params);
        /**
         * Has the same signature as EditPersonInformationContract.getPostDic and returns
         * PostDataBean from the view.activity package.
         */
        Flowable<PostDataBean> getPostDic(HashMap<String, Object> params);
    }

    interface View extends BaseView {
        void getMemberCenterSuccess(MemberCenterBean bean);
        /**
         * Callback for updateUserGroup; the name is spelled uodate, so implementers must use that
         * exact spelling.
         */
        void uodateUserGroupSuccess(UpdateUserGroupBean bean);
        void onAuthorityManageSuccess(AuthorityManageBean bean);
        void onPostDicSuccess(PostDataBean bean);
    }

    interface Presenter {
        void getMemberCenter(HashMap<String, Object> params);
        void updateUserGroup(HashMap<String, Object> params);
        void authorityManage(HashMap<String, Object> params);
        void getPostDic(HashMap<String, Object> params);
    }
}
