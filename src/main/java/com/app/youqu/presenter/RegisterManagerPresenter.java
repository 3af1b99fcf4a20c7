/*
 * Submits a manager application and fetches post dictionary data, both through one
 * RegisterManagerModel. The submission runs behind a loading indicator; the dictionary is loaded
 * without one. A failure in either call goes to onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.SaveApplyManageInforBean;
import com.app.youqu.contract.RegisterManagerContract;
import com.app.youqu.model.RegisterManagerModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import java.util.HashMap;

/**
 * Presenter for applying as a kindergarten manager.
 */
public class RegisterManagerPresenter extends BasePresenter<RegisterManagerContract.View>
        implements RegisterManagerContract.Presenter {

    private RegisterManagerModel model = new RegisterManagerModel();

    @Override
    public void saveApplyManageInfor(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // hideLoading runs first in both branches, so the indicator is gone before the view
        // handles the result.
        mView.showLoading();
        model.saveApplyManageInfor(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<SaveApplyManageInforBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onApplyManageInforSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void getPostDic(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // This call shows no loading indicator and calls no hideLoading. It can therefore run
        // alongside the submission without clearing the indicator the submission showed.
        model.getPostDic(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<PostDataBean>bindAutoDispose())
                .subscribe(bean -> mView.onPostDicSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
