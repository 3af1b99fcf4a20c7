/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list where rows can be picked for
 * checkout or, in edit mode, for deletion. Page requests go through the presenter. Its callbacks
 * replace the list on refresh or append to it on load-more, and switch between the list and an
 * empty-state panel. Row taps, select-all and the adapter's add and delete callbacks all update
 * the shared selection state: the selected count in index, the isSelectAll flag and the bottom
 * total. The bottom button either submits the selected rows as a JSON order or sends their ids for
 * deletion, and either success reloads page 1.
 */
package com.app.youqu.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.app.youqu.R;
import com.app.youqu.adapter.GardenListAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AddshopcarBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.ShopCarListBean;
import com.app.youqu.bean.SubmitOrdersBean;
import com.app.youqu.contract.GardenListContract;
import com.app.youqu.presenter.GardenListPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qiniu.android.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves as the contract's view, the list's item click listener and the
 * refresh/load-more listener, so every callback reads and writes the same fields below.
 */
public class GardenListActivity extends BaseMvpActivity<GardenListPresenter> implements View.OnClickListener, GardenListContract.View, AdapterView.OnItemClickListener, RefreshLoadIntegration.RefreshLoaderListener {

    private static final String TAG = "GardenListActivity";
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.list_garden)
    ListView listGarden;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.ll_bottom_dialog)
    LinearLayout llBottomDialog;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_havedate)
    RelativeLayout rlHavedate;
    @BindView(R.id.img_nodate)
    ImageView imgNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    private GardenListAdapter gardenListAdapter;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Request parameters for the cart list are reused across calls; each request overwrites the
     * same three keys.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> submitMap = new HashMap<>();
    /**
     * Cleared before each delete so keys from an earlier "all" or "noAll" request do not carry
     * over.
     */
    private HashMap<String, Object> deleteMap = new HashMap<>();
    private List<ShopCarListBean.ResultListBean> shopCarlist = new ArrayList<>();
    private List<ShopCarListBean.ResultListBean> selectList = new ArrayList<>();
    /**
     * Ids of the selected rows, rebuilt on each delete press and joined into one comma-separated
     * string.
     */
    private List<String> idsList = new ArrayList<>();
    /**
     * One-based page number, reset to 1 on refresh and advanced before each load-more.
     */
    private int pageIndex = 1;
    /**
     * isDelete is true in edit mode, where the bottom button deletes instead of checking out.
     * isSelectAll mirrors the select-all toggle.
     */
    private boolean isDelete = false, isSelectAll = false;
    private KProgressHUD mSubmitHud;
    /**
     * Prefix for the bottom button label, which is always shown with the count, e.g. "结算(3)".
     */
    private String btnText = "结算";
    /**
     * Number of rows currently selected, kept in step by row taps, select-all and refresh.
     */
    private int index = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_gardenlist;
    }

    @Override
    public void initView() {
        textTitle.setText("购物车");
        buttonBackward.setOnClickListener(this);
        textEdit.setVisibility(View.VISIBLE);
        textEdit.setText("编辑");
        textEdit.setOnClickListener(this);

        RefreshLoadIntegration refreshLoadIntegration = new RefreshLoadIntegration(this, smartRefreshLayout);
        refreshLoadIntegration.setRefreshLoaderListener(this);
        gardenListAdapter = new GardenListAdapter(this, shopCarlist);
        listGarden.setAdapter(gardenListAdapter);
        listGarden.setOnItemClickListener(this);
        gardenListAdapter.setOnAddDeleteClickListener(new GardenListAdapter.AddDeleteClickListener() {
            @Override
            public void onAddClickListener() {
                showTotalPrice(gardenListAdapter.getMyList());
            }

            @Override
            public void onDeleteClickListener() {
                showTotalPrice(gardenListAdapter.getMyList());
            }
        });
        // The presenter is created and attached before the first request, because getShopCarList
        // calls through mPresenter.
        mPresenter = new GardenListPresenter();
        mPresenter.attachView(this);
        getShopCarList(pageIndex);
        llSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Builds the progress HUD with a looping animated image; showLoading and hideLoading use the
     * mSubmitHud built here.
     */
    @Override
    public void initLoadDialog() {
        ImageView imgLoading = new ImageView(this);
        imgLoading.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animation = (AnimationDrawable) imgLoading.getBackground();
        animation.start();
        mSubmitHud = KProgressHUD.create(this).setLabel(getString(R.string.loadingText))
                .setCustomView(imgLoading).setBackgroundColor(getResources().getColor(R.color.colorWhite)).setCancellable(false);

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
        finishFailedPage();
    }

    /** A failed load-more gives its page back and ends the indicator; a failed refresh ends it too. */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
            smartRefreshLayout.finishLoadMore();
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                finish();
                break;
            // Toggles edit mode. Only the label prefix changes, and the selected count is kept, so
            // three picked rows read "删除(3)" after entering edit mode.
            case R.id.text_edit:
                if (isDelete == false) {
                    isDelete = true;
                    textEdit.setText("完成");
                    tvPrice.setVisibility(View.GONE);
                    btnText = "删除";
                    btnDelete.setText(btnText + "(" + index + ")");
                } else {
                    isDelete = false;
                    textEdit.setText("编辑");
                    btnText = "结算";
                    // On leaving edit mode the total is shown again only when userType is stored
                    // and is not "1". Otherwise it stays hidden.
                    if (!(TextUtils.isEmpty(sharedUtils.getShared_info("userType", this)) ||
                            sharedUtils.getShared_info("userType", this).equals("1"))) {
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                    btnDelete.setText(btnText + "(" + index + ")");
                }
                break;
            case R.id.ll_select:
                selectAllMain();
                break;
            case R.id.btn_delete:
                // With nothing selected no request is made. The loops below repeat this check
                // against the rows' own flags.
                if (index <= 0) {
                    ToastUtil.showToast("请至少选择一件商品");
                    return;
                }

                selectList.clear();
                idsList.clear();
                deleteMap.clear();
                if (isDelete) {
                    // ctype "all" (no ids) only when select-all covers the whole cart, i.e. it fits
                    // on one short page (fewer than 10 rows). Otherwise the selected rows' ids are sent.
                    if (isSelectAll && shopCarlist.size() < 10) {
                        deleteMap.put("ctype", "all");
                        deleteMap.put("userId", sharedUtils.getShared_info("userId", this));
                        mPresenter.deleteOrders(deleteMap);
                    } else {
                        for (ShopCarListBean.ResultListBean resultListBean : shopCarlist) {
                            if (resultListBean.isSelect()) {
                                idsList.add(resultListBean.getId());
                            }
                        }
                        if (idsList.size() > 0) {
                            // Selected ids are joined with commas, so rows with ids 12 and 15 send
                            // "12,15" with ctype "noAll".
                            deleteMap.put("ids", StringUtils.join(idsList.toArray(new String[idsList.size()]), ","));
                            deleteMap.put("ctype", "noAll");
                            deleteMap.put("userId", sharedUtils.getShared_info("userId", this));
                            mPresenter.deleteOrders(deleteMap);
                        } else {
                            ToastUtil.showToast("请至少选择一件商品");
                            return;
                        }
                    }
                } else {
                    // Checkout sends the selected row beans themselves, serialized by fastjson
                    // into a JSON array under "jsonStr".
                    for (ShopCarListBean.ResultListBean resultListBean : shopCarlist) {
                        if (resultListBean.isSelect()) {
                            selectList.add(resultListBean);
                        }
                    }
                    if (selectList.size() > 0) {
                        String jsonStr = JSON.toJSONString(selectList);
                        submitMap.put("userId", sharedUtils.getShared_info("userId", this));
                        submitMap.put("jsonStr", jsonStr);
                        submitMap.put("ctype", "ycm");
                        mPresenter.submitOrders(submitMap);
                    } else {
                        ToastUtil.showToast("请至少选择一件商品");
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onShopCarListSuccess(ShopCarListBean data) {
        // Only code 10000 is handled as success. Any other code shows the server message, leaves
        // the list unchanged and ends a refresh or load-more.
        if (data.getCode() == ErrorCodeBean.SUCCESS) {
            // A load-more result is appended to the rows already shown. If the page holds fewer
            // than 10 rows, e.g. 4 on page 2, it is the last one and load-more is turned off.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                shopCarlist.addAll(data.getResultList());
                gardenListAdapter.setDate(shopCarlist);
                if (shopCarlist.size() <= 0) {
                    rlHavedate.setVisibility(View.GONE);
                    rlNodate.setVisibility(View.VISIBLE);
                    tvNodate.setText("您当前暂无订单，快去添加吧");
                } else {
                    rlHavedate.setVisibility(View.VISIBLE);
                    rlNodate.setVisibility(View.GONE);
                }
                if (data.getResultList().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // A first load or refresh replaces the whole list. A total under 10 means one page
            // holds everything, so load-more is disabled at once.
            shopCarlist.clear();
            shopCarlist.addAll(data.getResultList());
            gardenListAdapter.setDate(shopCarlist);
            if (shopCarlist.size() < 10) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (shopCarlist.size() <= 0) {
                rlHavedate.setVisibility(View.GONE);
                rlNodate.setVisibility(View.VISIBLE);
                tvNodate.setText("您当前暂无订单，快去添加吧");
                // The edit button is hidden only on this replace path, since an empty cart has
                // nothing to delete.
                textEdit.setVisibility(View.GONE);
            } else {
                rlHavedate.setVisibility(View.VISIBLE);
                rlNodate.setVisibility(View.GONE);
                textEdit.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(data.getMessage());
            finishFailedPage();
        }
    }

    @Override
    public void onSubmitOrders(SubmitOrdersBean data) {
        if (data.getCode() == ErrorCodeBean.SUCCESS) {
            // After a checkout the list is reloaded from page 1 with the selection cleared, and the
            // total text is reset, since the server decides what remains.
            onRefresh(smartRefreshLayout);
            ToastUtil.showToast("已选清单结算成功");
            tvPrice.setText("合计：0.0");
        } else {
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void onDeleteOrdersSuccess(AddshopcarBean data) {
        if (data.getCode() == ErrorCodeBean.SUCCESS) {
            onRefresh(smartRefreshLayout);
            ToastUtil.showToast("已选清单删除成功");
            tvPrice.setText("合计：0.0");
        } else {
            ToastUtil.showToast(data.getMessage());
        }
    }

    /**
     * The page size of 10 here is what the "fewer than 10" checks in onShopCarListSuccess rely on
     * to detect the last page.
     */
    private void getShopCarList(int pageIndex) {
        map.put("userId", sharedUtils.getShared_info("userId", this));
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        mPresenter.getShopCarList(map);
    }

    private void submitOrders(String id) {
        submitMap.put("userId", sharedUtils.getShared_info("userId", this));
        submitMap.put("ids", id);
        submitMap.put("countStr", 1);
        mPresenter.submitOrders(submitMap);
    }

    /**
     * The guard covers a call before initView has created the adapter.
     */
    private void selectAllMain() {
        if (gardenListAdapter == null) {
            return;
        }
        if (!isSelectAll) {// 全选
            // Marks every row in the adapter's list, so with 7 rows index becomes 7 and the button
            // reads "结算(7)".
            for (int i = 0, j = gardenListAdapter.getMyList().size(); i < j; i++) {
                gardenListAdapter.getMyList().get(i).setSelect(true);
            }
            index = gardenListAdapter.getMyList().size();
            tvSelect.setText("取消全选");
            imgSelect.setImageResource(R.drawable.checkbox_select);
            isSelectAll = true;
            btnDelete.setText(btnText + "(" + index + ")");
        } else {// 取消全选
            for (int i = 0, j = gardenListAdapter.getMyList().size(); i < j; i++) {
                gardenListAdapter.getMyList().get(i).setSelect(false);
            }
            index = 0;
            tvSelect.setText("全选");
            imgSelect.setImageResource(R.drawable.checkbox_unselect);
            isSelectAll = false;

        }
        gardenListAdapter.notifyDataSetChanged();
        btnDelete.setText(btnText + "(" + index + ")");
        showTotalPrice(gardenListAdapter.getMyList());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row flips its selection and moves index by one. When index reaches the row
        // count, e.g. the third of three rows, select-all turns on. Any deselect turns it off.
        ShopCarListBean.ResultListBean resultListBean = shopCarlist.get(position);
        if (!resultListBean.isSelect()) {
            index = index + 1;
            resultListBean.setSelect(true);
            if (index == shopCarlist.size()) {
                isSelectAll = true;
                tvSelect.setText("取消全选");
                imgSelect.setImageResource(R.drawable.checkbox_select);
            }
        } else {
            resultListBean.setSelect(false);
            index = index - 1;
            isSelectAll = false;
            tvSelect.setText("全选");
            imgSelect.setImageResource(R.drawable.checkbox_unselect);
        }
        btnDelete.setText(btnText + "(" + index + ")");
        gardenListAdapter.notifyDataSetChanged();
        // Passes shopCarlist rather than the adapter's list, unlike the other total updates.
        showTotalPrice(shopCarlist);
    }

    /**
     * Resets paging and the selection count before requesting page 1. onSubmitOrders and
     * onDeleteOrdersSuccess reuse this method, so the button reads "(0)" after each success.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        index = 0;
        isSelectAll = false;
        tvSelect.setText("全选");
        imgSelect.setImageResource(R.drawable.checkbox_unselect);
        btnDelete.setText(btnText + "(" + index + ")");
        getShopCarList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // The page number is advanced before the request. If the request fails, finishFailedPage
        // steps it back, e.g. 2 to 3 then back to 2, so the next attempt asks for the same page.
        pageIndex++;
        getShopCarList(pageIndex);
    }

    public void OneArry() {

        double[] a = new double[]{1.9, 2.9, 3.4, 3.5, 10, -1};   //定义数组并对其进行初始化
        double sum = 0;    //保存数组元素之和并赋初值为0
        for (int i = 0; i < a.length; i++) {
            System.out.println(a[i]);
            sum += a[i];    //累加数组中的元素
        }
        Log.e(TAG, "一维数组之和为: " + sum);
    }

    /**
     * Sums price times number over selected rows with a non-empty price. Rows priced "2.5" with
     * number "3" and "4" with number "1" give "合计：11.5".
     */
    private void showTotalPrice(List<ShopCarListBean.ResultListBean> list) {

        double all = 0;
        for (ShopCarListBean.ResultListBean resultListBean : list) {
            if (resultListBean.isSelect()) {
                if (!TextUtils.isEmpty(resultListBean.getPrice())) {
                    all += Double.parseDouble(resultListBean.getPrice()) * Double.parseDouble(resultListBean.getNumber());
                }
            }
        }
        tvPrice.setText("合计：" + String.valueOf(all));
    }
}
