/*
 * Lists the signed-in user's own circle posts requested with authStatus N, ten per page, with
 * pull-to-refresh, load-more and deletion. initView wires the refresh integration, presenter and
 * adapter, then requests page 1. getCircleDynamicListSuccess either appends a page or replaces the
 * whole list, depending on the refresh layout's state. A deletion is confirmed in a dialog,
 * remembers its row in mPosition, and removes that row from the adapter only when the server
 * reports success. Refresh and load-more share pageIndex.
 */
package com.app.youqu.view.activity.circle;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.adapter.CircleDetailsAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.PersonalHomePageContract;
import com.app.youqu.presenter.PersonalHomePagePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.weight.DialogUtils;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：草稿箱：自己未通过审核的幼圈（authStatus为N），可删除
 */
public class UnpublishedActivity extends BaseMvpActivity<PersonalHomePagePresenter> implements PersonalHomePageContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {

    private SmartRefreshLayout smartRefreshLayout;
    private ListView listCircle;
    private RelativeLayout rlNodate;
    private KProgressHUD mSubmitHud;
    private CircleDetailsAdapter circleDetailsAdapter;
    /**
     * Backing list shared with the adapter; replaced on refresh, extended on load-more, and
     * indexed by row position for pictures and deletion.
     */
    private List<CircleDynamicListBean.ResultObjectBean> resultList = new ArrayList<>();
    /**
     * Reused for every list request and cleared first, so no key from an earlier call survives.
     */
    private HashMap<String, Object> circleDynamicMap = new HashMap<>();
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Page number sent to the server, starting at 1; reset to 1 on refresh and raised by one for
     * each load-more.
     */
    private int pageIndex = 1;
    /**
     * Row chosen for deletion, kept between the request and its success callback.
     */
    private int mPosition;

    @Override
    public int getContentViewId() {
        return R.layout.activity_unpublished;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("草稿箱");
        ((TextView) findViewById(R.id.tv_nodate)).setText("暂无未发布的幼圈");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        listCircle = findViewById(R.id.list_circle);
        rlNodate = findViewById(R.id.rl_nodate);
        findViewById(R.id.button_backward).setOnClickListener(this);
        // Registers this activity for the layout's refresh and load-more callbacks.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        mPresenter = new PersonalHomePagePresenter();
        mPresenter.attachView(this);
        circleDetailsAdapter = new CircleDetailsAdapter(this, resultList);
        circleDetailsAdapter.setType(2);
        listCircle.setAdapter(circleDetailsAdapter);
        circleDetailsAdapter.setOnClickListener(new CircleDetailsAdapter.OnClickListener() {
            // Likes, shade taps and home-page taps get empty handlers here.
            @Override
            public void onLikeClick(int position, ImageView likeIcon, TextView likeCount) {
            }

            @Override
            public void onSeeBigPictureClick(int position, int index) {
                // Copies the row's picture URLs into a new list for the pager, which opens at the
                // tapped index with saving allowed.
                ArrayList<String> pictureList = new ArrayList<>(resultList.get(position).getPicUrlList());
                new PhotoPagerConfig.Builder(UnpublishedActivity.this)
                        .setBigImageUrls(pictureList)
                        .setSavaImage(true)
                        .setPosition(index)
                        .setOpenDownAnimate(false)
                        .build();
            }

            @Override
            public void onShadeClick(int position) {
            }

            @Override
            public void onMoreClick(int position, View view) {
                // Nothing is sent until the user confirms; the request carries the stored userId
                // and the row's id.
                DialogUtils.showConfirmDialog(UnpublishedActivity.this, "是否删除此条幼圈", getString(R.string.str_hint), getString(R.string.str_affirm), getString(R.string.str_cancel), new DialogUtils.DoClickListener() {
                    @Override
                    public void doSomething(String str) {
                        // Saved before the request so that the success callback knows which row to
                        // remove.
                        mPosition = position;
                        HashMap<String, Object> deleteMap = new HashMap<>();
                        deleteMap.put("userId", sharedUtils.getShared_info("userId", UnpublishedActivity.this));
                        deleteMap.put("dynamicId", resultList.get(position).getId());
                        mPresenter.deleteCircleDynamic(deleteMap);
                    }

                    @Override
                    public void finishActivity() {
                    }
                });
            }

            @Override
            public void onSeeHomeDetailsClick(int position) {
            }
        });
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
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
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }

    @Override
    public void getCircleDynamicListSuccess(CircleDynamicListBean result) {
        if (result.getCode() == ErrorCodeBean.SUCCESS) {
            // A Loading state means this reply answers a load-more: the page is appended, and the
            // method returns before the empty-view check.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(result.getResultObject());
                circleDetailsAdapter.setData(resultList);
                // A page with fewer than 10 items is the last one; 23 posts arrive as 10, 10 and
                // 3, and the page of 3 stops further loading.
                if (result.getResultObject().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            // Any other state, the first load or a pull-to-refresh, replaces the list with the
            // returned page.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Re-enables load-more before the size check below may turn it off again.
            smartRefreshLayout.setNoMoreData(false);
            resultList.clear();
            resultList.addAll(result.getResultObject());
            circleDetailsAdapter.setData(resultList);
            if (resultList.size() < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // An empty result hides the list and shows the no-data panel in its place.
            if (resultList.size() <= 0) {
                listCircle.setVisibility(View.GONE);
                rlNodate.setVisibility(View.VISIBLE);
            } else {
                listCircle.setVisibility(View.VISIBLE);
                rlNodate.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(result.getMessage());
        }
    }

    @Override
    public void saveCircleDynamicLikeSuccess(CircleDynamicLikeBean result) {
    }

    @Override
    public void deleteCircleDynamicSuccess(DeleteCircleDynamicBean result) {
        if (result.getCode() == ErrorCodeBean.SUCCESS) {
            // Removes the remembered row from the adapter without requesting the list again.
            circleDetailsAdapter.removeItem(mPosition);
            ToastUtil.showToast("删除成功");
        } else {
            ToastUtil.showToast(result.getMessage());
        }
    }

    private void getCircleDynamicList(int pageIndex) {
        circleDynamicMap.clear();
        // pubUserId and userId both carry the stored user id; a pageSize of 10 matches the
        // short-page check in getCircleDynamicListSuccess.
        circleDynamicMap.put("pubUserId", sharedUtils.getShared_info("userId", this));
        circleDynamicMap.put("authStatus", "N");
        circleDynamicMap.put("pageIndex", pageIndex);
        circleDynamicMap.put("pageSize", 10);
        circleDynamicMap.put("userId", sharedUtils.getShared_info("userId", this));
        mPresenter.getCircleDynamicList(circleDynamicMap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // The reply for this next page is appended, because the layout is then in its Loading
        // state.
        pageIndex += 1;
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void onFinish() {

    }
}
