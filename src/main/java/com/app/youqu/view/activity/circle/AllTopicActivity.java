/*
 * Shows a paged list of circle topics, ten per request, and opens a topic's details when a row is
 * tapped. initView wires the pull gestures and the presenter, binds the adapter to the shared
 * resultList, then asks for page 1. The presenter answers through getCircleTopicListSuccess or
 * onError, and the refresh layout's current state decides what an answer does: while loading more
 * it appends, otherwise it replaces the rows. pageIndex is the one piece of state that onRefresh,
 * onLoaderMore and finishFailedPage all move.
 */
package com.app.youqu.view.activity.circle;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.AllTopicAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.CircleTopicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.AllTopicContract;
import com.app.youqu.presenter.AllTopicPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//全部话题
public class AllTopicActivity extends BaseMvpActivity<AllTopicPresenter> implements AllTopicContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list_topic)
    ListView listTopic;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;

    /**
     * Built in initLoadDialog; showLoading and hideLoading call it with no null check, so they
     * depend on that method having run first.
     */
    private KProgressHUD mSubmitHud;
    /**
     * Always starts at 1. onRefresh resets it to 1 and onLoaderMore adds one before each request;
     * a failed load-more takes that back.
     */
    private int pageIndex = 1;
    private AllTopicAdapter allTopicAdapter;
    /**
     * Reused for every request and cleared in getTopic, so no key from an earlier page survives
     * into the next call.
     */
    private HashMap<String, Object> topicMap = new HashMap<>();
    /**
     * The same list object is handed to the adapter and read by the row click handler, so a row's
     * position is also its index here.
     */
    private List<CircleTopicBean.ResultObjectBean> resultList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_alltopic;
    }

    @Override
    public void initView() {
        textTitle.setText("全部话题");
        // Routes the layout's pull-down and pull-up gestures to onRefresh and onLoaderMore below.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        buttonBackward.setOnClickListener(this);
        // The presenter has to be created and attached before getTopic runs at the end of this
        // method, since getTopic calls mPresenter directly.
        mPresenter = new AllTopicPresenter();
        mPresenter.attachView(this);
        allTopicAdapter = new AllTopicAdapter(AllTopicActivity.this, resultList);
        listTopic.setAdapter(allTopicAdapter);

        listTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's topic id goes to the details screen under the extra key "id".
                CircleTopicBean.ResultObjectBean result = resultList.get(position);
                Intent intent = new Intent(AllTopicActivity.this, TopicDetailsActivity.class);
                intent.putExtra("id", result.getId());
                startActivity(intent);
            }
        });
        // The first request runs while the layout is neither refreshing nor loading, so its answer
        // takes the replace path and fills the empty list.
        getTopic(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // The cast expects loading_animation to be an animation drawable; starting it here keeps
        // the spinner moving whenever the dialog is shown.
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
        finishFailedPage();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void getCircleTopicListSuccess(CircleTopicBean result) {
        // Only code 10000 updates the list. Any other code ends the refresh or load-more, shows the
        // server message and leaves the rows as they were.
        if (result.getCode()==ErrorCodeBean.SUCCESS) {
            // A Loading state means the answer is for onLoaderMore, so rows are appended; any
            // other state, including the first load, falls through to replace them.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(result.getResultObject());
                allTopicAdapter.setData(resultList);
                // A page shorter than the requested size of 10 is taken as the last one; for
                // example 7 rows on page 3 stop further load-more.
                if(result.getResultObject().size()<10){
                    //声明列表全部显示完成
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (resultList.size() <= 0) {
                    rlNodate.setVisibility(View.VISIBLE);
                    listTopic.setVisibility(View.GONE);
                    tvNodate.setText("暂无话题");
                } else {
                    rlNodate.setVisibility(View.GONE);
                    listTopic.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Clearing first makes a refresh replace the rows instead of stacking page 1 on top of
            // what was already shown.
            resultList.clear();
            resultList.addAll(result.getResultObject());
            allTopicAdapter.setData(resultList);

            // An empty first page swaps the list for the "no topics" panel.
            if (resultList.size() <= 0) {
                rlNodate.setVisibility(View.VISIBLE);
                listTopic.setVisibility(View.GONE);
                tvNodate.setText("暂无话题");
            } else {
                rlNodate.setVisibility(View.GONE);
                listTopic.setVisibility(View.VISIBLE);
            }
        } else {
            finishFailedPage();
            ToastUtil.showToast(result.getMessage());
        }
    }

    /**
     * Ends the refresh or load-more that a failed request answered. A failed load-more takes its
     * page number back, so the next one asks for the same page.
     */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
            pageIndex -= 1;
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                this.finish();
                break;
        }
    }

    /**
     * The page size of 10 sent here is what the fewer-than-10 check in getCircleTopicListSuccess
     * compares against.
     */
    private void getTopic(int pageIndex) {
        topicMap.clear();
        topicMap.put("pageIndex", pageIndex);
        topicMap.put("pageSize", 10);
        mPresenter.getCircleTopicList(topicMap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 means the load-more after a refresh asks for page 2 again.
        pageIndex = 1;
        getTopic(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // Raised before the request; finishFailedPage lowers it again if this page fails.
        pageIndex += 1;
        getTopic(pageIndex);
    }

    @Override
    public void onFinish() {
    }
}
