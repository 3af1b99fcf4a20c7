/*
 * Shows a paged, searchable list of resource items of the kind given by the "type" extra, and
 * opens a tapped item in the web screen. Each request goes through the presenter with a map of
 * type, page, page size 10 and optional search text. getNewsListSuccess or onError then ends the
 * pull-to-refresh or load-more that started it. The refresh layout's state when the reply arrives
 * decides whether the page is appended or replaces the list, and pageIndex is shared by refresh,
 * load-more and search.
 */
package com.app.youqu.view.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.ResourceListAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.NewsListBean;
import com.app.youqu.contract.ResourceListContract;
import com.app.youqu.presenter.ResourceListPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.web.WebActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *@Description 资源信息列表
 */
public class ResourceListActivity extends BaseMvpActivity<ResourceListPresenter> implements ResourceListContract.View,
      View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.list_resource)
    ListView listResource;
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;

    /**
     * Built in initLoadDialog; showLoading and hideLoading use it, so they rely on that having run
     * first.
     */
    private KProgressHUD mSubmitHud;
    /**
     * This is the 1-based page sent to the server. Refresh and search reset it to 1, and load-more
     * increments it before requesting; a failed load-more takes that back.
     */
    private int pageIndex = 1;
    private ResourceListAdapter resourceListAdapter;
    /**
     * Reused for every request; getNewsList clears it first so that an emptied search box drops
     * the cname key.
     */
    private HashMap<String, Object> newsMap = new HashMap<>();
    /**
     * Null when the intent has no "type" extra; it is then put into the request map as is.
     */
    private String type;
    /**
     * The same list object is given to the adapter and read by the item click handler, so a
     * ListView position indexes straight into it.
     */
    private List<NewsListBean.ResultObjectBean> resultList = new ArrayList<>();
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;

    @Override
    public int getContentViewId() {
        return R.layout.activity_resourcelist;
    }

    @Override
    public void initView() {
        // Connects onRefresh and onLoaderMore to the refresh layout.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        type = getIntent().getStringExtra("type");
        mPresenter = new ResourceListPresenter();
        // Attached before the first request, since getNewsList calls into the presenter.
        mPresenter.attachView(this);
        getNewsList(pageIndex);
        buttonBackward.setOnClickListener(this);
        // The adapter gets the same list object that later replies refill.
        resourceListAdapter = new ResourceListAdapter(this, resultList);
        resourceListAdapter.setType(type);
        listResource.setAdapter(resourceListAdapter);
        listResource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ResourceListActivity.this, WebActivity.class);
                intent.putExtra("title", "资讯详情");
                // The item's hrefUrl is the page to load, and it is also the link to share when
                // shareUrl is null or empty.
                intent.putExtra("baseUrl", resultList.get(i).getHrefUrl());
                if (!TextUtils.isEmpty(resultList.get(i).getShareUrl())) {
                    intent.putExtra("shareUrl", resultList.get(i).getShareUrl());
                } else {
                    intent.putExtra("shareUrl", resultList.get(i).getHrefUrl());
                }
                intent.putExtra("isShare", resultList.get(i).getIsShare());
                startActivity(intent);
            }
        });
        initEdit();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        ((AnimationDrawable) imageView.getBackground()).start();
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
        // Runs before the toast so that a failed refresh or load-more stops its spinner and a
        // failed load-more gives its page number back.
        finishFailedPage();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void getNewsListSuccess(NewsListBean newsListBean) {
        if (newsListBean.getCode() == ErrorCodeBean.SUCCESS) {
            // A reply that arrives while load-more is running is appended; in any other state
            // (refresh, the first request or a search) it replaces the list. For example, page 2
            // with 10 items makes 20 rows, while a refresh returning 7 items leaves 7.
            if (smartRefreshLayout.getState()== RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(newsListBean.getResultObject());
                resourceListAdapter.setData(resultList);
                // Fewer than the page size of 10 marks the last page, so load-more is turned off.
                // A full page of exactly 10 leaves it on, and the next load-more may then return
                // an empty page.
                if(newsListBean.getResultObject().size()<10){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty view shows only when the whole list is empty, not when a later page
                // comes back empty.
                if(resultList!=null && resultList.size()>0){
                    rlNodate.setVisibility(View.GONE);
                    listResource.setVisibility(View.VISIBLE);
                }else{
                    rlNodate.setVisibility(View.VISIBLE);
                    listResource.setVisibility(View.GONE);
                    tvNodate.setText("当前资源库暂无数据");
                }
            } else {
                // The first request and searches run with no refresh in progress, so finishRefresh
                // is called only when one is active.
                if(smartRefreshLayout.getState()==RefreshState.Refreshing){
                    smartRefreshLayout.finishRefresh();
                }
                resultList.clear();
                resultList.addAll(newsListBean.getResultObject());
                resourceListAdapter.setData(resultList);
                // This applies after a refresh too, so a short first page turns load-more off.
                if(newsListBean.getResultObject().size()<10){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if(resultList!=null && resultList.size()>0){
                    rlNodate.setVisibility(View.GONE);
                    listResource.setVisibility(View.VISIBLE);
                }else{
                    rlNodate.setVisibility(View.VISIBLE);
                    listResource.setVisibility(View.GONE);
                    tvNodate.setText("当前资源库暂无数据");
                }
            }
        } else{
           // The refresh or load-more ends, the server message is shown, and the list keeps its
           // current contents.
           finishFailedPage();
           ToastUtil.showToast(newsListBean.getMessage());
        }
    }

    /**
     * Ends the refresh or load-more that a failed request answered. A failed load-more takes its
     * page number back, so the next one asks for the same page.
     */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
            --pageIndex;
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Builds the request from scratch each time. The parameter shadows the field, so callers set
     * the field first and then pass it in.
     */
    private void getNewsList(int pageIndex) {
        newsMap.clear();
        newsMap.put("ctype", type);
        newsMap.put("pageIndex", pageIndex);
        newsMap.put("pageSize", 10);
        // Blank or whitespace-only text adds no cname, so the request carries no name filter.
        if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
            newsMap.put("cname",mEdtSearch.getText().toString().trim());
        }
        mPresenter.getNewsList(newsMap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and its reply replaces the list.
        pageIndex=1;
        getNewsList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // Raised before the request goes out; if it fails, finishFailedPage lowers it again, so
        // page 3 goes back to 2.
        ++pageIndex;
        getNewsList(pageIndex);
    }

    private void initEdit(){
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //搜索功能
                if(actionId == EditorInfo.IME_ACTION_SEARCH ){
                    // The keyboard is hidden before the search runs.
                    InputMethodManager imm = (InputMethodManager) textView
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // A search restarts at page 1 with the current text; no refresh or load-more
                    // is running, so the reply replaces the list.
                    pageIndex=1;
                    getNewsList(pageIndex);
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }
}
