/*
 * Lists the user's browse records in pages of 10 through MyBrowsePresenter, with pull-to-refresh
 * and load-more wired through RefreshLoadIntegration. In edit mode a tap toggles an item's
 * selection, and delete sends the selected ids joined by commas. After a successful delete the
 * screen leaves edit mode and reloads page 1. onMyBrowseRecordSuccess reads the refresh layout's
 * state to decide whether to append a page or replace the whole list. The same pageIndex is shared
 * by refresh, load-more and delete.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.adapter.CollectionAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.DeleteBrowseRecordBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.contract.MyBrowseContract;
import com.app.youqu.presenter.MyBrowsePresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：我的浏览，编辑时可勾选后删除
 */
public class MyBrowseActivity extends BaseMvpActivity<MyBrowsePresenter> implements MyBrowseContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {

    private static final int BROWSETYPE = 3;
    private TextView textEdit;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listBrowse;
    private RelativeLayout rlNodate;
    private Button btnDelete;
    private KProgressHUD mSubmitHud;
    private CollectionAdapter collectionAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called, so it must not be replaced with a new list.
     */
    private List<MyCollectionBean.ResultObjectBean> resultList = new ArrayList<>();
    /**
     * Reused for every page request and cleared before each fill.
     */
    private HashMap<String, Object> browseMap = new HashMap<>();
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Page numbers start at 1, matching the reset in onRefresh and after a delete.
     */
    private int pageIndex = 1;
    private boolean isEdit = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mybrowse;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.text_title)).setText("我的浏览");
        textEdit = findViewById(R.id.text_edit);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        listBrowse = findViewById(R.id.list_browse);
        rlNodate = findViewById(R.id.rl_nodate);
        ((TextView) findViewById(R.id.tv_nodate)).setText("暂无浏览记录");
        btnDelete = findViewById(R.id.btn_delete);
        findViewById(R.id.button_backward).setOnClickListener(this);
        textEdit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        // The presenter must be attached before the first getBrowseList call below.
        mPresenter = new MyBrowsePresenter();
        mPresenter.attachView(this);
        collectionAdapter = new CollectionAdapter(this, resultList, BROWSETYPE);
        listBrowse.setAdapter(collectionAdapter);
        listBrowse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyCollectionBean.ResultObjectBean bean = resultList.get(position);
                //编辑时点击为勾选
                if (isEdit) {
                    bean.setSelect(!bean.isSelect());
                    collectionAdapter.notifyDataSetChanged();
                    return;
                }
                // Outside edit mode, a tap opens the detail page with the record's link, id and
                // name.
                Intent intent = new Intent(MyBrowseActivity.this, EnvironmentCaseDetailsActivity.class);
                intent.putExtra("baseUrl", bean.getGoodsDetailLink());
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getGoodsName());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });
        // The first load runs while the layout is neither loading nor refreshing, so its result
        // takes the replace branch and sets the empty view.
        getBrowseList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
        // showLoading and hideLoading use this HUD, so it must exist before any request reports
        // loading. It cannot be dismissed by the user.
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
            case R.id.text_edit:
                setEdit(!isEdit);
                break;
            case R.id.btn_delete:
                // Collects the ids of every row whose selection flag is set.
                List<String> ids = new ArrayList<>();
                for (MyCollectionBean.ResultObjectBean bean : resultList) {
                    if (bean.isSelect()) {
                        ids.add(bean.getId());
                    }
                }
                if (ids.size() <= 0) {
                    ToastUtil.showToast("请选择要删除的浏览记录");
                    return;
                }
                HashMap<String, Object> deleteMap = new HashMap<>();
                deleteMap.put("userId", sharedUtils.getShared_info("userId", this));
                // Selected ids "a" and "b" are sent as "a,b".
                deleteMap.put("ids", TextUtils.join(",", ids));
                mPresenter.deleteMyBrowseRecord(deleteMap);
                break;
        }
    }

    /**
     * Switches the label, the delete button and the adapter mode (1 for editing, 0 otherwise)
     * together. Item selection flags are left as they are.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        textEdit.setText(edit ? "完成" : "编辑");
        btnDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        collectionAdapter.setEditMode(edit ? 1 : 0);
    }

    @Override
    public void onMyBrowseRecordSuccess(MyCollectionBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // The load-more branch appends the page and returns early, so the empty view is not
            // touched. For example, if page 3 brings 4 records they are appended and load-more is
            // turned off.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(bean.getResultObject());
                collectionAdapter.notifyDataSetChanged();
                if (bean.getResultObject().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Clears any earlier "no more data" state before replacing the list, then turns
            // load-more off again when the first page holds fewer than 10 records.
            smartRefreshLayout.setNoMoreData(false);
            resultList.clear();
            resultList.addAll(bean.getResultObject());
            collectionAdapter.notifyDataSetChanged();
            if (resultList.size() < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // Shows the empty notice instead of the list when the first page comes back with no
            // records.
            if (resultList.size() <= 0) {
                rlNodate.setVisibility(View.VISIBLE);
                listBrowse.setVisibility(View.GONE);
            } else {
                rlNodate.setVisibility(View.GONE);
                listBrowse.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onDeleteMyBrowseRecordSuccess(DeleteBrowseRecordBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("删除成功");
            setEdit(false);
            // Reloads from page 1 so the deleted rows drop out of the list.
            pageIndex = 1;
            getBrowseList(pageIndex);
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    private void getBrowseList(int pageIndex) {
        browseMap.clear();
        browseMap.put("userId", sharedUtils.getShared_info("userId", this));
        browseMap.put("pageIndex", pageIndex);
        browseMap.put("pageSize", 10);
        mPresenter.getMyBrowseRecord(browseMap);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        getBrowseList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // Moves to the next page before asking for it. The result is appended because the layout
        // is in the Loading state.
        pageIndex += 1;
        getBrowseList(pageIndex);
    }

    @Override
    public void onFinish() {

    }
}
