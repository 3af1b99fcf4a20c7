/*
 * Loads banner and hot-recommendation data for the resource bank view. Each request returns at
 * once when no view is attached. Otherwise it runs the model's Flowable through
 * RxScheduler.Flo_io_main and binds it with the view's bindAutoDispose. It then passes the result
 * or any error back to the view.
 */
package com.app.youqu.presenter

import com.app.youqu.base.BasePresenter
import com.app.youqu.contract.ResourcebankContract
import com.app.youqu.model.ResourcebankModel
import com.app.youqu.utils.netutils.RxScheduler

import io.reactivex.functions.Consumer

import java.util.HashMap

class ResourcebankPresenter : BasePresenter<ResourcebankContract.View>(), ResourcebankContract.Presenter {
    private var model = ResourcebankModel()

    override fun getBannerData(map: HashMap<String,Any>) {
        // The early return keeps mView untouched when no view is attached, and no request is
        // started.
        if (!isViewAttached()) {
            return
        }
        model.getBanner(map)
            .compose(RxScheduler.Flo_io_main())
            .`as`(mView.bindAutoDispose())
            .subscribe(Consumer {
                mView.setBannerData(it)
            } , Consumer{
                // Both requests send failures to the same onError callback.
                mView.onError(it)
            })
    }

    override fun getHotRecommned(map: HashMap<String,Any>) {
        if (!isViewAttached()) {
            return
        }
        model.getHotRecommned(map)
            .compose(RxScheduler.Flo_io_main())
            .`as`(mView.bindAutoDispose())
            .subscribe(Consumer {
                mView.onHotRecommendSuccess(it)
            } , Consumer{
                mView.onError(it)
            })
    }

}
