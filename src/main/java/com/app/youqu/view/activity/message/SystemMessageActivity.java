/*
 * Shows the stored user's system messages as a paged list, with pull-to-refresh and load-more.
 * initView attaches the presenter, wires the refresh layout and adapter, then requests page 1.
 * getMsgList sends each request, and the presenter answers through onMsgSuccess or onError.
 * onMsgSuccess reads the refresh layout's current state to decide whether to append a page or
 * replace the list. Tapping a row opens its detail page, marks the row read at once and sends a
 * read-status update, whose success is posted on EventBus.
 */
package com.app.youqu.view.activity.message;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.SystemMessageAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.SystemMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.SystemMessageContract;
import com.app.youqu.presenter.SystemMessagePresenter;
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

public class SystemMessageActivity extends BaseMvpActivity<SystemMessagePresenter> implements SystemMessageContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.list_message)
    ListView listMessage;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.img_nodate)
    ImageView imgNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initLoadDialog, so showLoading and hideLoading depend on that having run first.
     */
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * One request map is reused for every list request; getMsgList clears it before filling it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> updateMap = new HashMap<>();
    private SystemMessageAdapter adapter;
    /**
     * One-based number of the page last requested. Refresh resets it to 1, load-more adds 1 before
     * asking, and finishFailedPage takes 1 off when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Backs the adapter, which gets this same list at construction and in every setData call. Item
     * clicks index into it, so its order must match the rows on screen.
     */
    private List<SystemMsgListBean.ResultListBean> resultList = new ArrayList<>();
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;

    @Override
    public void initView() {
        // The presenter must be attached before the first request, which getMsgList makes at the
        // end of this method.
        mPresenter = new SystemMessagePresenter();
        mPresenter.attachView(this);
        // The refresh layout reports pull-to-refresh and load-more through onRefresh and
        // onLoaderMore below.
        new RefreshLoadIntegration(this, smartRefreshLayout)
                .setRefreshLoaderListener(this);
        adapter = new SystemMessageAdapter(SystemMessageActivity.this, resultList);
        listMessage.setAdapter(adapter);
        adapter.setItemClickListener(new SystemMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SystemMessageActivity.this, EnvironmentCaseDetailsActivity.class);
                // The detail screen gets the message's URL and an immersive flag of "Y".
                intent.putExtra("detailsUrl", resultList.get(position).getMsgUrl());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
                // The row is marked read locally before the server answers, so it changes on
                // screen whatever the update's result.
                adapter.setMarkRead(position);
                // The map is cleared so that only this tap's keys are sent.
                updateMap.clear();
                updateMap.put("ctype", "system");
                updateMap.put("msgId", resultList.get(position).getId());
                mPresenter.updateMsgReadStatus(updateMap);
            }
        });
        buttonBackward.setOnClickListener(this);
        textTitle.setText("系统消息");
        // On this first load the layout is neither Loading nor Refreshing, so onMsgSuccess takes
        // the replace branch.
        getMsgList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        // An animated loading drawable is started on its own ImageView and used as the dialog's
        // custom view. The dialog can't be cancelled by the user.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
        background.start();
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
        // A thrown error ends the running refresh or load-more in the same way as an error code
        // does.
        finishFailedPage();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onMsgSuccess(SystemMsgListBean bean) {
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // A Loading state means this response answers a load-more, so its page is appended to
            // the list.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                // An empty or missing page only ends the load-more spinner and leaves the list as
                // it is.
                if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                    resultList.addAll(bean.getResultList());
                    adapter.setData(resultList);
                    // A page shorter than the page size of 20 is the last one. For example, with
                    // 35 messages page 1 returns 20 and page 2 returns 15, so the footer switches
                    // to no-more-data.
                    if (bean.getResultList().size() < 20) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (bean.getResultList().size() <= 0) {
                        listMessage.setVisibility(View.GONE);
                        rlNodate.setVisibility(View.VISIBLE);
                        tvNodate.setText("目前暂无通知消息");
                    } else {
                        listMessage.setVisibility(View.VISIBLE);
                        rlNodate.setVisibility(View.GONE);
                    }
                }
            } else {
                // Otherwise the response answers a refresh or the first load, and the list is
                // replaced. A null result list gives an empty list.
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                resultList.clear();
                if (bean.getResultList() != null) {
                    resultList.addAll(bean.getResultList());
                }
                adapter.setData(resultList);
                // With exactly 20 items load-more stays enabled, and the next pull asks for page
                // 2.
                if (resultList.size() < 20) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // An empty list hides the ListView and shows the placeholder with its text.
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
            // A response with a non-success code also rolls pageIndex back when it answers a
            // load-more, and then shows the server's message.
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
        if (ErrorCodeBean.SUCCESS == bean.getCode()) {
            // Only a successful read-status update is posted, to any subscriber registered for
            // this bean type on the default bus.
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

    /**
     * The parameter hides the field of the same name. The request carries the userId read from
     * shared preferences, ctype "system", and a page size of 20 that must match the thresholds in
     * onMsgSuccess.
     */
    private void getMsgList(int pageIndex) {
        map.clear();
        map.put("userId", sharedUtils.getShared_info("userId", SystemMessageActivity.this));
        map.put("ctype", "system");
        map.put("pageSize", 20);
        map.put("pageIndex", pageIndex);
        mPresenter.getSystemMsgList(map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 is requested again, and onMsgSuccess replaces the list because the layout is
        // Refreshing.
        pageIndex = 1;
        getMsgList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // The index goes up before the request, so on failure finishFailedPage must undo it to
        // keep the next pull on the same page.
        pageIndex++;
        getMsgList(pageIndex);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_systemmessage;
    }

    @Override
    public void onFinish() {
    }
}
