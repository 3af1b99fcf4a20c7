/*
 * Builds the home screen from three independent requests: the index banner, the home-page banner
 * and a paged list of recommended goods. The index-banner response fills a top Banner and three
 * entry grids (ycm, hjcs, yfw), converting each section into one shared item type. The home-page
 * banner response fills an auto-cycling SliderLayout and a vertical roll list. Recommendations are
 * paged by pull-to-refresh and load-more; the refresh also reloads both banners. The
 * unread-message count is requested on every onResume to switch the message icon. Most navigation
 * first calls UserPermissionsUtils.checkTouristMode and stops when it returns true, and grid and
 * banner taps also send a click-statistics request.
 */
package com.app.youqu.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.app.youqu.R;
import com.app.youqu.adapter.AppBannerPicAdapter;
import com.app.youqu.adapter.GardenPurchaseAdapter;
import com.app.youqu.adapter.HomeRollAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HomeMicrospotBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.HomeRecommendBean;
import com.app.youqu.bean.IndexBannerBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.HomeContract;
import com.app.youqu.presenter.HomePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.imageutils.GlideImageLoader;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.EnvironmentcreationActivity;
import com.app.youqu.view.activity.GardenPurchaseActivity;
import com.app.youqu.view.activity.GardenServiceActivity;
import com.app.youqu.view.activity.MessageActivity;
import com.app.youqu.view.activity.SearchActivity;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.weight.XGridView;
import com.app.youqu.weight.XListView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：首页：轮播图、园所采购/环境创设/园所服务入口、推荐列表、优选推荐商品
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.edt_search)
    TextView edtSearch;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rollListView)
    XListView rollListView;
    @BindView(R.id.optimumListView)
    XGridView optimumListView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.bannerRoot)
    RelativeLayout mBannerRoot;
    @BindView(R.id.ll_ycm)
    LinearLayout llYcm;
    @BindView(R.id.grid_ycm)
    XGridView gridYcm;
    @BindView(R.id.ll_hjcs)
    LinearLayout llHjcs;
    @BindView(R.id.grid_hjcs)
    XGridView gridHjcs;
    @BindView(R.id.ll_yfw)
    LinearLayout llYfw;
    @BindView(R.id.grid_yfw)
    XGridView gridYfw;

    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    private GardenPurchaseAdapter recommendAdapter;
    /**
     * Backing list of recommendAdapter, changed in place and followed by notifyDataSetChanged.
     */
    private List<PurchaseGoodsListBean.ResultObjectBean> recommendList = new ArrayList<>();
    /**
     * These four lists are the data of the Banner and the three grid adapters and are read by
     * their click listeners. setPicList refills them in place, so the adapters and listeners keep
     * seeing the same list instances.
     */
    private List<AppBannerPicBean.ResultListBean> rollList = new ArrayList<>();
    private List<AppBannerPicBean.ResultListBean> ycmList = new ArrayList<>();
    private List<AppBannerPicBean.ResultListBean> hjcsList = new ArrayList<>();
    private List<AppBannerPicBean.ResultListBean> yfwList = new ArrayList<>();
    /**
     * Reused for every recommendation request and cleared first in getRecommend.
     */
    private HashMap<String, Object> recommendMap = new HashMap<>();
    /**
     * One-based page of the recommendation list. loadData resets it to 1 and onLoaderMore raises
     * it.
     */
    private int pageIndex = 1;
    /**
     * Records whether the slider's auto cycle was started, so onDestroyView stops it only in that
     * case.
     */
    private boolean isCarousel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached before loadData at the end of initView sends the first
        // requests.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        new RefreshLoadIntegration(getActivity(), smartRefreshLayout).setRefreshLoaderListener(this);
        edtSearch.setOnClickListener(this);
        imgNews.setOnClickListener(this);

        recommendAdapter = new GardenPurchaseAdapter(getActivity(), recommendList, 3);
        optimumListView.setAdapter(recommendAdapter);
        optimumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If tourist mode blocks the tap, nothing else happens; otherwise the goods detail
                // page opens with the goods link, id, name and image.
                if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
                PurchaseGoodsListBean.ResultObjectBean bean = recommendList.get(position);
                Intent intent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                intent.putExtra("baseUrl", bean.getGoodsDetailLink());
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getName());
                intent.putExtra("courseImg", bean.getCourseShowImg());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });
        //园所采购
        gridYcm.setAdapter(new AppBannerPicAdapter(getActivity(), ycmList));
        gridYcm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is counted before navigating. The item's advtCode is also passed as
                // the "type" extra to GardenPurchaseActivity.
                updateClickStatistics(ycmList.get(position).getAdvtCode());
                Intent intent = new Intent(getActivity(), GardenPurchaseActivity.class);
                intent.putExtra("type", ycmList.get(position).getAdvtCode());
                startActivity(intent);
            }
        });
        //环境创设
        gridHjcs.setAdapter(new AppBannerPicAdapter(getActivity(), hjcsList));
        gridHjcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item in this grid opens the same activity; the item only decides which
                // advtCode is counted.
                updateClickStatistics(hjcsList.get(position).getAdvtCode());
                startActivity(new Intent(getActivity(), EnvironmentcreationActivity.class));
            }
        });
        //园所服务：按条目的advtCode打开对应的tab
        gridYfw.setAdapter(new AppBannerPicAdapter(getActivity(), yfwList));
        gridYfw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the two grids above, this one checks tourist mode before counting the
                // click, so a blocked tap sends no statistics.
                if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
                updateClickStatistics(yfwList.get(position).getAdvtCode());
                Intent intent = new Intent(getActivity(), GardenServiceActivity.class);
                intent.putExtra("type", yfwList.get(position).getAdvtCode());
                startActivity(intent);
            }
        });
        // The image loader must be set before onIndexBanner calls setImages and start.
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions index rollList because onIndexBanner builds the image list from
                // rollList in the same order.
                openAdvert(rollList.get(position));
            }
        });
        loadData();
    }

    @Override
    protected void initLoadDialog() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showErrorToast(e);
    }

    private void loadData() {
        // One map serves both banner requests; the userId is read from shared storage on each
        // call.
        HashMap<String, Object> bannerMap = new HashMap<>();
        bannerMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        bannerMap.put("rpType", "index");
        mPresenter.getIndexBanner(bannerMap);
        mPresenter.getHomePageBanner(bannerMap);
        // Recommendations start again at page 1 on the initial load and on every pull-to-refresh.
        pageIndex = 1;
        getRecommend(pageIndex);
    }

    private void getRecommend(int pageIndex) {
        recommendMap.clear();
        recommendMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        recommendMap.put("pageIndex", pageIndex);
        // A page size of 10 pairs with the size < 10 checks in onReCommendSuccess, which use a
        // short page to detect the last page.
        recommendMap.put("pageSize", 10);
        mPresenter.getHomePageRecommend(recommendMap);
    }

    @Override
    public void onIndexBanner(IndexBannerBean bean) {
        // A success code with no result object is handled like a failure and only shows the server
        // message.
        if (bean.getCode() == ErrorCodeBean.SUCCESS && bean.getResultObject() != null) {
            IndexBannerBean.ResultObjectBean result = bean.getResultObject();
            setPicList(rollList, result.getRollbannerList());
            setPicList(ycmList, result.getYcmList());
            setPicList(hjcsList, result.getHjcsList());
            setPicList(yfwList, result.getYfwList());
            // Built in rollList order, so the clicked banner position maps back to the same
            // rollList item.
            List<String> images = new ArrayList<>();
            for (AppBannerPicBean.ResultListBean item : rollList) {
                images.add(item.getAdvtPicUrl());
            }
            // With no images the banner is hidden, though setImages and start still run with the
            // empty list.
            banner.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
            banner.setImages(images);
            banner.start();
            llYcm.setVisibility(ycmList.size() > 0 ? View.VISIBLE : View.GONE);
            llHjcs.setVisibility(hjcsList.size() > 0 ? View.VISIBLE : View.GONE);
            llYfw.setVisibility(yfwList.size() > 0 ? View.VISIBLE : View.GONE);
            ((AppBannerPicAdapter) gridYcm.getAdapter()).notifyDataSetChanged();
            ((AppBannerPicAdapter) gridHjcs.getAdapter()).notifyDataSetChanged();
            ((AppBannerPicAdapter) gridYfw.getAdapter()).notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    /**
     * 几种广告条目字段相同，转成同一种条目显示和点击
     */
    private void setPicList(List<AppBannerPicBean.ResultListBean> target, List<?> source) {
        // The target is cleared even when the source is null, so a missing section becomes empty
        // and its container is hidden. Each source item is written to JSON and parsed back as
        // AppBannerPicBean.ResultListBean, which copies fields by matching JSON names.
        target.clear();
        if (source != null) {
            target.addAll(JSON.parseArray(JSON.toJSONString(source), AppBannerPicBean.ResultListBean.class));
        }
    }

    @Override
    public void onBannerSuccess(final HomePagesBannerBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS && bean.getResultObject() != null) {
            final List<HomePagesBannerBean.ResultObjectBean.RollbannerListBean> sliderList = bean.getResultObject().getRollbannerList();
            // Old slides are removed first, so a pull-to-refresh does not append a second set.
            slider.removeAllSliders();
            // A null slide list counts as zero slides, which hides the slider area.
            int size = sliderList == null ? 0 : sliderList.size();
            for (int i = 0; i < size; i++) {
                // Each click listener captures its own item, so a tap opens that slide's link,
                // with the same tourist-mode check as the other clicks.
                final HomePagesBannerBean.ResultObjectBean.RollbannerListBean item = sliderList.get(i);
                DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                sliderView.image(item.getAdvtPicUrl());
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView sliderView) {
                        if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
                        openLink(item.getInteractiveType(), item.getAdvtHrefUrl(), item.getAdvtName(), item.getAdvtPicUrl());
                    }
                });
                slider.addSlider(sliderView);
            }
            mBannerRoot.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            slider.setCustomIndicator(customIndicator);
            // Auto cycling only runs with two or more slides; both timing arguments are 3000 ms. A
            // single slide or none stops any cycle left from an earlier response.
            if (size > 1) {
                isCarousel = true;
                slider.startAutoCycle(3000, 3000, true);
            } else {
                isCarousel = false;
                slider.stopAutoCycle();
            }

            final List<HomePagesBannerBean.ResultObjectBean.HomebannerListBean> homebannerList = bean.getResultObject().getHomebannerList();
            // A new adapter and listener are set on each successful response, and the listener
            // captures this same list, so click positions match the rows shown.
            rollListView.setAdapter(new HomeRollAdapter(getActivity(), homebannerList));
            rollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
                    Intent intent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                    // These rows pass the link as "detailsUrl", while the goods clicks pass
                    // "baseUrl" and an id.
                    intent.putExtra("detailsUrl", homebannerList.get(position).getAdvtHrefUrl());
                    intent.putExtra("title", homebannerList.get(position).getAdvtName());
                    intent.putExtra("isImmerse", "Y");
                    startActivity(intent);
                }
            });
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onReCommendSuccess(HomeRecommendBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // A response received while the layout is in the Loading state is a load-more page and
            // is appended; anything else replaces the list. For example, a page of 7 marks the end
            // of the data, and a full page of 10 leaves load-more on.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                recommendList.addAll(bean.getResultObject());
                recommendAdapter.notifyDataSetChanged();
                if (bean.getResultObject().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Clears a no-more-data state left from earlier paging, so load-more works again after
            // a refresh.
            smartRefreshLayout.setNoMoreData(false);
            recommendList.clear();
            recommendList.addAll(bean.getResultObject());
            recommendAdapter.notifyDataSetChanged();
            if (recommendList.size() < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // The plain icon is shown only when all three unread counts are zero; any non-zero
            // count shows the unread icon. A failed call leaves the icon unchanged.
            if (bean.getResultObject().getUnDeal() == 0 && bean.getResultObject().getUnNotice() == 0 && bean.getResultObject().getUnSys() == 0) {
                imgNews.setImageResource(R.mipmap.icon_news);
            } else {
                imgNews.setImageResource(R.mipmap.icon_unnews);
            }
        }
    }

    @Override
    public void onHomeMicrospotSuccess(HomeMicrospotBean bean) {

    }

    private void updateClickStatistics(String advtCode) {
        // A new map is built for each click, so it does not interfere with recommendMap or the
        // banner map.
        HashMap<String, Object> clickMap = new HashMap<>();
        clickMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        clickMap.put("advtCode", advtCode);
        mPresenter.updateClickStatistics(clickMap);
    }

    private void openAdvert(AppBannerPicBean.ResultListBean item) {
        // Used only by the top Banner. The tourist check comes first, so a blocked tap is neither
        // counted nor opened.
        if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
        updateClickStatistics(item.getAdvtCode());
        openLink(item.getInteractiveType(), item.getAdvtHrefUrl(), item.getAdvtName(), item.getAdvtPicUrl());
    }

    /**
     * 0打开详情页，1打开网页
     */
    private void openLink(int interactiveType, String url, String title, String img) {
        // Case 0 passes the link as "detailsUrl" to the detail page, and case 1 passes it as
        // "baseUrl" to WebActivity. Any other interactiveType opens nothing.
        switch (interactiveType) {
            case 0:
                Intent intent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                intent.putExtra("detailsUrl", url);
                intent.putExtra("title", title);
                intent.putExtra("courseImg", img);
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
                break;
            case 1:
                Intent webIntent = new Intent(getActivity(), WebActivity.class);
                webIntent.putExtra("title", title);
                webIntent.putExtra("baseUrl", url);
                webIntent.putExtra("courseImg", img);
                startActivity(webIntent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Search always opens with the fixed type "ycm".
                intent.putExtra("type", "ycm");
                startActivity(intent);
                break;
            case R.id.img_news:
                // Searching stays open in tourist mode, but the message center is gated.
                if (UserPermissionsUtils.checkTouristMode(getActivity())) return;
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads both banners as well as page 1 of the recommendations.
        loadData();
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // Load-more pages only the recommendation list; the banners are untouched.
        pageIndex += 1;
        getRecommend(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the icon reflects messages read on other screens.
        HashMap<String, Object> unReadMsgMap = new HashMap<>();
        unReadMsgMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        mPresenter.getUnReadMsgCount(unReadMsgMap);
    }

    @Override
    public void onDestroyView() {
        // Stops the slider's auto cycle before the view goes away, and only if onBannerSuccess
        // started one.
        if (isCarousel) {
            slider.stopAutoCycle();
        }
        super.onDestroyView();
    }
}
