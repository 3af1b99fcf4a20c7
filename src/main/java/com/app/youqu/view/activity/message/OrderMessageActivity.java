/*
 * Lists the user's order messages with pull-to-refresh and pages of 20, through the deal-message
 * presenter. initView attaches the presenter, gives the adapter the shared resultList and requests
 * page 1. onRefresh and onLoaderMore set pageIndex and call getMsgList, and the replies arrive in
 * onMsgSuccess or onError, where the refresh layout's state decides whether to append, replace or
 * roll back. Tapping a row that carries a URL opens it in a detail screen, marks the row read and
 * sends a read-status request; a successful reply is posted on EventBus.
 */
package com.app.youqu.view.activity.message;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.OrderMessageAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.DealMsgListBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.DealMessageContract;
import com.app.youqu.presenter.DealMessagePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderMessageActivity extends BaseMvpActivity<DealMessagePresenter> implements DealMessageContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.list_message)
    ListView listMessage;
    private OrderMessageAdapter adapter;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Built in initLoadDialog; showLoading and hideLoading assume it already exists.
     */
    private KProgressHUD mSubmitHud;
    /**
     * map carries the list request and updateMap the read-status request; each is cleared before
     * use.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> updateMap = new HashMap<>();
    /**
     * 1-based page sent with each list request. Refresh sets it to 1, load-more adds 1, and a
     * failed load-more subtracts that 1 again.
     */
    private int pageIndex = 1;
    /**
     * Shared by reference with the adapter, so a tapped position is looked up in the same rows the
     * list shows.
     */
    private List<DealMsgListBean.ResultListBean> resultList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.img_nodate)
    ImageView imgNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_order;
    }

    @Override
    public void initView() {
        // The presenter must be attached before getMsgList, at the end of initView, sends the
        // first request.
        mPresenter = new DealMessagePresenter();
        mPresenter.attachView(this);
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);

        adapter = new OrderMessageAdapter(this, resultList);
        listMessage.setAdapter(adapter);
        // Only messages with a link open a detail page
        adapter.setItemClickListener(new OrderMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // TextUtils.isEmpty covers both null and empty URLs. Such rows do nothing on tap
                // and are also not marked read.
                if (!TextUtils.isEmpty(resultList.get(position).getMsgUrl())) {
                    Intent intent = new Intent(OrderMessageActivity.this, EnvironmentCaseDetailsActivity.class);
                    intent.putExtra("detailsUrl", resultList.get(position).getMsgUrl());
                    startActivity(intent);

                    // The row is shown as read right away, before the server confirms in
                    // onUpdateStatusSuccess.
                    adapter.setMarkRead(position);

                    // ctype is deal, the same value the list request sends, and msgId is the
                    // tapped message's id.
                    updateMap.clear();
                    updateMap.put("ctype", "deal");
                    updateMap.put("msgId", resultList.get(position).getId());
                    mPresenter.updateMsgReadStatus(updateMap);
                }
            }
        });

        textTitle.setText("订单消息");
        buttonBackward.setOnClickListener(this);

        // Initial load: no refresh or load-more is running, so the reply goes to the last branch
        // of onMsgSuccess and replaces the list.
        getMsgList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
        background.start();
        // Non-cancellable HUD showing the animation started above; it stays until hideLoading
        // dismisses it.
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
    public void onFinish() {

    }

    @Override
    public void onError(Throwable throwable) {
        // A transport error ends any running refresh or load-more, and rolls pageIndex back after
        // a failed load-more.
        finishFailedPage();
        ToastUtil.showErrorToast(throwable);
    }

    @Override
    public void onMsgSuccess(DealMsgListBean bean) {
        // Only a response code of 10000 touches the list. Any other code ends a running refresh or
        // load-more and shows the server message.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // Load-more reply appends to the current rows. An empty or null page only ends the
            // load-more, leaving the list and the advanced pageIndex as they are.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                    resultList.addAll(bean.getResultList());
                    adapter.setData(resultList);

                    // Fewer than 20 items marks the last page and stops further load-more. For
                    // example, 47 messages give pages of 20, 20 and 7, and the third ends paging.
                    if (bean.getResultList().size() < 20)
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                    if (bean.getResultList().size() <= 0) {
                        listMessage.setVisibility(View.GONE);
                        rlNodate.setVisibility(View.VISIBLE);
                        tvNodate.setText("目前暂无通知消息");
                    } else {
                        listMessage.setVisibility(View.VISIBLE);
                        rlNodate.setVisibility(View.GONE);
                    }
                }
            } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                // Refresh reply: the list is cleared and refilled with page 1, and a null result
                // leaves it empty with the empty-state view shown.
                smartRefreshLayout.finishRefresh();
                resultList.clear();
                if (bean.getResultList() != null)
                    resultList.addAll(bean.getResultList());
                adapter.setData(resultList);

                if (resultList.size() < 20)
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                if (resultList.size() <= 0) {
                    listMessage.setVisibility(View.GONE);
                    rlNodate.setVisibility(View.VISIBLE);
                    tvNodate.setText("目前暂无通知消息");
                } else {
                    listMessage.setVisibility(View.VISIBLE);
                    rlNodate.setVisibility(View.GONE);
                }
            } else {
                // Neither refreshing nor loading means the first load, which replaces the list
                // just as a refresh does.
                resultList.clear();
                if (bean.getResultList() != null)
                    resultList.addAll(bean.getResultList());
                adapter.setData(resultList);

                if (resultList.size() < 20)
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                if (resultList.size() <= 0) {
                    listMessage.setVisibility(View.GONE);
                    rlNodate.setVisibility(View.VISIBLE);
                    tvNodate.setText("目前暂无通知消息");
                } else {
                    listMessage.setVisibility(View.VISIBLE);
                    rlNodate.setVisibility(View.GONE);
                }
            }

        } else {
            // Non-success code: the running refresh or load-more is ended as on an error, and the
            // server's message is shown.
            finishFailedPage();
            ToastUtil.showToast(bean.getMessage());
        }
    }

    /**
     * A failed request ends the running refresh or load-more. A failed load-more takes pageIndex
     * back, so the next load-more asks for the same page again.
     */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
            pageIndex--;
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUpdateStatusSuccess(UpdateMsgReadStatusBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // Only a successful reply is posted to the default EventBus; a failure leaves the row
            // marked read locally.
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }

    private void getMsgList(int pageNum) {
        // Cleared first so each request carries only these four parameters; ctype deal matches the
        // read-status request.
        map.clear();
        map.put("userId", sharedUtils.getShared_info("userId", this));
        map.put("ctype", "deal");
        map.put("pageSize", 20);
        map.put("pageIndex", pageNum);
        mPresenter.getDealMsgList(map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and its reply replaces the whole list.
        pageIndex = 1;
        getMsgList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // Advanced before sending; a failed reply brings it back through finishFailedPage.
        pageIndex += 1;
        getMsgList(pageIndex);
    }
}
