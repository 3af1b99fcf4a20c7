/*
 * Loads and saves the user's personal information through one PersonInformationModel. Both calls
 * are guarded by the attached-view check, show loading while they run, and clear it in both
 * branches before calling the view. The save does not reload the information; only an
 * EditPersonInformationBean comes back.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.bean.PersonInformationBean;
import com.app.youqu.contract.PersonInformationContract;
import com.app.youqu.model.PersonInformationModel;
import com.app.youqu.utils.netutils.RxScheduler;

import java.util.HashMap;

/**
 * Presenter for personal information: load and save.
 */
public class PersonInformationPresenter extends BasePresenter<PersonInformationContract.View>
        implements PersonInformationContract.Presenter {

    /**
     * One model per presenter, used by both the load and the save.
     */
    private PersonInformationModel model = new PersonInformationModel();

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
    public void updatePersonInformation(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // The edited fields travel in params as given, and nothing here checks them before the
        // request is made.
        mView.showLoading();
        model.updatePersonInformation(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<EditPersonInformationBean>bindAutoDispose())
                .subscribe(bean -> {
                    mView.hideLoading();
                    mView.onUpdatePersonInformationSuccess(bean);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable);
                });
    }
}
