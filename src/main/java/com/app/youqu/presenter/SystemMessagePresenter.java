/*
 * Loads the system message list and updates a message's read status, both through
 * SystemMessageModel. The list load shows the loading indicator and hides it on both outcomes; the
 * read-status update runs without one and sends its result to onUpdateStatusSuccess. Either call
 * is skipped when no view is attached.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.SystemMessageContract;
import com.app.youqu.model.SystemMessageModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the system messages list.
 */
public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.View>
        implements SystemMessageContract.Presenter {

    private SystemMessageModel model = new SystemMessageModel();

    @Override
    public void getSystemMsgList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Hidden again first in both callbacks below, so the indicator closes after the list
        // arrives or the request fails.
        mView.showLoading();
        model.getSystemMsgList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<SystemMsgListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onMsgSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void updateMsgReadStatus(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // No showLoading/hideLoading pair here, unlike getSystemMsgList; params go to the model
        // unchanged and errors still reach onError.
        model.updateMsgReadStatus(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<UpdateMsgReadStatusBean>bindAutoDispose())
                .subscribe(bean -> mView.onUpdateStatusSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
