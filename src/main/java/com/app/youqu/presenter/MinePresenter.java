/*
 * Supplies the mine tab with the user's personal information and the unread message count, both
 * fetched through one MineModel. Personal information is loaded behind a loading indicator. The
 * unread count is fetched without showing the indicator, and both calls send failures to onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.MineContract;
import com.app.youqu.model.MineModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for the mine tab: personal information and unread count.
 */
public class MinePresenter extends BasePresenter<MineContract.View>
        implements MineContract.Presenter {

    private MineModel model = new MineModel();

    @Override
    public void getPersonInformation(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getPersonInformation(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<PersonInformationBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.getPersonInformationSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }

    @Override
    public void getUnReadMsgCount(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // There is no showLoading here, so there is no hideLoading to balance. An error still
        // reaches onError, the same callback a failed information load uses.
        model.getUnReadMsgCount(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<UnReadMsgCountBean>bindAutoDispose())
                .subscribe(bean -> mView.onGetUnReadMsgCount(bean),
                        throwable -> mView.onError(throwable));
    }
}
