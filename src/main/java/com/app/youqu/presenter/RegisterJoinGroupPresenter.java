/*
 * Connects a RegisterJoinGroupModel to the attached view for six requests: searching for a group,
 * submitting a pass code, joining a kindergarten, and loading a post dictionary, a Qiniuyun URL
 * and a device token save. Each method returns early when no view is attached. Otherwise it
 * subscribes to the model call through RxScheduler.Flo_io_main and the view's bindAutoDispose and
 * reports the outcome to the view. Only submitPassCode and addToKindergarten show loading; in
 * both, the view callback runs before hideLoading. Two error consumers also write to Logcat under
 * TAG.
 */
package com.app.youqu.presenter;

import android.util.Log;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.AddToKindergartenBean;
import com.app.youqu.bean.PassCodeBean;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.RegisterJoinGroupBean;
import com.app.youqu.bean.SaveDeviceTokenBean;
import com.app.youqu.contract.RegisterJoinGroupContract;
import com.app.youqu.model.RegisterJoinGroupModel;
import com.app.youqu.utils.netutils.RxScheduler;
import com.app.youqu.view.activity.PostDataBean;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RegisterJoinGroupPresenter extends BasePresenter<RegisterJoinGroupContract.View>
        implements RegisterJoinGroupContract.Presenter {
    /**
     * Log tag for the Log.e calls in the searchGroup and getQiniuyunURL error consumers.
     */
    private static final String TAG = "RegisterJoinGroupPresen";
    /**
     * Shared by every request below; created once with the presenter.
     */
    private RegisterJoinGroupModel model = new RegisterJoinGroupModel();
    /**
     * Returns without sending anything when no view is attached, so mView is never touched after
     * the view is gone.
     */
    @Override
    public void searchGroup(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // searchGroup goes through model.searchGroup, and the result arrives at onSearchSuccess. No
        // loading indicator is shown for this request.
        model.searchGroup(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RegisterJoinGroupBean>() {
                    @Override
                    public void accept(RegisterJoinGroupBean registerJoinGroupBean) throws Exception {
                             mView.onSearchSuccess(registerJoinGroupBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        Log.e(TAG, "accept: 333344444" );
                    }
                });
    }

    /**
     * The model method is SubmitPassCode with a capital S; it is called with the caller's map
     * unchanged.
     */
    @Override
    public void submitPassCode(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request and hidden in both consumers. Each outcome therefore
        // leaves the indicator off once the view has been told.
        mView.showLoading();
        model.SubmitPassCode(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PassCodeBean>() {
                    @Override
                    public void accept(PassCodeBean passCodeBean) throws Exception {
                        // The view callback runs while loading is still shown, and hideLoading
                        // follows. This order differs from the other presenters' requests and
                        // decides whether onSubmitPassCode sees the indicator.
                        mView.onSubmitPassCode(passCodeBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same shape as submitPassCode: loading around the request, with onAddToKindergarten or
     * onError called before hideLoading.
     */
    @Override
    public void addToKindergarten(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.addToKindergarten(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AddToKindergartenBean>() {
                    @Override
                    public void accept(AddToKindergartenBean addToKindergartenBean) throws Exception {
                        mView.onAddToKindergarten(addToKindergartenBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });


    }

    /**
     * The post dictionary is fetched without a loading indicator; the PostDataBean goes to
     * onPostDicSuccess.
     */
    @Override
    public void getPostDic(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.getPostDic(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<PostDataBean>() {
                    @Override
                    public void accept(PostDataBean postDataBean) throws Exception {
                        mView.onPostDicSuccess(postDataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * The only request here that takes no parameter map; model.getQiniuyunURL is called with no
     * arguments. The QiniuyunUrlBean goes to onQiuNiuYunURLSuccess, and a failure is logged and
     * then passed to onError.
     */
    @Override
    public void getQiniuyunURL() {
        if (!isViewAttached()) {
            return;
        }
        model.getQiniuyunURL()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<QiniuyunUrlBean>() {
                    @Override
                    public void accept(QiniuyunUrlBean qiniuyunUrlBean) throws Exception {
                        mView.onQiuNiuYunURLSuccess(qiniuyunUrlBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: 22222" );
                        mView.onError(throwable);
                    }
                });
    }

    /**
     * Sends the device token map through model.saveDeviceToken; a failure reaches the view's
     * onError like the other requests.
     */
    @Override
    public void saveDeviceToken(HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        model.saveDeviceToken(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<SaveDeviceTokenBean>() {
                    @Override
                    public void accept(SaveDeviceTokenBean saveDeviceTokenBean) throws Exception {
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }
}
