/*
 * Loads the user's message list through a MessageModel and passes it to the attached view, with a
 * loading indicator that is cleared on success and on error alike.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.MyMsgListBean;
import com.app.youqu.contract.MessageContract;
import com.app.youqu.model.MessageModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.Map;

/**
 * Presenter for the message centre.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View>
        implements MessageContract.Presenter {

    private MessageModel model = new MessageModel();

    /**
     * Accepts any Map rather than a HashMap, unlike most presenters here, and passes the map to
     * the model untouched.
     */
    @Override
    public void getMyMessageList(Map<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getMyMessageList(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<MyMsgListBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onMyMessageListSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
