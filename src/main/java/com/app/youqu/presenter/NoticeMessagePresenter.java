/*
 * Lists notice messages and marks them read, both through one NoticeMessageModel, for the attached
 * view. The list is loaded behind a loading indicator. The read-status update runs without one,
 * and its failures still go to onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.NoticeMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.NoticeMessageContract;
import com.app.youqu.model.NoticeMessageModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the notice messages list.
 */
public class NoticeMessagePresenter extends BasePresenter<NoticeMessageContract.View>
        implements NoticeMessageContract.Presenter {

    private NoticeMessageModel model = new NoticeMessageModel();

    @Override
    public void getNoticeMsgList(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getNoticeMsgList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<NoticeMsgListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getNoticeMsgSuccess(bean);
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
        // Nothing here touches the loaded list after the update; the view gets only the
        // UpdateMsgReadStatusBean.
        model.updateMsgReadStatus(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<UpdateMsgReadStatusBean>bindAutoDispose())
                .subscribe(bean -> mView.updateMsgReadStatusSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
