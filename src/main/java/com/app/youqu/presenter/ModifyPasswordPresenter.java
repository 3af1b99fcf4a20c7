/*
 * Sends a password change through a ModifyPasswordModel and reports the outcome to the attached
 * view, keeping a loading indicator up while the request runs.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.ModifyPasswordBean;
import com.app.youqu.contract.ModifyPasswordContract;
import com.app.youqu.model.ModifyPasswordModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.Map;

/**
 * Presenter for changing the login password.
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View>
        implements ModifyPasswordContract.Presenter {

    private ModifyPasswordModel model = new ModifyPasswordModel();

    @Override
    public void modifyPsd(Map<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // The params map is passed on as is. No check on the old or new password is done here.
        mView.showLoading();
        model.modifyPsd(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<ModifyPasswordBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onModifySuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
