/*
 * Runs two requests for an attached view through MainModel: a version check and a logout. Each is
 * composed with RxScheduler.Flo_io_main(), converted through bindAutoDispose and answered by a
 * success or an error consumer. Only logout shows the loading indicator, and it hides it on both
 * outcomes; the version check reports without touching the indicator.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.VersionInfoBean;
import com.app.youqu.contract.MainContract;
import com.app.youqu.model.MainModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：主页Presenter
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Created with the presenter and shared by both requests.
     */
    private MainModel mainModel = new MainModel();

    @Override
    public void updateVersition(HashMap<String,Object> data) {
        if (!isViewAttached()){
            return;
        }
        // No loading indicator for the version check, so the consumers only forward the
        // VersionInfoBean or the Throwable.
        mainModel.updateVersition(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<VersionInfoBean>() {
                    @Override
                    public void accept(VersionInfoBean versionInfoBean) throws Exception {
                        mView.updateVersitionSuccess(versionInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void logout(HashMap<String, Object> data) {
        if (!isViewAttached()){
            return;
        }
        // Shown before the request; each consumer hides it first, so a failed logout leaves no
        // indicator open when onError runs.
        mView.showLoading();
        mainModel.logout(data)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginOutBean>() {
                    @Override
                    public void accept(LoginOutBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onLoginOutSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }
}
