/*
 * Shows the user's collected goods from two sources, my collection or the garden collection,
 * filtered by category tabs, paged by pull-to-refresh and load-more, with an edit mode that
 * selects items to delete or to add to the garden collection. The fields isGarden, goodsType and
 * pageIndex are shared state: switchList, the tab listener, the refresh callbacks and
 * onChangeSuccess set them and then call getList, which builds the request from them and sends it
 * to the presenter for the current source. The presenter answers through the contract callbacks.
 * Those pass list responses to showList only when they match the source now shown, and showList
 * reads the refresh layout's state to decide whether to append or replace. After a successful
 * delete or add, edit mode is left and page 1 is reloaded.
 */
package com.app.youqu.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.CollectionAdapter;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.ClearGartenCollectionBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.MyCollectionBean;
import com.app.youqu.bean.MyCollectionListDicBean;
import com.app.youqu.bean.SaveMyCollectionBean;
import com.app.youqu.contract.CollectionContract;
import com.app.youqu.presenter.CollectionPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件描述：收藏：我的收藏和园所收藏，按商品分类筛选，编辑时可删除或加入园所收藏
 */
public class CollectionFragment extends BaseMvpFragment<CollectionPresenter> implements CollectionContract.View, View.OnClickListener, RefreshLoadIntegration.RefreshLoaderListener {
    @BindView(R.id.ll_havedate)
    RelativeLayout llHavedate;
    @BindView(R.id.img_nodate)
    ImageView imgNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.ll_garden)
    LinearLayout mLlGarden;
    @BindView(R.id.text_mine)
    TextView mTextMine;
    @BindView(R.id.img_mine)
    ImageView mImageMine;
    @BindView(R.id.text_garden)
    TextView mTextGarden;
    @BindView(R.id.img_garden)
    ImageView mImageGarden;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.list_collection)
    ListView mListCollection;
    @BindView(R.id.rl_bottom_dialog)
    RelativeLayout rlBottomDialog;
    @BindView(R.id.ll_bottom_dialog)
    LinearLayout llBottomDialog;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_addgardenlist)
    Button btnAddgardenList;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Values passed to CollectionAdapter.setType for the source being shown; the adapter starts
     * with MYTYPE because the screen opens on my collection.
     */
    private static final int MYTYPE = 1;
    private static final int GARDENTYPE = 2;
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    private CollectionAdapter collectionAdapter;
    /**
     * The same list instance is given to the adapter, so it is always changed in place
     * (clear/addAll) and followed by notifyDataSetChanged. Each bean's select flag holds its
     * checkbox state in edit mode.
     */
    private List<MyCollectionBean.ResultObjectBean> resultList = new ArrayList<>();
    /**
     * Reused for every list request and cleared first in getList, so no key from an earlier
     * request is carried over.
     */
    private HashMap<String, Object> listMap = new HashMap<>();
    /**
     * false为我的收藏，true为园所收藏
     */
    private boolean isGarden = false;
    /**
     * When true, tapping a row toggles its selection instead of opening the detail page, and the
     * bottom delete/add bar is visible.
     */
    private boolean isEdit = false;
    private boolean isSelectAll = false;
    /**
     * Starts as the tag of the 全部 tab, so the first request matches the tab shown as selected.
     */
    private String goodsType = "";
    /**
     * One-based page number. It is reset to 1 on every full reload and raised by one only in
     * onLoaderMore.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached before any request below, because switchList at the end
        // of initView already sends one.
        mPresenter = new CollectionPresenter();
        mPresenter.attachView(this);
        // Routes pull-down gestures to onRefresh and pull-up gestures to onLoaderMore.
        new RefreshLoadIntegration(getActivity(), smartRefreshLayout).setRefreshLoaderListener(this);
        mLlMine.setOnClickListener(this);
        mLlGarden.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnAddgardenList.setOnClickListener(this);

        collectionAdapter = new CollectionAdapter(getActivity(), resultList, MYTYPE);
        mListCollection.setAdapter(collectionAdapter);
        mListCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map directly onto resultList because the adapter is backed by that
                // same list.
                MyCollectionBean.ResultObjectBean bean = resultList.get(position);
                //编辑时点击为勾选
                if (isEdit) {
                    bean.setSelect(!bean.isSelect());
                    collectionAdapter.notifyDataSetChanged();
                    return;
                }
                // Outside edit mode a tap opens the goods detail page, passing the goods link, id
                // and name.
                Intent intent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
                intent.putExtra("baseUrl", bean.getGoodsDetailLink());
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getGoodsName());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });

        //分类：全部 + 收藏字典
        tabLayout.addTab(tabLayout.newTab().setText("全部").setTag(""));
        // The listener is attached after the 全部 tab is added, so the first load comes from
        // switchList(false) and not from a tab event. Choosing a tab stores its tag (a dictionary
        // dataCode, or "" for 全部) as goodsType and reloads page 1 of the current source.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                goodsType = (String) tab.getTag();
                pageIndex = 1;
                getList(pageIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The category dictionary arrives asynchronously; its tabs are appended after 全部 in
        // onMyCollectionListDicSuccess.
        mPresenter.getMyCollectionListDic();
        // Sets the my-collection header state, leaves edit mode and sends the first list request.
        switchList(false);
    }

    @Override
    protected void initLoadDialog() {
        // The loading animation is started on the image before it is handed to the HUD, so the
        // custom view is already animating when the HUD appears.
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(getActivity())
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
        // Both refresh and load-more are finished because either kind of request can fail here,
        // and an unfinished one would leave the header or footer spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine:
                switchList(false);
                break;
            case R.id.ll_garden:
                switchList(true);
                break;
            case R.id.tv_edit:
                setEdit(!isEdit);
                break;
            case R.id.ll_select:
                setSelectAll(!isSelectAll);
                break;
            case R.id.btn_delete:
                // getSelectedMap has already shown a toast when nothing is selected and returns
                // null, so no request is sent.
                HashMap<String, Object> deleteMap = getSelectedMap();
                if (deleteMap == null) return;
                // Deletion goes to the endpoint for the list being shown, chosen by isGarden.
                if (isGarden) {
                    mPresenter.deleteMyGartenCollections(deleteMap);
                } else {
                    mPresenter.deleteMyCollections(deleteMap);
                }
                break;
            case R.id.btn_addgardenlist:
                // Reachable only from my collection, because switchList hides this button in
                // garden mode.
                HashMap<String, Object> addMap = getSelectedMap();
                if (addMap == null) return;
                mPresenter.saveMyGartenCollection(addMap);
                break;
        }
    }

    /**
     * 勾选的收藏，未勾选时提示并返回null
     */
    private HashMap<String, Object> getSelectedMap() {
        // Collects the ids of every selected item; for example, if the items with ids a and c are
        // selected, the request carries ids "a,c" plus the stored userId.
        List<String> ids = new ArrayList<>();
        for (MyCollectionBean.ResultObjectBean bean : resultList) {
            if (bean.isSelect()) {
                ids.add(bean.getId());
            }
        }
        if (ids.size() <= 0) {
            ToastUtil.showToast("请选择商品");
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        map.put("ids", TextUtils.join(",", ids));
        return map;
    }

    /**
     * isGarden is set first because getList at the end reads it to pick the endpoint. The old list
     * is cleared and edit mode is left so that neither items nor selections from the other source
     * remain. Paging then restarts at 1.
     */
    private void switchList(boolean garden) {
        isGarden = garden;
        mTextMine.setTextColor(getResources().getColor(garden ? R.color.textColor : R.color.mainColor));
        mTextGarden.setTextColor(getResources().getColor(garden ? R.color.mainColor : R.color.textColor));
        mImageMine.setVisibility(garden ? View.INVISIBLE : View.VISIBLE);
        mImageGarden.setVisibility(garden ? View.VISIBLE : View.INVISIBLE);
        // Adding to the garden collection only makes sense from my collection, so the button is
        // removed from the layout in garden mode.
        btnAddgardenList.setVisibility(garden ? View.GONE : View.VISIBLE);
        collectionAdapter.setType(garden ? GARDENTYPE : MYTYPE);
        resultList.clear();
        setEdit(false);
        pageIndex = 1;
        getList(pageIndex);
    }

    /**
     * Both entering and leaving edit mode call setSelectAll(false), so a delete or add never uses
     * checks left over from an earlier edit session.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        mTvEdit.setText(edit ? "完成" : "编辑");
        rlBottomDialog.setVisibility(edit ? View.VISIBLE : View.GONE);
        setSelectAll(false);
        collectionAdapter.setEditMode(edit ? 1 : 0);
    }

    /**
     * Sets the flag on the items loaded so far only; pages loaded later by load-more are not
     * touched here.
     */
    private void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        imgSelect.setImageResource(selectAll ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
        for (MyCollectionBean.ResultObjectBean bean : resultList) {
            bean.setSelect(selectAll);
        }
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * A page size of 10 pairs with the size < 10 checks in showList, which use a short page to
     * detect the last page.
     */
    private void getList(int pageIndex) {
        listMap.clear();
        listMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
        listMap.put("goodsType", goodsType);
        listMap.put("pageIndex", pageIndex);
        listMap.put("pageSize", 10);
        if (isGarden) {
            mPresenter.getMyGartenCollectionList(listMap);
        } else {
            mPresenter.getMyCollectionList(listMap);
        }
    }

    @Override
    public void onMyCollectionListDicSuccess(MyCollectionListDicBean bean) {
        // On a failed dictionary call nothing is added, so only the 全部 tab stays.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            for (MyCollectionListDicBean.ResultListBean dic : bean.getResultList()) {
                tabLayout.addTab(tabLayout.newTab().setText(dic.getDataName()).setTag(dic.getDataCode()));
            }
        }
    }

    @Override
    public void onMyCollectionListSuccess(MyCollectionBean bean) {
        // If the user switched sources while this request was in flight, isGarden no longer
        // matches and the stale response is dropped; the garden callback below does the mirror
        // check.
        if (!isGarden) {
            showList(bean);
        }
    }

    @Override
    public void onMyGartenCollectionListSuccess(MyCollectionBean bean) {
        if (isGarden) {
            showList(bean);
        }
    }

    /**
     * A response received while the layout is in the Loading state is a load-more page and is
     * appended. Anything else replaces the list. For example, a page of 7 items marks the end of
     * the data, while a full page of 10 leaves load-more on, and the next request may then return
     * 0 items and mark the end.
     */
    private void showList(MyCollectionBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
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
            // Clears a no-more-data state left from an earlier paging run, so load-more works
            // again after a reload.
            smartRefreshLayout.setNoMoreData(false);
            resultList.clear();
            resultList.addAll(bean.getResultObject());
            collectionAdapter.notifyDataSetChanged();
            if (resultList.size() < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // The empty-state view replaces the list only after a full reload; an empty load-more
            // page keeps what is already shown.
            if (resultList.size() <= 0) {
                llHavedate.setVisibility(View.GONE);
                rlNodate.setVisibility(View.VISIBLE);
            } else {
                llHavedate.setVisibility(View.VISIBLE);
                rlNodate.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(bean.getMessage());
        }
    }

    @Override
    public void onDeleteMyCollectionsSuccess(SaveMyCollectionBean bean) {
        onChangeSuccess(bean.getCode(), bean.getMessage(), "删除成功");
    }

    @Override
    public void onDeleteMyGartenCollectionsSuccess(ClearGartenCollectionBean bean) {
        onChangeSuccess(bean.getCode(), bean.getMessage(), "删除成功");
    }

    @Override
    public void onSaveMyGartenCollectionSuccess(SaveMyCollectionBean bean) {
        onChangeSuccess(bean.getCode(), bean.getMessage(), "已加入园所收藏");
    }

    /**
     * Shared by the delete and add callbacks. On success it leaves edit mode, which clears the
     * selections, and reloads page 1 so the list reflects the change. Otherwise it shows the
     * server message.
     */
    private void onChangeSuccess(int code, String message, String success) {
        if (code == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast(success);
            setEdit(false);
            pageIndex = 1;
            getList(pageIndex);
        } else {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        getList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // pageIndex is raised before the request; the response is appended because the layout is
        // in the Loading state.
        pageIndex += 1;
        getList(pageIndex);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //切回收藏页时刷新，其他页面可能改动了收藏
        if (!hidden) {
            // The reload keeps the current source, tab and edit mode.
            pageIndex = 1;
            getList(pageIndex);
        }
    }
}
