/*
 * Shows the signed-in user's own circle posts in a paged pull-to-refresh list, with their avatar
 * and nickname above it. initView finds the views, builds the presenter and adapter, wires the
 * adapter callbacks and asks for page 1. After that, the refresh and load-more callbacks call
 * getCircleDynamicList, and the presenter answers through the contract methods. Those answers read
 * the refresh layout's current state to decide whether to append a page or replace the list, so
 * resultList, pageIndex and that state are shared by all of them. Delete and like requests go
 * through the same presenter.
 */
package com.app.youqu.view.fragment.circle

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.youqu.R
import com.app.youqu.adapter.CircleDetailsAdapter
import com.app.youqu.base.BaseMvpFragment
import com.app.youqu.bean.CircleDynamicLikeBean
import com.app.youqu.bean.CircleDynamicListBean
import com.app.youqu.bean.DeleteCircleDynamicBean
import com.app.youqu.bean.ErrorCodeBean
import com.app.youqu.contract.PersonalHomeContract
import com.app.youqu.presenter.PersonalHomePresenter
import com.app.youqu.utils.GlideEngine
import com.app.youqu.utils.SharedUtils
import com.app.youqu.utils.ToastUtil
import com.app.youqu.utils.refresh.RefreshLoadIntegration
import com.app.youqu.view.activity.circle.UnpublishedActivity
import com.app.youqu.weight.DialogUtils
import com.awen.photo.photopick.controller.PhotoPagerConfig
import com.kaopiz.kprogresshud.KProgressHUD
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * Serves as the view for PersonalHomeContract and receives refresh and load-more calls from the
 * RefreshLoadIntegration that initView registers.
 */
class PersonalHomeFragment : BaseMvpFragment<PersonalHomePresenter>(), PersonalHomeContract.View, RefreshLoadIntegration.RefreshLoaderListener {

    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var list_circle: ListView
    private lateinit var imgAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var noData: RelativeLayout
    private lateinit var tvNodata: TextView
    private lateinit var btnUnrelease: Button
    private lateinit var mSubmitHud: KProgressHUD
    private lateinit var circleDetailsAdapter: CircleDetailsAdapter
    /**
     * Reused for every list request, and cleared and refilled each time so that no keys from an
     * earlier call linger.
     */
    private var circleDynamicMap = HashMap<String, Any>()
    var deleteMap = HashMap<String, Any>()
    var likeMap = HashMap<String, Any>()
    /**
     * The adapter is built on this list and gets it again through setData, so positions from the
     * adapter callbacks index straight into it.
     */
    var resultList: MutableList<CircleDynamicListBean.ResultObjectBean> = ArrayList()
    var mSharedUtils = SharedUtils()
    /**
     * The row chosen for deletion. It is set when the dialog is confirmed and read when
     * deleteCircleDynamicSuccess arrives, so a second confirmed delete before the first reply
     * overwrites it.
     */
    var mPosition = 0
    private var pageIndex = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_personalhome
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Page numbers are 1-based. Because the state is then Refreshing, not Loading, the success
        // handler replaces the list instead of appending.
        pageIndex = 1
        getCircleDynamicList(pageIndex)
    }

    override fun onLoaderMore(refreshLayout: RefreshLayout?) {
        // The index advances before the request, so the first load-more asks for page 2; a failed
        // load-more takes it back.
        pageIndex++
        getCircleDynamicList(pageIndex)
    }

    /**
     * The layout state picks the branch. For example, if load-more for page 3 brings 4 posts, they
     * are appended and no-more-data is set. Any other state, including the first load from
     * initView, replaces the whole list.
     */
    override fun getCircleDynamicListSuccess(bean: CircleDynamicListBean) {
        if (bean.code == ErrorCodeBean.SUCCESS) {
            if (smartRefreshLayout.state == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore()
                resultList.addAll(bean.resultObject)
                circleDetailsAdapter.setData(resultList)
                // fewer than a full page means there is nothing more to load
                if (bean.resultObject.size < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // The first load from initView is not in the Refreshing state, so no refresh is
                // finished, but the list is still replaced.
                if (smartRefreshLayout.state == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh()
                }
                resultList.clear()
                resultList.addAll(bean.resultObject)
                circleDetailsAdapter.setData(resultList)
                // If a refresh brings 7 posts, for instance, load-more is turned off at once.
                if (resultList.size < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                // An empty result hides the list and shows the no-data panel instead.
                if (resultList.size <= 0) {
                    list_circle.visibility = View.GONE
                    noData.visibility = View.VISIBLE
                } else {
                    list_circle.visibility = View.VISIBLE
                    noData.visibility = View.GONE
                }
            }
        } else {
            // A non-success code from the server ends the page the same way a thrown error does in
            // onError.
            finishFailedPage()
            ToastUtil.ToastLongShow(bean.message)
        }

    }

    /**
     * Ends the refresh or load-more that a failed request answered. A failed load-more takes its
     * page number back, so the next one asks for the same page.
     */
    private fun finishFailedPage() {
        if (smartRefreshLayout.state == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore()
            pageIndex--
        } else if (smartRefreshLayout.state == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * The row was already changed in onLikeClick before the request was sent, so the reply is not
     * used.
     */
    override fun saveCircleDynamicLikeSuccess(bean: CircleDynamicLikeBean) {
    }

    override fun deleteCircleDynamicSuccess(bean: DeleteCircleDynamicBean) {
        if (bean.code == ErrorCodeBean.SUCCESS) {
            // Removes the row whose position was stored when the delete was confirmed.
            circleDetailsAdapter.removeItem(mPosition)
            ToastUtil.ToastShortShow("删除成功")
        } else {
            ToastUtil.ToastShortShow(bean.message)
        }
    }

    override fun showLoading() {
        mSubmitHud.show()
    }

    override fun hideLoading() {
        mSubmitHud.dismiss()
    }

    /**
     * Network errors end the pending refresh or load-more the same way as server failures.
     */
    override fun onError(throwable: Throwable?) {
        finishFailedPage()
        ToastUtil.ToastShortShow(throwable?.message)
    }

    override fun initView(view: View?) {
        // The first lookup casts its result, so a null view fails here before the later !! calls
        // run.
        smartRefreshLayout = view?.findViewById(R.id.smartRefreshLayout) as SmartRefreshLayout
        list_circle = view!!.findViewById(R.id.list_circle)
        imgAvatar = view!!.findViewById(R.id.img_avatar)
        tvName = view!!.findViewById(R.id.tv_name)
        noData = view!!.findViewById(R.id.rl_nodate)
        tvNodata = view!!.findViewById(R.id.tv_nodate)
        tvNodata.text = "您还未发布幼圈"
        btnUnrelease = view!!.findViewById(R.id.btn_unrelease)
        // Opens UnpublishedActivity.
        btnUnrelease.setOnClickListener {
            val intent = Intent()
            intent.setClass(activity, UnpublishedActivity::class.java)
            startActivity(intent)
        }

        // Avatar and nickname are read through SharedUtils under the keys "avatar" and "nickName".
        GlideEngine.getGlide(activity).loadCircleImage(mSharedUtils.getShared_info("avatar",activity), imgAvatar, 0)
        tvName.text = mSharedUtils.getShared_info("nickName",activity)
        RefreshLoadIntegration(activity, smartRefreshLayout)
                .setRefreshLoaderListener(this)
        // The presenter must be attached before the getCircleDynamicList call at the end of this
        // method, because that call uses mPresenter!!.
        mPresenter = PersonalHomePresenter()
        mPresenter?.attachView(this)

        circleDetailsAdapter = CircleDetailsAdapter(activity, resultList)
        circleDetailsAdapter.setType(2)
        list_circle.adapter = circleDetailsAdapter

        circleDetailsAdapter.setOnClickListener(object : CircleDetailsAdapter.OnClickListener {

            override fun onMoreClick(position: Int, view: View?) {

                DialogUtils.showConfirmDialog(activity, "是否删除此条幼圈", getString(R.string.str_hint), getString(R.string.str_affirm), getString(R.string.cancel), object : DialogUtils.DoClickListener {
                    override fun finishActivity() {
                    }

                    // Runs on confirm. It stores the position for deleteCircleDynamicSuccess and
                    // takes the post id from resultList at that position.
                    override fun doSomething(string: String?) {
                        mPosition = position
                        deleteMap.clear()
                        deleteMap["userId"] = mSharedUtils.getShared_info("userId",activity)
                        deleteMap["dynamicId"] = resultList[position].id
                        mPresenter!!.deleteCircleDynamic(deleteMap)
                    }
                })
            }

            override fun onShadeClick(position: Int) {
            }

            override fun onSeeHomeDetailsClick(position: Int) {
            }


            // Copies the post's picture URLs into a new list for the pager, which opens at the
            // tapped image.
            override fun onSeeBigPictureClick(position: Int, imgPosition: Int) {
                var list:ArrayList<String> = ArrayList()
                for (uri in resultList[position].picUrlList){
                    list.add(uri)
                }
                PhotoPagerConfig.Builder(activity).setBigImageUrls( list)
                        .setSavaImage(true)
                        .setPosition(imgPosition)
                        .setOpenDownAnimate(false)
                        .build()
            }

            // Changes the row before the request is sent. With likeCount 5 and isLike "N", the row
            // shows 6, stores 6 and marks "Y". Any value other than "N" counts as liked and is
            // decremented. The same request is sent whether liking or unliking.
            override fun onLikeClick(position: Int, imgLike: ImageView?, tvLikeNum: TextView?) {
                val dataBean = resultList[position]
                val isLike = dataBean.isLike
                var likeCount = dataBean.likeCount
                if (isLike.equals("N")) {
                    imgLike?.setImageResource(R.mipmap.icon_zan_select)
                    // The label is set from likeCount + 1 before the increment, so the shown value
                    // and the stored value agree.
                    tvLikeNum?.text = (likeCount + 1).toString() + ""
                    tvLikeNum?.setTextColor(resources.getColor(R.color.text_transparent60))
                    likeCount++
                    dataBean.likeCount = likeCount
                    dataBean.isLike = "Y"
                } else {
                    imgLike?.setImageResource(R.mipmap.icon_zan_unselect)
                    tvLikeNum?.text = (likeCount - 1).toString() + ""
                    tvLikeNum?.setTextColor(resources.getColor(R.color.garyMain))
                    likeCount--
                    dataBean.likeCount = likeCount
                    dataBean.isLike = "N"
                }

                likeMap.clear()
                likeMap["userId"] = mSharedUtils.getShared_info("userId",activity)
                likeMap["dynamicId"] = dataBean.id
                mPresenter!!.saveCircleDynamicLike(likeMap)
            }
        })

        getCircleDynamicList(pageIndex)

    }

    /**
     * Builds the non-cancellable loading HUD with an animated custom view. mSubmitHud is lateinit,
     * so calling showLoading or hideLoading before this has run would throw.
     */
    override fun initLoadDialog() {
        val imageView = ImageView(activity)
        imageView.setBackgroundResource(R.drawable.loading_animation)
        val animationDrawable = imageView.background as AnimationDrawable
        animationDrawable.start()
        mSubmitHud = KProgressHUD.create(activity)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(resources.getColor(R.color.colorWhite))
                .setCancellable(false)
    }


    /**
     * The same stored userId fills both pubUserId and userId, so the list holds the user's own
     * posts, limited to those with authStatus "Y".
     */
    fun getCircleDynamicList(pageIndex: Int) {
        circleDynamicMap.clear()
        circleDynamicMap["pubUserId"] = mSharedUtils.getShared_info("userId",activity)
        circleDynamicMap["authStatus"] = "Y"
        circleDynamicMap["pageIndex"] = pageIndex
        // This page size must match the 10 used in getCircleDynamicListSuccess to detect the last
        // page.
        circleDynamicMap["pageSize"] = 10
        circleDynamicMap["userId"] = mSharedUtils.getShared_info("userId",activity)
        mPresenter!!.getCircleDynamicList(circleDynamicMap)
    }
}
