/*
 * Shows a resource screen made of a banner carousel, a grid of four shortcut icons and a paged
 * list of hot recommendations, each of which opens a web-based detail screen. initView attaches a
 * ResourcebankPresenter and requests page 1 and the banner. The presenter answers through
 * setBannerData, onHotRecommendSuccess or onError. Pull-to-refresh and load-more reach onRefresh
 * and onLoaderMore through RefreshLoadIntegration, and both move pageIndex and request again. The
 * SmartRefreshLayout's state when a response arrives decides whether the list is appended,
 * replaced or has its page rolled back, so pageIndex, resultList and that state are shared by all
 * these paths.
 */
package com.app.youqu.view.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView

import com.app.youqu.R
import com.app.youqu.adapter.RecoursebankOptionAdapter
import com.app.youqu.adapter.RecoursebankRecommendAdapter
import com.app.youqu.base.BaseMvpFragment
import com.app.youqu.bean.DefineBannerDataBean
import com.app.youqu.bean.DefineRecommendBean
import com.app.youqu.bean.ErrorCodeBean
import com.app.youqu.bean.HotRecommendBean
import com.app.youqu.bean.IndexBannerBean
import com.app.youqu.contract.ResourcebankContract
import com.app.youqu.presenter.ResourcebankPresenter
import com.app.youqu.utils.ScreenUtils
import com.app.youqu.utils.SharedUtils
import com.app.youqu.utils.ToastUtil
import com.app.youqu.utils.UserPermissionsUtils
import com.app.youqu.utils.imageutils.GlideRoundTransform
import com.app.youqu.utils.refresh.RefreshLoadIntegration
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity
import com.app.youqu.view.activity.web.WebActivity
import com.app.youqu.weight.XGridView
import com.app.youqu.weight.XListView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.stx.xhb.xbanner.XBanner

/**
 * Acts as the View for ResourcebankPresenter and as the refresh/load listener for
 * RefreshLoadIntegration, so network results and gestures both feed into the same list and page
 * counter.
 */
class ResourcebankFragment : BaseMvpFragment<ResourcebankPresenter>(), ResourcebankContract.View,
    RefreshLoadIntegration.RefreshLoaderListener {

    private lateinit var scrollView: ScrollView
    private lateinit var imgSeatch: ImageView

    private lateinit var imgProposal: ImageView
    private lateinit var gridOption:XGridView
    private lateinit var listRecommend:XListView

    private lateinit var smartRefreshLayout: SmartRefreshLayout

    /**
     * The single list that recommendAdapter shows and that the list click handler indexes by
     * position, so it must be handed to the adapter again after every change.
     */
    private var resultList: MutableList<HotRecommendBean.ResultObjectBean> = ArrayList()
    private lateinit var integration: RefreshLoadIntegration

    private lateinit var optionAdapter:RecoursebankOptionAdapter
    private lateinit var recommendAdapter:RecoursebankRecommendAdapter

    private val optionList: ArrayList<Int> = ArrayList()
    private val recommendList: ArrayList<DefineRecommendBean> = ArrayList()

    private val bannerUrlList: ArrayList<DefineBannerDataBean> = ArrayList()

    private val sharedUtils = SharedUtils()
    private val hotMap: HashMap<String, Any> = HashMap()

    /**
     * One-based page number. It is raised before a load-more request and lowered again by
     * finishFailedPage when that request fails.
     */
    private var pageIndex = 1

    private val bannerMap: HashMap<String, Any> = HashMap()
    private lateinit var rlBanner: RelativeLayout
    private lateinit var mBanner: XBanner

    /**
     * The banner is shown only for a SUCCESS code with at least two zykList entries. A null list,
     * an empty list or a single entry hides rlBanner. Any other code only shows the server
     * message.
     */
    override fun setBannerData(bean: IndexBannerBean) {
        if (bean.code == ErrorCodeBean.SUCCESS) {
            if (bean.resultObject.zykList != null && bean.resultObject.zykList.size>1) {
                rlBanner.visibility = View.VISIBLE
                // This line is reached only when size > 1, so autoplay is always switched on here.
                mBanner.setAutoPlayAble(if (bean.resultObject.zykList.size > 1) true else false)
                mBanner.setIsClipChildrenMode(true)
                mBanner.setBannerData(R.layout.layout_xbanner_imageview, bean.resultObject.zykList)
                // The listener is replaced on each successful call and reads from this bean, so
                // position indexes the zykList that was passed to setBannerData just above.
                mBanner.setOnItemClickListener(object : XBanner.OnItemClickListener {
                    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                        // In tourist mode the tap is consumed and nothing opens.
                        if (UserPermissionsUtils.checkTouristMode(activity))
                            return
                        // Entries with an empty link do nothing when tapped.
                        if (!TextUtils.isEmpty(bean.resultObject.zykList[position].advtHrefUrl)) {

                            // Type 0 opens the immersive EnvironmentCaseDetailsActivity with the
                            // link as detailsUrl. Type 1 opens WebActivity with the link as
                            // baseUrl. Any other type is ignored.
                            when (bean.resultObject.zykList[position].interactiveType) {
                                0 -> {
                                    val intent =
                                        Intent(activity, EnvironmentCaseDetailsActivity::class.java)
                                    intent.putExtra(
                                        "detailsUrl",
                                        bean.resultObject.zykList[position].advtHrefUrl
                                    )
                                    intent.putExtra(
                                        "title",
                                        bean.resultObject.zykList[position].advtName
                                    )
                                    intent.putExtra(
                                        "courseImg",
                                        bean.resultObject.zykList[position].advtPicUrl
                                    )
                                    intent.putExtra("isImmerse", "Y")
                                    startActivity(intent)

                                }
                                1 -> {
                                    val intent =
                                        Intent(activity, WebActivity::class.java)
                                    intent.putExtra(
                                        "title",
                                        bean.resultObject.zykList[position].advtName
                                    )
                                    intent.putExtra(
                                        "baseUrl",
                                        bean.resultObject.zykList[position].advtHrefUrl
                                    )
                                    intent.putExtra(
                                        "courseImg",
                                        bean.resultObject.zykList[position].advtPicUrl
                                    )
                                    startActivity(intent)

                                }
                            }
                        }

                    }
                })
            } else {
                rlBanner.visibility = View.GONE
            }
        } else {
            ToastUtil.ToastLongShow(bean.message)
        }
    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    /**
     * Ends whichever refresh or load-more is in progress, rolling back pageIndex for a load-more,
     * before showing the error.
     */
    override fun onError(throwable: Throwable?) {
        finishFailedPage()
        ToastUtil.showErrorToast(throwable)
    }


    override fun initLoadDialog() {
    }

    /**
     * A refresh restarts at page 1 and also reloads the banner, while load-more fetches only the
     * next list page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        pageIndex = 1
        getHotRecomment(pageIndex)
        getBanner()
    }

    override fun onLoaderMore(refreshLayout: RefreshLayout?) {
        // Incremented before the request so the new page number is sent. For example, 2 becomes 3,
        // and a failure brings it back to 2.
        pageIndex += 1
        getHotRecomment(pageIndex)
    }

    /**
     * 获取最新热门列表数据
     * */
    override fun onHotRecommendSuccess(bean: HotRecommendBean) {
        // A Loading state means this answers a load-more, so the page is appended. Any other
        // state, including the first load from initView when no gesture is active, replaces the
        // list.
        if (bean.code == ErrorCodeBean.SUCCESS) {
            if (smartRefreshLayout.state == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore()
                resultList.addAll(bean.resultObject)
                recommendAdapter.setData(resultList)
                // A page shorter than the page size of 10 is taken as the last page. For example,
                // 7 items on page 3 stop further load-more.
                if (bean.resultObject.size < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return
            } else if (smartRefreshLayout.state == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Refresh and first-load results land here and discard the old pages, so resultList
            // holds only page 1.
            resultList.clear()
            resultList.addAll(bean.resultObject)
            recommendAdapter.setData(resultList)
            // resultList was just replaced by this page, so its size equals the page size. For
            // example, 4 results means there is no second page.
            if (resultList.size < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        } else {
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
            pageIndex -= 1
        } else if (smartRefreshLayout.state == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_resourcebank
    }

    /**
     * The requests go out before the views below are assigned. The callbacks use
     * smartRefreshLayout, rlBanner, mBanner and recommendAdapter, so they must not run before this
     * method returns.
     */
    override fun initView(v: View?) {
        mPresenter = ResourcebankPresenter()
        mPresenter.attachView(this)
        getHotRecomment(pageIndex)
        getBanner()
        // v is asserted non-null, so a null root view throws here.
        scrollView = v!!.findViewById(R.id.scrollView)
        scrollView.smoothScrollTo(0, 0)
        imgSeatch = v!!.findViewById(R.id.img_search)
        imgSeatch.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent =
                    Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                // The current user id from UserPermissionsUtils is appended to the page route, and
                // isImmerse asks the detail screen for its immersive mode.
                intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#/newsSearch/${UserPermissionsUtils.getUserId(activity!!)}")
                intent.putExtra("isImmerse", "Y")
                startActivity(intent)
            }
        })
        imgProposal = v!!.findViewById(R.id.img_proposal)
        imgProposal.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent =
                    Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#/newsIdea/${UserPermissionsUtils.getUserId(activity!!)}")
                intent.putExtra("isImmerse", "Y")
                startActivity(intent)
            }
        })
        gridOption = v!!.findViewById(R.id.grid_option)
        gridOption!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each position opens the same detail screen with a different list route. The
                // positions follow the order in which the icons are added to optionList below, and
                // any other position does nothing.
                when(position){
                    0->{//资讯
                        val intent =
                            Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                        intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#"+"/newsList/zx/${UserPermissionsUtils.getUserId(activity!!)}")

                        intent.putExtra("isImmerse", "Y")
                        startActivity(intent)
                    }
                    1->{//干货
                        val intent =
                            Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                        intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#"+"/newsList/gl/${UserPermissionsUtils.getUserId(activity!!)}")

                        intent.putExtra("isImmerse", "Y")
                        startActivity(intent)
                    }
                    2->{//备单
                        val intent =
                            Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                        intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#"+"/newsList/bd/${UserPermissionsUtils.getUserId(activity!!)}")

                        intent.putExtra("isImmerse", "Y")
                        startActivity(intent)
                    }
                    3->{//培训
                        val intent =
                            Intent(activity!!, EnvironmentCaseDetailsActivity::class.java)
                        intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#"+"/newsList/px/${UserPermissionsUtils.getUserId(activity!!)}")

                        intent.putExtra("isImmerse", "Y")
                        startActivity(intent)
                    }
                }
            }
        })
        listRecommend = v!!.findViewById(R.id.list_recommend)

        smartRefreshLayout =v!!.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        rlBanner = v!!.findViewById(R.id.rl_banner)
        mBanner = v!!.findViewById(R.id.banner)


        // Fixes the banner at full width and 154 dp, converted to pixels for the current screen
        // density.
        val height = ScreenUtils.dp2px(activity,154)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        mBanner.layoutParams = params

        // Routes pull and load gestures on smartRefreshLayout to this fragment's onRefresh and
        // onLoaderMore.
        integration = RefreshLoadIntegration(activity!!,smartRefreshLayout)
        integration.setRefreshLoaderListener(this)
        smartRefreshLayout.setEnableLoadMore(true)


        // Cleared first so that running initView again does not duplicate the four icons. This
        // order defines the grid positions handled above.
        optionList.clear()
        optionList.add(R.mipmap.option_consult)
        optionList.add(R.mipmap.option_taste)
        optionList.add(R.mipmap.option_form)
        optionList.add(R.mipmap.option_train)
        optionAdapter = RecoursebankOptionAdapter(activity!!,optionList)
        gridOption.adapter = optionAdapter

        for (i in 0..2){
            val banner = DefineBannerDataBean()
            banner.imgUrl = "http://image.app.example//upload/20191017/18364969201518.jpg"
            bannerUrlList.add(banner)
        }
        // The adapter is given the same resultList instance that onHotRecommendSuccess later
        // fills.
        recommendAdapter = RecoursebankRecommendAdapter(activity!!,resultList)
        listRecommend.adapter = recommendAdapter

        listRecommend.setOnItemClickListener(object :AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Tourist mode blocks opening a recommendation, as it does for banner taps.
                if(UserPermissionsUtils.checkTouristMode(activity))
                    return
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("title", resultList[position].title)
                intent.putExtra("baseUrl", resultList[position].hrefUrl)
                // When an item has no shareUrl, its hrefUrl is sent as the share link instead.
                if (!TextUtils.isEmpty(resultList[position].shareUrl)) {
                    intent.putExtra("shareUrl", resultList[position].shareUrl)
                }else{
                    intent.putExtra("shareUrl", resultList[position].hrefUrl)
                }
                intent.putExtra("isShare", resultList[position].isShare)
                intent.putExtra("courseImg", resultList[position].picUrl)
                startActivity(intent)
            }
        })

        // xBannerAdapter is a property initialized at construction, so it is already set when this
        // line runs even though it is declared further down.
        mBanner.loadImage(xBannerAdapter)

    }

    /**
     * hotMap is reused, so it is cleared first and carries only these two keys. pageSize must stay
     * in step with the check against 10 in onHotRecommendSuccess.
     */
    private fun getHotRecomment(pageIndex: Int) {
        hotMap.clear()
        hotMap.put("pageSize", 10)
        hotMap.put("pageIndex", pageIndex)
        mPresenter.getHotRecommned(hotMap)
    }

    /**
     * Reads userId from shared storage on each call, so a refresh sends whichever user is stored
     * at that moment. A null activity throws here.
     */
    private fun getBanner() {
        bannerMap.clear()
        bannerMap["userId"] = sharedUtils.getShared_info("userId", activity!!)
        bannerMap["rpType"] = "zykbanner"
        mPresenter.getBannerData(bannerMap)
    }

    /**
     * Binds each banner page. The model is cast to ZykListBean because setBannerData passes
     * zykList, and the view is the ImageView from layout_xbanner_imageview. Glide rounds the
     * image, caches it on disk and shows a placeholder image when loading fails.
     */
    var xBannerAdapter: XBanner.XBannerAdapter = object : XBanner.XBannerAdapter {
        override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
            val imageView = view as ImageView
            val resultObjectBean = model as IndexBannerBean.ResultObjectBean.ZykListBean

            Glide.with(activity!!)
                .load(resultObjectBean.advtPicUrl)
                .apply(RequestOptions.bitmapTransform(GlideRoundTransform(activity)))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.errorOf(R.mipmap.tab_zanwutupian))
                .into(imageView)
        }
    }
}
