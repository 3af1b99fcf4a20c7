/*
 * Sends a buyer appointment or repair request through RepairGardenModel and reports the outcome to
 * the attached view. Nothing is requested while no view is attached. The loading indicator is
 * shown first and hidden on both success and failure, before the bean or the error reaches the
 * view.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.RepairGardenBean;
import com.app.youqu.contract.RepairGardenContract;
import com.app.youqu.model.RepairGardenModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.Map;

/**
 * Presenter for buyer appointments and repair requests.
 */
public class RepairGardenPresenter extends BasePresenter<RepairGardenContract.View>
        implements RepairGardenContract.Presenter {

    private RepairGardenModel model = new RepairGardenModel();

    @Override
    public void saveRepairAppointmentBuy(Map<String, ?> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Flo_io_main runs the request on the io scheduler and delivers the result on the main
        // thread, so both view callbacks below run on the main thread.
        model.saveRepairAppointmentBuy(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<RepairGardenBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onSaveSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
