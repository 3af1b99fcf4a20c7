/*
 * Shows the user's notice messages in a pull-to-refresh list that pages 20 at a time. initView
 * attaches the presenter, gives the adapter the shared resultList and requests page 1. onRefresh
 * and onLoaderMore set pageIndex and call getMsgList, and the results come back through
 * getNoticeMsgSuccess or onError. Those two read the refresh layout's state to decide whether to
 * append, replace or roll back. Tapping a row opens a screen chosen by the message's skip type,
 * marks the row read locally and asks for it to be marked read on the server; a successful reply
 * is posted on EventBus.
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
import com.app.youqu.adapter.NoticeMessageAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.NoticeMsgListBean;
import com.app.youqu.bean.UpdateMsgReadStatusBean;
import com.app.youqu.contract.NoticeMessageContract;
import com.app.youqu.presenter.NoticeMessagePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.MainActivity;
import com.app.youqu.view.activity.MemberCenterActivity;
import com.app.youqu.view.activity.circle.UnpublishedActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeMessageActivity extends BaseMvpActivity<NoticeMessagePresenter> implements View.OnClickListener, NoticeMessageContract.View, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.list_message)
    ListView listMessage;
    /**
     * Loading HUD built in initLoadDialog; showLoading and hideLoading both use it, so they depend
     * on initLoadDialog having run first.
     */
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * noticeMap carries the list request parameters and updateMap the read-status request; both
     * maps are reused across calls rather than rebuilt.
     */
    private HashMap<String, Object> noticeMap = new HashMap<>();
    private HashMap<String, Object> updateMap = new HashMap<>();
    private NoticeMessageAdapter messageAdapter;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1 and load-more adds 1 to
     * it; a failed load-more takes that 1 back.
     */
    private int pageIndex = 1;
    /**
     * The one list the adapter was built with. Appends, clears and setData all work on this same
     * instance, so the adapter and the click handler index the same rows.
     */
    private List<NoticeMsgListBean.ResultListBean> resultList = new ArrayList<>();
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
        return R.layout.activity_message_notice;
    }

    @Override
    public void initView() {
        buttonBackward.setOnClickListener(this);
        textTitle.setText("通知消息");
        // The presenter is attached here because getMsgList, called at the end of initView, needs
        // mPresenter to be set.
        mPresenter = new NoticeMessagePresenter();
        mPresenter.attachView(this);

        messageAdapter = new NoticeMessageAdapter(this, resultList);
        listMessage.setAdapter(messageAdapter);
        // Registers this activity for pull-to-refresh and load-more, which arrive in onRefresh and
        // onLoaderMore.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);

        //消息类型【coupon：优券】【member：会员】【cirUnPass】【cirPass】
        messageAdapter.setItemClickListener(new NoticeMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = null;
                // The skip type picks the target screen. A type matching no case leaves intent
                // null, so nothing opens, but the message is still marked read below.
                switch (resultList.get(position).getSkipType()) {
                    case "coupon":
                        //优券
                        intent = new Intent(NoticeMessageActivity.this, EnvironmentCaseDetailsActivity.class);
                        // The welfare page address ends with the user id stored in shared
                        // preferences.
                        intent.putExtra("detailsUrl", "http://www.app.example:8080/dist/index.html#/kinderWelfare/" + sharedUtils.getShared_info("userId", NoticeMessageActivity.this));
                        break;
                    case "member":
                        //会员
                        intent = new Intent(NoticeMessageActivity.this, MemberCenterActivity.class);
                        break;
                    case "cirUnPass":
                        //动态审核未通过
                        intent = new Intent(NoticeMessageActivity.this, UnpublishedActivity.class);
                        intent.putExtra("type", 3);
                        break;
                    case "cirPass":
                        intent = new Intent(NoticeMessageActivity.this, MainActivity.class);
                        intent.putExtra("type", "circle");
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }

                // updateMap is shared between taps, so it is cleared before each read request;
                // ctype is notice here, where the order screen sends deal.
                updateMap.clear();
                updateMap.put("ctype", "notice");
                updateMap.put("msgId", resultList.get(position).getId());
                mPresenter.updateMsgReadStatus(updateMap);

                // The row is shown as read at once, without waiting for the reply in
                // updateMsgReadStatusSuccess.
                messageAdapter.setMarkRead(position);
            }
        });
        // First page request: the layout is neither refreshing nor loading at this point, so the
        // reply is handled by the last branch of getNoticeMsgSuccess.
        getMsgList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
        background.start();
        // The HUD shows the frame animation started just above and cannot be cancelled, so it
        // stays until hideLoading dismisses it.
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
        // A transport error gets the same cleanup as a failed page: the running refresh or
        // load-more is ended, and a failed load-more rolls pageIndex back.
        finishFailedPage();
        ToastUtil.showErrorToast(throwable);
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
    public void getNoticeMsgSuccess(NoticeMsgListBean bean) {
        // Only a response code of 10000 touches the list. Any other code ends a running refresh or
        // load-more and shows the server message.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // Load-more reply: items are appended to what is already shown. An empty or null page
            // leaves the list untouched and only ends the load-more, with pageIndex still
            // advanced.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                    resultList.addAll(bean.getResultList());
                    messageAdapter.setData(resultList);

                    // A page shorter than 20 is the last one, so load-more is turned off. For
                    // example, with 35 messages page 2 returns 15, and page 3 is never asked for.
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
                smartRefreshLayout.finishRefresh();
                resultList.clear();
                if (bean.getResultList() != null)
                    resultList.addAll(bean.getResultList());
                messageAdapter.setData(resultList);

                // After a refresh the list is exactly one page, so its size decides whether more
                // pages exist.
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
                // With neither a refresh nor a load-more running, this is the first load from
                // initView, and it is handled like a refresh.
                resultList.clear();
                if (bean.getResultList() != null)
                    resultList.addAll(bean.getResultList());
                messageAdapter.setData(resultList);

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
            // Non-success code: same cleanup as a transport error, then the server's message is
            // shown.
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
    public void updateMsgReadStatusSuccess(UpdateMsgReadStatusBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // A successful read-status reply goes to any subscriber of the default EventBus. A
            // failed one is dropped, and the row stays marked read locally.
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * The parameter shadows the field, so the page sent is whatever the caller passes. The map is
     * not cleared, but the same three keys are overwritten on each call.
     */
    private void getMsgList(int pageIndex) {
        noticeMap.put("userId", sharedUtils.getShared_info("userId", this));
        noticeMap.put("pageSize", 20);
        noticeMap.put("pageIndex", pageIndex);
        mPresenter.getNoticeMsgList(noticeMap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and the reply then replaces the list.
        pageIndex = 1;
        getMsgList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // pageIndex moves ahead before the request is sent; finishFailedPage takes it back if the
        // request fails.
        pageIndex += 1;
        getMsgList(pageIndex);
    }
}
