/*
 * Lists order messages and updates their read status. Both calls check that the view is attached
 * and run the model's Flowable through RxScheduler.Flo_io_main and bindAutoDispose, but only the
 * list load shows and hides a loading indicator.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.DealMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.DealMessageContract;
import com.app.youqu.model.DealMessageModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the order messages list.
 */
public class DealMessagePresenter extends BasePresenter<DealMessageContract.View>
        implements DealMessageContract.Presenter {

    private DealMessageModel model = new DealMessageModel();

    /**
     * The indicator is hidden in both callbacks, so a failed list load doesn't leave it on screen.
     */
    @Override
    public void getDealMsgList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getDealMsgList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<DealMsgListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onMsgSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    /**
     * Marks messages as read with no loading indicator. Success goes to onUpdateStatusSuccess, and
     * failure goes to the same onError the list load uses, so the view can't tell the two apart
     * from that callback.
     */
    @Override
    public void updateMsgReadStatus(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.updateMsgReadStatus(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<UpdateMsgReadStatusBean>bindAutoDispose())
                .subscribe(bean -> mView.onUpdateStatusSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
