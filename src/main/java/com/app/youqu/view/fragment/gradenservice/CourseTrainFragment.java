/*
 * A garden-service page that loads banners for one user. initView sends rpType and the stored
 * userId through CourseTrainPresenter.getCourseList, and the reply arrives in onCourseListSuccess.
 * That callback builds a new SliderLayout from the roll-banner list, inserts it into mBannerRoot,
 * and fills xListview with the home-banner list through HomeRollAdapter. Taps on either one open
 * EnvironmentCaseDetailsActivity or WebActivity with the banner's link and name. sliderLayout and
 * isCarousel are shared between onCourseListSuccess, which starts auto-cycling, and onDestroy,
 * which stops it.
 */
package com.app.youqu.view.fragment.gradenservice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.app.youqu.R;
import com.app.youqu.adapter.HomeRollAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.contract.CourseTrainContract;
import com.app.youqu.presenter.CourseTrainPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.weight.XListView;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseTrainFragment extends BaseMvpFragment<CourseTrainPresenter> implements CourseTrainContract.View
        , View.OnClickListener {

    private static final String TAG = "CourseTrainFragment";
    @BindView(R.id.xListview)
    XListView xListview;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.bannerRoot)
    RelativeLayout mBannerRoot;
    @BindView(R.id.custom_indicator)
    PagerIndicator customIndicator;
    private List<String> courseTrainList = new ArrayList<>();
    private HashMap<String, Object> courseTrainMap = new HashMap<>();
    private HashMap<String, Object> dictionaryMap = new HashMap<>();
    /**
     * Built in initLoadDialog; showLoading and hideLoading dereference it, so that method must
     * have run first.
     */
    private KProgressHUD mSubmitHud;
    private String courseType = "wjjpx";
    private SharedUtils sharedUtils = new SharedUtils();

    /**
     * Created in onCourseListSuccess rather than taken from the bound slider field, and read by
     * onDestroy; it stays null until a successful response arrives.
     */
    private SliderLayout sliderLayout;
    /**
     * Set to true only when auto-cycling is started, so onDestroy stops cycling only in that case.
     */
    private boolean isCarousel = false;


    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursetrain;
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
        ToastUtil.showErrorToast(e);
        Log.e(TAG, "onError: " + e.getMessage());
    }

    @Override
    protected void initView(View view) {
        // Starts the scroll view at its top before any content is loaded.
        mScrollView.scrollTo(0, 0);
        mPresenter = new CourseTrainPresenter();
        mPresenter.attachView(this);

        // The request map carries only rpType and the stored userId.
        courseTrainMap.put("rpType", "yfw");
        courseTrainMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        mPresenter.getCourseList(courseTrainMap);
    }

    @Override
    protected void initLoadDialog() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
        // Start the animation.
        frameAnimation.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void onCourseListSuccess(HomePagesBannerBean courseList) {
        if (ErrorCodeBean.SUCCESS == courseList.getCode()) {
            final List<String> urls = new ArrayList<>();
            // URLs are gathered in list order, so slider index i matches roll-banner list index i,
            // which the click listener below relies on.
            for (HomePagesBannerBean.ResultObjectBean.RollbannerListBean banner : courseList.getResultObject().getRollbannerList()) {
                urls.add(banner.getAdvtPicUrl());
            }

            String[] bannerURLs = urls.toArray(new String[urls.size()]);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A fresh SliderLayout that fills its parent is created each time this callback
            // succeeds.
            sliderLayout = new SliderLayout(getActivity());
            sliderLayout.setLayoutParams(layoutParams);
            sliderLayout.requestLayout();
            for (int i = 0; i < bannerURLs.length; i++) {
                String bannerUrl = bannerURLs[i];
                DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                sliderView.image(bannerUrl);
                // The loop index is copied into a final local so the anonymous listener can
                // capture it; at click time the listener re-reads banner finalI from courseList.
                final int finalI = i;
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // An interactiveType of 0 opens the in-app details page, 1 opens
                        // WebActivity with the link as baseUrl, and any other value makes the tap
                        // do nothing.
                        switch (courseList.getResultObject().getRollbannerList().get(finalI).getInteractiveType()) {
                            case 0:
                                Intent detailsIntent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                                detailsIntent.putExtra("detailsUrl", courseList.getResultObject().getRollbannerList().get(finalI).getAdvtHrefUrl());
                                detailsIntent.putExtra("title", courseList.getResultObject().getRollbannerList().get(finalI).getAdvtName());
                                startActivity(detailsIntent);
                                break;
                            case 1:
                                Intent webIntent = new Intent(getActivity(), WebActivity.class);
                                webIntent.putExtra("title", courseList.getResultObject().getRollbannerList().get(finalI).getAdvtName());
                                webIntent.putExtra("baseUrl", courseList.getResultObject().getRollbannerList().get(finalI).getAdvtHrefUrl());
                                startActivity(webIntent);
                                break;
                        }
                    }
                });
                sliderLayout.addSlider(sliderView);
            }

            // Index 0 places the slider first among mBannerRoot's children, so later siblings such
            // as the indicator are drawn over it.
            mBannerRoot.addView(sliderLayout, 0);

            // With exactly one banner, cycling is stopped. Any other count starts cycling with a
            // 3000 ms first delay and a 3000 ms period and sets isCarousel; for example, three
            // banners change every 3 seconds.
            if (bannerURLs.length == 1) {
                sliderLayout.stopAutoCycle();
            } else {
                isCarousel = true;
                sliderLayout.startAutoCycle(3000, 3000, true);
            }

            HomeRollAdapter homeRollAdapter = new HomeRollAdapter(getActivity(), courseList.getResultObject().getHomebannerList());
            homeRollAdapter.setType(1);
            xListview.setAdapter(homeRollAdapter);
            xListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // When checkTouristMode returns true, the tap opens nothing.
                    if (UserPermissionsUtils.checkTouristMode(getActivity())) return;

                    Intent detailsIntent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                    // position indexes getHomebannerList directly, the same list given to the
                    // adapter, and the details page is opened with isImmerse set to Y.
                    detailsIntent.putExtra("detailsUrl", courseList.getResultObject().getHomebannerList().get(position).getAdvtHrefUrl());
                    detailsIntent.putExtra("title", courseList.getResultObject().getHomebannerList().get(position).getAdvtName());
                    detailsIntent.putExtra("isImmerse", "Y");
                    startActivity(detailsIntent);
                }
            });
        } else {
            ToastUtil.showToast(courseList.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks matter: sliderLayout stays null until a successful response, and cycling is
        // stopped only when it was started.
        if (sliderLayout != null && isCarousel) {
            sliderLayout.stopAutoCycle();
        }
    }

}
