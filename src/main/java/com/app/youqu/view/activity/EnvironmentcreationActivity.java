/*
 * Lists environment-creation cases in pages of 10, under a banner carousel, with pull-to-refresh
 * and load-more. initView wires the listeners, creates and attaches the presenter, then calls
 * initData. initData requests the banner and page 1. The presenter answers through
 * onEnvironmentCreationSuccess and onBannerSuccess, which fill the list adapter and rebuild the
 * slider. The index field is shared between requests and responses: it tells a response whether to
 * replace or append, and which page to ask for next. onResume refreshes the unread-message icon.
 * List items and banners open detail or web screens, except in tourist mode.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.EnvironmentcreationCaseAdapter;
import com.app.youqu.adapter.OutdoorToysAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.EnvironmentcreationContract;
import com.app.youqu.presenter.EnvironmentcreationPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.web.WebActivity;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnvironmentcreationActivity extends BaseMvpActivity<EnvironmentcreationPresenter> implements EnvironmentcreationContract.View,View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.buttonBackward)
    ImageView buttonBackward;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodata;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.bannerRoot)
    RelativeLayout mBannerRoot;
    @BindView(R.id.slider)
    SliderLayout slider;
    private EnvironmentcreationCaseAdapter classisAdapter;
    private EnvironmentcreationCaseAdapter newestAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<String> classisList = new ArrayList<>();
    private List<String> newestList = new ArrayList<>();
    private HashMap<String, Object> creationMap = new HashMap<>();
    private HashMap<String, Object> unReadMsgMap = new HashMap<>();
    /**
     * Next page to request. It is reset to 1 by initData and advanced only after a full page of 10
     * arrives, so a short page leaves it unchanged.
     */
    private int index = 1;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * The carousel built by the latest banner response, separate from the bound slider field; it
     * is replaced on each response and stopped in onFinish.
     */
    private SliderLayout sliderLayout;
    /**
     * Set once a carousel with more than one image starts cycling; onFinish stops the cycle only
     * when it is set.
     */
    private boolean isCarousel = false;
    @Override
    public int getContentViewId() {
        return R.layout.activity_environmentcreation;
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
        // A refresh is finished only if one is running, but load-more is always finished, so
        // neither spinner stays on after a failed request.
        if (smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
        smartRefresh.finishLoadMore();
        ToastUtil.showErrorToast(e);
    }

    private OutdoorToysAdapter mOutdoorToysAdapter;


    @Override
    public void initView() {
        buttonBackward.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        imgNews.setOnClickListener(this);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // The presenter must exist and be attached before initData, which calls it immediately.
        mPresenter = new EnvironmentcreationPresenter();
        mPresenter.attachView(this);
        initData();
    }

    private void initData() {
        HashMap<String, Object> bannerMap = new HashMap<>();
        // The banner request uses a fixed rpType and the userId stored in shared info.
        bannerMap.put("rpType","hjcs");
        bannerMap.put("userId",sharedUtils.getShared_info("userId",this));
        mPresenter.getHomePageBanner(bannerMap);
        // Resetting to 1 here makes the page-1 response replace the list instead of appending to
        // it.
        index = 1;
        getEnvironmentCreationList(index,"");
    }

    @Override
    public void onFinish() {
        if (sliderLayout != null) {//停止轮播
            if (isCarousel) {
                sliderLayout.stopAutoCycle();
            }
        }
    }

    private KProgressHUD mSubmitHud;
    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))//显示文本
                .setCustomView(imageView)//设置自定义加载图标
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))//设置背景色
                .setCancellable(false);//设置是否可以通过后退取消
    }

    @Override
    public void onEnvironmentCreationSuccess(final EnvironmentcreationBean environmentcreationBean) {
        if (smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
        // A non-success code ends load-more and shows the server message, leaving the current list
        // as it is.
        if (environmentcreationBean.getCode() == ErrorCodeBean.SUCCESS) {

            if (environmentcreationBean.getResultObject().getZxal() != null && environmentcreationBean.getResultObject().getZxal().size() > 0) {

                mListView.setVisibility(View.VISIBLE);
                rlNodate.setVisibility(View.GONE);
                // The first non-empty response creates the adapter. Later responses replace the
                // data when index is 1 and append otherwise. Example: page 1 brings 10 items and
                // index becomes 2; load-more then asks for page 2, and that response is appended.
                if (mOutdoorToysAdapter == null) {
                    mOutdoorToysAdapter = new OutdoorToysAdapter(this, (ArrayList<EnvironmentcreationBean.ResultObjectBean.ZxalBean>) environmentcreationBean.getResultObject().getZxal());
                    mListView.setAdapter(mOutdoorToysAdapter);
                } else {
                    if (index == 1) {
                        mOutdoorToysAdapter.setData(environmentcreationBean);
                    }else {
                        mOutdoorToysAdapter.addData(environmentcreationBean);
                    }
                }
                // A page of 10 items may mean more exist, so index advances. Example: a page of 7
                // items marks no more data and index stays where it is.
                if (environmentcreationBean.getResultObject().getZxal().size() >= 10 && environmentcreationBean.getResultObject().getZxal() != null) {
                    smartRefresh.finishLoadMore();
                    index++;
                }else {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
                // The listener is set again on every non-empty response. It reads the adapter's
                // data at click time, so position i matches the rows shown.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (UserPermissionsUtils.checkTouristMode(EnvironmentcreationActivity.this)) return;
                        Intent intent = new Intent(EnvironmentcreationActivity.this, EnvironmentCaseDetailsActivity.class);
                        intent.putExtra("baseUrl", mOutdoorToysAdapter.getMData().get(i).getGoodsDetailLink());
                        intent.putExtra("id", mOutdoorToysAdapter.getMData().get(i).getId());
                        intent.putExtra("title",mOutdoorToysAdapter.getMData().get(i).getName());
                        // Y makes the detail screen hide its bound view.
                        intent.putExtra("isImmerse","Y");
                        startActivity(intent);

                    }
                });

            } else {
                smartRefresh.finishLoadMoreWithNoMoreData();
                if (index == 1) {//第一页为空才显示暂无内容，加载更多为空时保留已有列表
                    mListView.setVisibility(View.GONE);
                    rlNodate.setVisibility(View.VISIBLE);
                    tvNodata.setText("暂无内容");
                }
            }
        } else {
            smartRefresh.finishLoadMore();
            ToastUtil.showToast(environmentcreationBean.getMessage());
        }

    }

    /**
     * 首页轮播图回掉
     */

    @Override
    public void onBannerSuccess(final HomePagesBannerBean homePagesBannerBean) {
        // Each banner response scrolls the page back to the top.
        mScrollView.fullScroll(ScrollView.FOCUS_UP);
        if (ErrorCodeBean.SUCCESS == homePagesBannerBean.getCode()) {
            List<String> imgUrl = new ArrayList<>();
            // Picture URLs keep the order of rollbannerList, so slide position i matches list
            // index i in the click listener below.
            for (HomePagesBannerBean.ResultObjectBean.RollbannerListBean rollbannerBean : homePagesBannerBean.getResultObject().getRollbannerList()) {
                imgUrl.add(rollbannerBean.getAdvtPicUrl());
            }
            String[] url = imgUrl.toArray(new String[imgUrl.size()]);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (sliderLayout != null) {//刷新时换下上一次的轮播
                sliderLayout.stopAutoCycle();
                mBannerRoot.removeView(sliderLayout);
            }
            // A new SliderLayout is created each time and inserted at index 0 of mBannerRoot, so
            // it is drawn beneath the other children there.
            sliderLayout = new SliderLayout(this);
            sliderLayout.setLayoutParams(layoutParams);
            sliderLayout.requestLayout();
            for (int i = 0; i < url.length; i++) {
                final int position = i;
                DefaultSliderView defaultSliderView = new DefaultSliderView(this);
                defaultSliderView.image(url[i]);

                defaultSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        if (UserPermissionsUtils.checkTouristMode(EnvironmentcreationActivity.this)) return;
                        // Type 0 opens the case detail screen with the banner link as detailsUrl,
                        // type 1 opens WebActivity with the link and name, and any other value
                        // does nothing.
                        switch (homePagesBannerBean.getResultObject().getRollbannerList().get(position).getInteractiveType()) {
                            case 0://原生
                                Intent intent = new Intent(EnvironmentcreationActivity.this, EnvironmentCaseDetailsActivity.class);
                                intent.putExtra("detailsUrl", homePagesBannerBean.getResultObject().getRollbannerList().get(position).getAdvtHrefUrl());
                                startActivity(intent);
                                break;
                            case 1://h5
                                Intent intent1 = new Intent(EnvironmentcreationActivity.this, WebActivity.class);
                                intent1.putExtra("title", homePagesBannerBean.getResultObject().getRollbannerList().get(position).getAdvtName());
                                intent1.putExtra("baseUrl", homePagesBannerBean.getResultObject().getRollbannerList().get(position).getAdvtHrefUrl());
                                startActivity(intent1);
                                break;

                        }

                    }
                });
                sliderLayout.addSlider(defaultSliderView);

            }
            mBannerRoot.addView(sliderLayout, 0);
            sliderLayout.setCustomIndicator(customIndicator);
            // A single image does not cycle. With zero or several images the else branch runs,
            // starting an auto cycle with 3000 ms timings that resumes after a touch.
            if (url.length == 1) {
                sliderLayout.stopAutoCycle();
            } else {
                isCarousel = true;
                sliderLayout.startAutoCycle(3 * 1000, 3 * 1000, true);//自动轮播
            }
        }
    }

    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean unReadMsgCount) {
        if (unReadMsgCount.getCode() == ErrorCodeBean.SUCCESS) {
            // The read icon appears only when all three counts are zero. Any non-zero count shows
            // the unread icon, and a non-success code leaves the icon unchanged.
            if (unReadMsgCount.getResultObject().getUnDeal() == 0 && unReadMsgCount.getResultObject().getUnNotice() == 0 && unReadMsgCount.getResultObject().getUnSys() == 0) {
                imgNews.setImageResource(R.mipmap.icon_news);
            } else {
                imgNews.setImageResource(R.mipmap.icon_unnews);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBackward:
                finish();
                break;
            case R.id.img_news:
                // Tourist mode blocks the message screen but not search.
                if (UserPermissionsUtils.checkTouristMode(this)) return;
                Intent intent1 = new Intent(this, MessageActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取环境创设下面的列表
     */
    private void getEnvironmentCreationList(int pageIndex, String name) {
        // The shared map is overwritten on each call. Its pageSize of 10 matches the full-page
        // check in onEnvironmentCreationSuccess.
        creationMap.put("pageIndex", pageIndex);
        creationMap.put("pageSize", 10);
        creationMap.put("name", name);
        mPresenter.getEnvironmentCreationList(creationMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground; the map is cleared and refilled so
        // only the current userId is sent.
        unReadMsgMap.clear();
        unReadMsgMap.put("userId", sharedUtils.getShared_info("userId", EnvironmentcreationActivity.this));
        mPresenter.getUnReadMsgCount(unReadMsgMap);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads both the banner and page 1.
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // index already points to the next page, because it was advanced when the previous full
        // page arrived.
        getEnvironmentCreationList(index,"");
    }
}
