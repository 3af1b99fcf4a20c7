/*
 * Follows the same layout for an indoor design screen. Banner, design content and unread-count
 * requests each have a Presenter entry point and a Model method that returns a Flowable. A View
 * callback receives the resulting bean, so the content bean type is shared with the classroom
 * contract.
 */
package com.app.youqu.contract

import com.app.youqu.base.BaseView
import com.app.youqu.bean.EnvironmentcreationBean
import com.app.youqu.bean.HomePagesBannerBean
import com.app.youqu.bean.UnReadMsgCountBean

import io.reactivex.Flowable

interface IndoorDesignContract{
    interface View : BaseView {
        fun onBannerSuccess(mBean: HomePagesBannerBean)
        fun onIndoorDesignSuccess( mBean: EnvironmentcreationBean)
        fun onGetUnReadMsgCount(mBean: UnReadMsgCountBean)

    }

    interface Model{
        fun getBannerData(params: HashMap<String, Any>): Flowable<HomePagesBannerBean>
        fun getIndoorDesignData(params: HashMap<String, Any>): Flowable<EnvironmentcreationBean>
        fun getUnReadMsgCount(params: HashMap<String, Any>): Flowable<UnReadMsgCountBean>

    }

    interface Presenter{
        fun getBannerData(params: HashMap<String, Any>)
        fun getIndoorDesignData(params: HashMap<String, Any>)
        fun getUnReadMsgCount(params: HashMap<String, Any>)

    }
}
