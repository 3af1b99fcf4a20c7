/*
 * Fetches the start-up advertisement from StartupAdvertiseModel and hands it to the view's
 * startupAdvertiseSuccess. No loading indicator is shown, nothing is requested when no view is
 * attached, and failures go to onError on the main thread.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.StartupAdvertiseContract;
import com.app.youqu.model.StartupAdvertiseModel;
import com.app.youqu.utils.netutils.RxScheduler;

/**
 * Presenter for the start-up advertisement.
 */
public class StartupAdvertisePresenter extends BasePresenter<StartupAdvertiseContract.View>
        implements StartupAdvertiseContract.Presenter {

    private StartupAdvertiseModel model = new StartupAdvertiseModel();

    @Override
    public void startupAdvertise() {
        if (!isViewAttached()) {
            return;
        }
        model.startupAdvertise()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<StartupAdvertiseBean>bindAutoDispose())
                .subscribe(bean -> mView.startupAdvertiseSuccess(bean),
                        throwable -> mView.onError(throwable));
    }
}
