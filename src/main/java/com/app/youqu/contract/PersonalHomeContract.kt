/*
 * Covers a personal home page's circle posts: listing them, liking one and deleting one. Each
 * action has a Presenter method and a Model method, which take the same parameter map, and the
 * Model method returns a Flowable of the action's bean. A success callback on the View receives
 * that bean.
 */
package com.app.youqu.contract

import com.app.youqu.base.BaseView
import com.app.youqu.bean.CircleDynamicLikeBean
import com.app.youqu.bean.CircleDynamicListBean
import com.app.youqu.bean.DeleteCircleDynamicBean

import io.reactivex.Flowable

interface PersonalHomeContract{
    interface View : BaseView {
        fun getCircleDynamicListSuccess(bean: CircleDynamicListBean)
        fun saveCircleDynamicLikeSuccess(bean: CircleDynamicLikeBean)
        fun deleteCircleDynamicSuccess(bean: DeleteCircleDynamicBean)

    }

    interface Model{
        fun getCircleDynamicList(params: HashMap<String, Any>): Flowable<CircleDynamicListBean>
        fun saveCircleDynamicLike(params: HashMap<String, Any>): Flowable<CircleDynamicLikeBean>
        fun deleteCircleDynamic(params: HashMap<String, Any>): Flowable<DeleteCircleDynamicBean>
    }

    interface Presenter{
        fun getCircleDynamicList(params: HashMap<String, Any>)
        fun saveCircleDynamicLike(params: HashMap<String, Any>)
        fun deleteCircleDynamic(params: HashMap<String, Any>)
    }
}
