/*
 * Shows a paged grid of environment-creation items filtered by the text in the search box, with
 * pull-to-refresh and load-more. initView attaches the presenter, registers this activity for
 * refresh and load-more events, and requests page 1. A search key press, a refresh or a load-more
 * each goes through getEnvironmentCreationList, which writes the page number and search text into
 * the shared creationMap and hands it to the presenter. Results come back in
 * onEnvironmentCreationSuccess, which reads the refresh layout's current state to decide whether
 * to append to the list or replace it. Failed requests go through finishFailedPage, which keeps
 * index in step with the pages actually loaded.
 */
package com.app.youqu.view.activity;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.EnvironmentAllAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.HomePagesBannerBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.EnvironmentcreationContract;
import com.app.youqu.presenter.EnvironmentcreationPresenter;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnvironmentcreationSearchActivity extends BaseMvpActivity<EnvironmentcreationPresenter> implements View.OnClickListener, EnvironmentcreationContract.View, RefreshLoadIntegration.RefreshLoaderListener {

    @BindView(R.id.classisListView)
    GridView classisGridView;
    @BindView(R.id.buttonBackward)
    ImageView buttonBackward;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodata)
    TextView tvNodate;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initLoadDialog; showLoading and hideLoading use it without a null check.
     */
    private KProgressHUD mSubmitHud;
    private EnvironmentAllAdapter environmentAllAdapter;
    private List<String> classisList = new ArrayList<>();
    /**
     * One map is reused for every request, and each call overwrites all four of its keys.
     */
    private HashMap<String, Object> creationMap = new HashMap<>();
    /**
     * The 1-based page number last requested. Search and refresh reset it to 1, load-more raises
     * it, and finishFailedPage lowers it again when a load-more fails.
     */
    private int index = 1;
    /**
     * This is the adapter's backing list, and item clicks index into it, so it must always match
     * what the grid shows.
     */
    private List<EnvironmentcreationBean.ResultObjectBean.AllBean> allList = new ArrayList<>();
    @BindView(R.id.tv_youbao_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_searching_remove)
    ImageView ivSearchingRemove;
    private String searchName;

    @Override
    public void initView() {
        // The caller's search text seeds the box, and because every request reads the box, it also
        // becomes the first query.
        searchName = getIntent().getStringExtra("searchName");
        mEdtSearch.setText(searchName);
        mPresenter = new EnvironmentcreationPresenter();
        mPresenter.attachView(this);
        // The integration object is not kept; it routes pull-down to onRefresh and pull-up to
        // onLoaderMore.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        environmentAllAdapter = new EnvironmentAllAdapter(EnvironmentcreationSearchActivity.this, allList);
        classisGridView.setAdapter(environmentAllAdapter);

        // Only a non-empty incoming search term switches the adapter to the mode set by
        // setType(true); otherwise the adapter keeps its default.
        if(!TextUtils.isEmpty(searchName)){
            environmentAllAdapter.setType(true);
        }

        classisGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When checkTouristMode returns true, no detail page is opened.
                if (UserPermissionsUtils.checkTouristMode(EnvironmentcreationSearchActivity.this)) {
                    return;
                }
                Intent intent = new Intent(EnvironmentcreationSearchActivity.this, EnvironmentCaseDetailsActivity.class);
                // position can index allList directly because the adapter was built on this same
                // list.
                intent.putExtra("id", allList.get(position).getId());
                intent.putExtra("baseUrl", allList.get(position).getGoodsDetailLink());
                intent.putExtra("title", allList.get(position).getName());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });
        // The first page loads at once, using whatever text the box holds now.
        getEnvironmentCreationList(index);

        buttonBackward.setOnClickListener(this);

        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // An earlier short page may have marked the list as having no more data, so a
                    // new query clears that flag; otherwise load-more would stay off for the new
                    // results.
                    smartRefreshLayout.setNoMoreData(false);
                    index = 1;
                    getEnvironmentCreationList(index);
                    return true;
                }
                // Returning false leaves every other editor action to the default handling.
                return false;
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_environmentcreationsearch;
    }


    @Override
    public void initLoadDialog() {
        // 加载中设置
        ImageView loadingImg = new ImageView(this);
        loadingImg.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) loadingImg.getBackground();
        drawable.start();
        // Because the dialog is not cancellable, it stays on screen until hideLoading dismisses
        // it.
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(loadingImg)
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
        // Ending the running refresh or load-more here keeps the layout from staying in its
        // loading state after an error.
        finishFailedPage();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        // The back button is the only view that registers this listener.
        switch (v.getId()) {
            case R.id.buttonBackward:
                finish();
                break;
        }
    }


    @Override
    public void onBannerSuccess(HomePagesBannerBean homePagesBannerBean) {

    }

    @Override
    public void onEnvironmentCreationSuccess(EnvironmentcreationBean environmentcreationBean) {
        // 10000 is the success code; any other code ends a running refresh or load-more, shows the
        // server message and leaves the list as it was.
        if (environmentcreationBean.getCode() == ErrorCodeBean.SUCCESS) {
//             上拉加载更多数据
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                // Load-more appends the new page. A page shorter than 10, the page size sent in
                // the request, marks the end. For example, 23 matching items arrive as pages of
                // 10, 10 and 3, and the page of 3 turns further load-more off.
                smartRefreshLayout.finishLoadMore();
                if (environmentcreationBean.getResultObject().getAll() != null && environmentcreationBean.getResultObject().getAll().size() > 0) {
                    allList.addAll(environmentcreationBean.getResultObject().getAll());
                    environmentAllAdapter.notifyDataSetChanged();

                    if (environmentcreationBean.getResultObject().getAll().size() < 10) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (environmentcreationBean.getResultObject().getAll().size() <= 0) {
                        rlNodate.setVisibility(View.VISIBLE);
                        tvNodate.setText("目前暂无该条件的数据");
                        classisGridView.setVisibility(View.GONE);
                    } else {
                        rlNodate.setVisibility(View.GONE);
                        classisGridView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
//             下拉刷新或者 加载默认数据
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // The list is cleared in place because the adapter and the click handler share
                // this same object.
                allList.clear();
                if (environmentcreationBean.getResultObject().getAll() != null) {
                    allList.addAll(environmentcreationBean.getResultObject().getAll());
                }
                environmentAllAdapter.setDate(allList);
                // Fewer than 10 items means everything fit on one page. For example, 4 results
                // turn load-more off at once, and 0 results also show the no-data panel below.
                if (allList.size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (allList.size() <= 0) {
                    rlNodate.setVisibility(View.VISIBLE);
                    tvNodate.setText("目前暂无该条件的数据");
                    classisGridView.setVisibility(View.GONE);
                } else {
                    rlNodate.setVisibility(View.GONE);
                    classisGridView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A non-success code ends the refresh or load-more the same way a thrown error does,
            // and leaves the list as it was.
            finishFailedPage();
            ToastUtil.showToast(environmentcreationBean.getMessage());
        }
    }

    /**
     * A failed request ends the running refresh or load-more. A failed load-more takes index back,
     * so the next load-more asks for the same page again.
     */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
            // Example: a load-more for page 3 had raised index to 3, and this lowers it back to 2,
            // so the next pull-up asks for page 3 again.
            index--;
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean unReadMsgCountBean) {

    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void getEnvironmentCreationList(int index) {
        creationMap.put("pageIndex", index);
        creationMap.put("pageSize", 10);
        // name is always sent as "all"; only content carries the user's filter.
        creationMap.put("name", "all");
        // Trimming means surrounding spaces do not change the query, and a blank box sends an
        // empty content value.
        creationMap.put("content", mEdtSearch.getText().toString().trim());
        mPresenter.getEnvironmentCreationList(creationMap);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh starts over from the first page with the current search text.
        index = 1;
        getEnvironmentCreationList(index);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // index is raised before the request is sent, and finishFailedPage lowers it again if the
        // request fails.
        index++;
        getEnvironmentCreationList(index);
    }
}
