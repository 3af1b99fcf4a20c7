/*
 * Pairs the resource bank's banner and hot-recommendation requests with View callbacks. The
 * Presenter's getBannerData corresponds to the Model's getBanner, whose Flowable emits the
 * IndexBannerBean that setBannerData receives.
 */
package com.app.youqu.contract

import com.app.youqu.base.BaseView
import com.app.youqu.bean.HotRecommendBean
import com.app.youqu.bean.IndexBannerBean

import io.reactivex.Flowable

interface ResourcebankContract {

    interface View : BaseView {

        fun setBannerData(bean: IndexBannerBean)

        fun onHotRecommendSuccess(bean: HotRecommendBean)
    }

    interface Model {

        fun getBanner(params: HashMap<String, Any>): Flowable<IndexBannerBean>

        fun getHotRecommned(params: HashMap<String, Any>): Flowable<HotRecommendBean>
    }

    interface Presenter {

        fun getBannerData(params: HashMap<String, Any>)

        fun getHotRecommned(params: HashMap<String, Any>)
    }
}
