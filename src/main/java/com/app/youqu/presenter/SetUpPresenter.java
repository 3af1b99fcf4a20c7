/*
 * Drives the settings screen. Logout, the push-status update and WeChat binding each take a map of
 * request parameters, get a Flowable from SetUpModel, apply the RxScheduler.Flo_io_main
 * transformer and subscribe within the converter from the view's bindAutoDispose, then hand the
 * bean or Throwable back to the view. Cache size, cache clearing and the notice-permission check
 * run synchronously and report straight to the view. The view reference mView comes from
 * BasePresenter. The three network methods return early when isViewAttached is false, so they must
 * be called after the view attaches.
 */
package com.app.youqu.presenter;

import com.app.youqu.app.YqApplication;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.IsPushBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.contract.SetUpContract;
import com.app.youqu.model.SetUpModel;
import com.app.youqu.utils.CacheUtil;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class SetUpPresenter  extends BasePresenter<SetUpContract.View> implements SetUpContract.Presenter{

    /**
     * One model is created per presenter and reused for every request below.
     */
    private SetUpModel model;
    public SetUpPresenter(){
        model = new SetUpModel();
    }

    @Override
    public void loginOut(HashMap<String, Object> map) {
        // With no attached view there is nothing to show loading on or report to, so the request
        // is never built.
        if (isViewAttached()==false){
            return;
        }
        // Both the success and the error callback hide this indicator, so it is cleared however
        // the request ends.
        mView.showLoading();
        model.loginOut(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginOutBean>() {
                    @Override
                    public void accept(LoginOutBean loginOutBean) throws Exception {
                        mView.hideLoading();
                        mView.onLoginOutSuccess(loginOutBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void getCacheSize() {
        try {
            // If measuring throws, the exception is caught below and only printed, so on failure
            // the view is never given a size.
            mView.setCacheSize(CacheUtil.getTotalCacheSize(YqApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCache() {
        CacheUtil.clearAllCache(YqApplication.getInstance());
        // The view gets a fixed literal right after clearing; the cache is not measured again.
        mView.clearCache("0K");
    }

    @Override
    public void getNoticePermissions(BaseMvpActivity mContext) {
        // Runs synchronously with the passed activity, and the model's result goes to the view
        // unchanged.
        mView.onNoticePermissions(model.getNoticePermissions(mContext));
    }

    @Override
    public void updatePushStatus(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        // Unlike loginOut, no loading indicator is shown, so the callbacks only forward the result
        // or the error.
        model.updatePushStatus(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<IsPushBean>() {
                    @Override
                    public void accept(IsPushBean isPushBean) throws Exception {
                        mView.updatePushStatusSuccess(isPushBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void bindWeChatByUserId(HashMap<String, Object> map) {
        if (isViewAttached()==false){
            return;
        }
        mView.showLoading();
        // Follows the same loading, subscribe and hide sequence as loginOut, with the NullBodyBean
        // forwarded to onWeChatBindSuccess.
        model.bindWeChatByUserId(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<NullBodyBean>() {
                    @Override
                    public void accept(NullBodyBean nullBodyBean) throws Exception {
                        mView.hideLoading();
                        mView.onWeChatBindSuccess(nullBodyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                });
    }
}
