/*
 * Fetches three independent pieces of startup data for the splash screen: a request token, a
 * Qiniuyun URL and a startup advertisement. Each one is a separate SplashModel Flowable, passed
 * through the RxScheduler.Flo_io_main transformer and subscribed within the view's bindAutoDispose
 * converter. Each result goes to its own view callback, while every failure goes to the single
 * onError plus a log line under TAG. No method calls another, so the requests need no order among
 * themselves. Each does nothing if the view is detached.
 */
package com.app.youqu.presenter;

import android.util.Log;

import com.app.youqu.base.BasePresenter;
import com.app.youqu.bean.QiniuyunUrlBean;
import com.app.youqu.bean.ReqTokenBean;
import com.app.youqu.bean.StartupAdvertiseBean;
import com.app.youqu.contract.SplashContract;
import com.app.youqu.model.SplashModel;
import com.app.youqu.utils.netutils.RxScheduler;

import io.reactivex.functions.Consumer;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter{

    /**
     * Tag for the error log lines; each request logs a different message, so the log shows which
     * one failed even though the view gets the same onError.
     */
    private static final String TAG = "SplashPresenter";
    private SplashModel model;

    public SplashPresenter(){
        model = new SplashModel();
    }

    @Override
    public void getReqToken() {
        if(isViewAttached()==false){
            return;
        }
        // No splash request shows a loading indicator; results reach the view only through its
        // callbacks.
        model.getReqToken()
                .compose( RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ReqTokenBean>() {
                    @Override
                    public void accept(ReqTokenBean reqTokenBean) throws Exception {
                        mView.onSuccess(reqTokenBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        Log.e(TAG, "accept: 111111");
                    }
                });
    }

    @Override
    public void getQiniuyunURL() {
        if(isViewAttached()==false){
            return;
        }
        // Handled like getReqToken, differing only in the result type and the success callback.
        model.getQiniuyunURL()
                .compose( RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<QiniuyunUrlBean>() {
                    @Override
                    public void accept(QiniuyunUrlBean qiniuyunUrlBean) throws Exception {
                        mView.onQiuNiuYunURLSuccess(qiniuyunUrlBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: 22222");
                        mView.onError(throwable);
                    }
                });
    }

    @Override
    public void startupAdvertise() {
        if(isViewAttached()==false){
            return;
        }
        // The advertisement bean is passed to the view as received; this presenter does not
        // inspect it.
        model.startupAdvertise()
                .compose( RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<StartupAdvertiseBean>() {
                    @Override
                    public void accept(StartupAdvertiseBean startupAdvertiseBean) throws Exception {
                        mView.startupAdvertiseSuccess(startupAdvertiseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        Log.e(TAG, "accept: 33333");
                    }
                });
    }
}
