/*
 * Issues member-center, user-group update, authority-management and post-dictionary requests for
 * an attached view through ManagerTypeModel. Each method returns early with no view, calls the
 * model with the caller's map and composes the result with RxScheduler.Flo_io_main(). It then
 * converts it through bindAutoDispose and routes the bean to a named view callback or the
 * Throwable to onError. The first three requests show the loading indicator and hide it in both
 * consumers; getPostDic does not touch it. PostDataBean comes from the view.activity package
 * rather than the bean package.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AuthorityManageBean;
import com.app.youqu.bean.MemberCenterBean;
import com.app.youqu.bean.UpdateUserGroupBean;
import com.app.youqu.contract.ManagerTypeContract;
import com.app.youqu.model.ManagerTypeModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：权限管理Presenter
 */
public class ManagerTypePresenter extends BasePresenter<ManagerTypeContract.View> implements ManagerTypeContract.Presenter{

    /**
     * Created with the presenter and shared by all four requests.
     */
    private ManagerTypeModel model = new ManagerTypeModel();

    @Override
    public void getMemberCenter(HashMap<String, Object> data) {
        if(!isViewAttached()){
            return;
        }
        // Paired with hideLoading in both consumers, so the indicator does not stay up after
        // either the response or the error.
        mView.showLoading();
        model.getMemberCenter(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MemberCenterBean>() {
                    @Override
                    public void accept(MemberCenterBean bean) throws Exception {
                        mView.hideLoading();
                        mView.getMemberCenterSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void updateUserGroup(HashMap<String, Object> data) {
        if(!isViewAttached()){
            return;
        }
        mView.showLoading();
        // The caller's map is passed unchanged; success is reported through the view's
        // uodateUserGroupSuccess, spelled as the view contract declares it.
        model.updateUserGroup(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UpdateUserGroupBean>() {
                    @Override
                    public void accept(UpdateUserGroupBean bean) throws Exception {
                        mView.hideLoading();
                        mView.uodateUserGroupSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void authorityManage(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        mView.showLoading();
        // Same show/hide pairing as the other guarded requests; the AuthorityManageBean goes to
        // onAuthorityManageSuccess.
        model.authorityManage(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AuthorityManageBean>() {
                    @Override
                    public void accept(AuthorityManageBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onAuthorityManageSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void getPostDic(HashMap<String, Object> data) {
        if(!isViewAttached()){
            return;
        }
        // No loading indicator here, so neither consumer calls hideLoading; a failure still
        // reaches the shared onError.
        model.getPostDic(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PostDataBean>() {
                    @Override
                    public void accept(PostDataBean bean) throws Exception {
                        mView.onPostDicSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }
}
