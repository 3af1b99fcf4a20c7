/*
 * Drives the profile editor: getPostDic loads the dictionary and savePersonInformation saves the
 * form, both through one EditPersonInformationModel. Each checks that the view is attached, shows
 * loading, subscribes through RxScheduler.Flo_io_main and bindAutoDispose, and hides loading in
 * both callbacks before reporting. Results go to onPostDicSuccess or
 * onSavePersonInformationSuccess, and every failure goes to onError.
 */
package com.app.youqu.presenter;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.EditPersonInformationBean;
import com.app.youqu.contract.EditPersonInformationContract;
import com.app.youqu.model.EditPersonInformationModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：编辑个人信息Presenter
 */
public class EditPersonInformationPresenter extends BasePresenter<EditPersonInformationContract.View> implements EditPersonInformationContract.Presenter {

    private EditPersonInformationModel model = new EditPersonInformationModel();

    /**
     * Unlike the collection dictionary load, this one shows a loading indicator while the
     * dictionary is fetched.
     */
    @Override
    public void getPostDic(HashMap<String, Object> data) {
        // Returns before any request when isViewAttached is false, so no indicator is shown and no
        // callback fires.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getPostDic(data)
                .compose(RxScheduler.<PostDataBean>Flo_io_main())
                .as(mView.<PostDataBean>bindAutoDispose())
                .subscribe(new Consumer<PostDataBean>() {
                    @Override
                    public void accept(PostDataBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onPostDicSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }

    /**
     * The map is passed to the model unchanged, so it must already hold every field the save
     * needs.
     */
    @Override
    public void savePersonInformation(HashMap<String, Object> data) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.savePersonInformation(data)
                .compose(RxScheduler.<EditPersonInformationBean>Flo_io_main())
                .as(mView.<EditPersonInformationBean>bindAutoDispose())
                .subscribe(new Consumer<EditPersonInformationBean>() {
                    @Override
                    public void accept(EditPersonInformationBean bean) throws Exception {
                        mView.hideLoading();
                        mView.onSavePersonInformationSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Hiding before onError keeps a failed save from leaving the loading
                        // indicator on screen.
                        mView.hideLoading();
                        mView.onError(e);
                    }
                });
    }
}
