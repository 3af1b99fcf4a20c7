/*
 * Shows a paged list of purchasable goods, ten per request, that the user can sort four ways,
 * filter through a right-hand drawer, narrow by tab and search by name. Requests go out through
 * PlayAidsPresenter, which initView attaches before any call, and answers come back to the
 * contract callbacks. With a type, onTabDictionary takes the first tab's code, loads the first
 * page and asks for filter options, which onDictionaryList turns into the drawer; without one, the
 * list loads at once in home search mode. Every sort, tab, filter, search, refresh and load-more
 * path ends in getPurchaseList and shares pageIndex, dataCode, the sort flags and the filter
 * adapter's map, while onPurchaseListSuccess either replaces or appends to resultObjectList, which
 * the adapters display.
 */
package com.app.youqu.view.activity.gardenpurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.GardenPurchaseAdapter;
import com.app.youqu.adapter.MaterialPackageAdapter;
import com.app.youqu.adapter.RecommendBookLineAdapter;
import com.app.youqu.adapter.ScreenDrawerAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.contract.PlayAidsContract;
import com.app.youqu.presenter.PlayAidsPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenPurchaseActivity;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.view.activity.SearchActivity;
import com.app.youqu.weight.XListView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 玩教具采购
 * */
public class PlayAidsActivity extends BaseMvpActivity<PlayAidsPresenter> implements View.OnClickListener, PlayAidsContract.View, RefreshLoadIntegration.RefreshLoaderListener {

    private static final String TAG = PlayAidsActivity.class.getName();

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.list_screen)
    ListView mListScreen;
    @BindView(R.id.ll_screen)
    LinearLayout mLlScreen;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.tv_newest)
    TextView tv_newest;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.img_age)
    ImageView imgAge;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.list_toys)
    XListView listToys;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rv_custombooks)
    RelativeLayout rcCustomBooks;
    //返回
    @BindView(R.id.btn_backward)
    ImageView mButtonBackward;
    /**
     * Null until onDictionaryList first answers, and every request site checks for null and then
     * sends no filter map. Its map, key to list of values, is what getPurchaseList turns into
     * filter parameters.
     */
    private ScreenDrawerAdapter mScreenAdapter;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNoDate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ll_secondTab)
    LinearLayout llSecondTab;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ll_newest)
    LinearLayout llNewest;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.img_bookentrance)
    ImageView imgBookEntrance;

    /**
     * Request parameters for the goods list. Each getPurchaseList call clears and refills it, so
     * nothing from an earlier sort or tab stays in it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Parameters for the filter-option request. It is never cleared, so the dataCode and isAdmin
     * set for the last tab stay in place for the reset button's later request.
     */
    private HashMap<String, Object> screenMap = new HashMap<>();
    /**
     * Goods type from the launching intent. Empty or null means home search mode; onTabDictionary
     * is reached only when it is non-empty, which is why the tab listener can call type.equals
     * without a null check.
     */
    private String type;
    /**
     * Search text from the launching intent. When it is non-empty, list requests leave out
     * goodsType and the filter map and send only the name, sort and tab code.
     */
    private String searchName;
    private KProgressHUD mSubmitHud;
    /**
     * 1-based page for the next request. Sort, tab, filter, search and refresh paths set it back
     * to 1, load-more adds one, and a failed load-more takes that one back.
     */
    private int pageIndex = 1;
    private MaterialPackageAdapter mMaterialPackageAdapter;
    private GardenPurchaseAdapter gardenPurchaseAdapter;
    /**
     * Handed by reference to the adapter built in initView, so it is only cleared and refilled,
     * never reassigned; a new list object would leave the adapter showing the old one.
     */
    private List<PurchaseGoodsListBean.ResultObjectBean> resultObjectList = new ArrayList<>();
    private HashMap<String, Object> tabDicMap = new HashMap<>();
    /**
     * Code of the selected tab, null until onTabDictionary runs; getPurchaseList sends it only
     * when it is non-empty.
     */
    private String dataCode;

    /**
     * Selecting a tab with this code switches the list to recommended books in onTabSelected.
     */
    private String TJSD_CODE = "tjsd4";//专题4三大典型返回code
    /**
     * Exactly one of TYPE_NEWEST, TYPE_PROBABILITY, TYPE_COMPREHENSIVE and TYPE_PRICE_SELECT is
     * true at a time: TYPE_COMPREHENSIVE starts true and each handler that changes the sort sets
     * all four. onRefresh, onLoaderMore, the confirm and reset buttons and tab changes branch on
     * them to repeat the current sort.
     */
    private boolean TYPE_NEWEST = false;//根据时间排序
    private boolean TYPE_PROBABILITY = false;//根据频率排序
    private boolean TYPE_COMPREHENSIVE = true;//根据时间和频率排序
    private boolean TYPE_PRICE_SELECT = false;//根据价格排序
    /**
     * Current price direction, "asc" or "desc", set by the price tab and reused by refresh,
     * load-more, confirm, reset and tab changes while TYPE_PRICE_SELECT holds.
     */
    private String priceSort;
    /**
     * TYPE_AGE and TYPE_PRICE say which way the next click of that tab goes: true asks for "asc",
     * false for "desc". While the age sort is active, TYPE_AGE true thus means the current order
     * is descending, which is why repeats send TYPE_AGE ? "desc" : "asc". Newest and comprehensive
     * set both back to true, and each of the two tabs sets the other's flag back to true.
     */
    private boolean TYPE_AGE = true;//根据年龄排序
    private boolean TYPE_PRICE = true;//根据价格排序
    /**
     * Result of UserPermissionsUtils.permissionSeePrice. When true the price sort is shown instead
     * of the age sort, except for type "dxhwwj", and it is sent with each filter-option request.
     */
    private boolean isAdmin;

    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Besides choosing MaterialPackageAdapter for the list, this type hides the tabs, the sort bar
     * and the filter button in initView.
     */
    private String HCB = "hc"; //耗材包code
    private HashMap<String, Object> recommendBookmap = new HashMap<>(); //推荐图书请求参数
    private String userType;

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        searchName = getIntent().getStringExtra("searchName");
        mEdtSearch.setText(searchName);

        isAdmin = UserPermissionsUtils.permissionSeePrice(PlayAidsActivity.this);

        //专题4不显示筛选
        if ("zhjs".equals(type)) {
            // INVISIBLE rather than GONE keeps the filter button's space in the layout, and
            // locking the drawer closed stops the user swiping it open.
            mLlScreen.setVisibility(View.INVISIBLE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Only one of the age and price sort tabs is shown: type "dxhwwj" always gets age, other
        // types get price for users with the price permission and age for everyone else.
        if ("dxhwwj".equals(type)) {
            llAge.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
        } else {//权限控制
            if (isAdmin) {
                llAge.setVisibility(View.GONE);
                llPrice.setVisibility(View.VISIBLE);
            } else {
                llAge.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
            }
        }

        //耗材包
        if (HCB.equals(type)) {
            mTabLayout.setVisibility(View.GONE);
            llOption.setVisibility(View.GONE);
            mLlScreen.setVisibility(View.GONE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        //返回，筛选，确定,重置,定制作品,免费入口
        mButtonBackward.setOnClickListener(this);
        // All these views share this activity's onClick, which dispatches on the view id.
        mLlScreen.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        rcCustomBooks.setOnClickListener(this);
        imgBookEntrance.setOnClickListener(this);

        llNewest.setOnClickListener(this);      //最新
        llAge.setOnClickListener(this);         //年龄
        llPrice.setOnClickListener(this);       //价格
        llComprehensive.setOnClickListener(this);   //综合

        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);//上拉刷新，加载
        // Pull-to-refresh starts disabled; onTabSelected turns it on for any tab other than the
        // recommended-book one.
        smartRefreshLayout.setEnableRefresh(false);

        // The presenter must be created and attached here, before the requests below, since both
        // the tab-dictionary call and getPurchaseList go through mPresenter.
        mPresenter = new PlayAidsPresenter();
        mPresenter.attachView(this);

        if (!TextUtils.isEmpty(type)) {
            gardenPurchaseAdapter = new GardenPurchaseAdapter(PlayAidsActivity.this, resultObjectList, 1);
            gardenPurchaseAdapter.setGardenType(type);
        } else {
            //首页搜索
            gardenPurchaseAdapter = new GardenPurchaseAdapter(PlayAidsActivity.this, resultObjectList, 3);
            // In home search mode the box is not edited on this screen: touching it sets
            // InputType.TYPE_NULL so no keyboard input goes in, and a click opens SearchActivity
            // with the current text and finishes this screen.
            mEdtSearch.setCursorVisible(false);
            mEdtSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mEdtSearch.setInputType(InputType.TYPE_NULL);
                    return false;
                }
            });

            mEdtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PlayAidsActivity.this, SearchActivity.class).putExtra("content", mEdtSearch.getText().toString()));
                    finish();
                }
            });

        }

        if (HCB.equals(type)) {
            // For the consumables type the list uses MaterialPackageAdapter over the same
            // resultObjectList. gardenPurchaseAdapter is still built but not attached, and
            // onPurchaseListSuccess checks the type again to know which adapter to notify.
            mMaterialPackageAdapter = new MaterialPackageAdapter(PlayAidsActivity.this, resultObjectList);
            listToys.setAdapter(mMaterialPackageAdapter);
        } else {
            listToys.setAdapter(gardenPurchaseAdapter);
        }

        //获取tab数据
        if (!TextUtils.isEmpty(type)) {
            // With a type, the list waits for the tab codes, because onTabDictionary makes the
            // first list request once dataCode is known. Without one, tabs and filters are hidden
            // and page 1 loads now with the comprehensive sort; dataCode is still null, so no tab
            // code is sent.
            tabDicMap.put("ctype", type);
            mPresenter.getTabDictionary(tabDicMap);
        } else {
            gardenPurchaseAdapter.setType(true);
            mTabLayout.setVisibility(View.GONE);
            mLlScreen.setVisibility(View.INVISIBLE);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
        }

        //搜索
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // A new search always starts again from page 1 with an empty list.
                    pageIndex = 1;
                    resultObjectList.clear();
                    // Home search mode keeps the chosen sort and sends just the typed name. The
                    // price-or-age choice follows isAdmin, which matches the tab initView showed,
                    // since the type is empty and so never "dxhwwj".
                    if (TextUtils.isEmpty(type)) {
                        if (TYPE_COMPREHENSIVE) {
                            getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                        } else if (TYPE_NEWEST) {
                            getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                        } else if (isAdmin) {//价格
                            if (!TYPE_PRICE) {
                                getPurchaseList(pageIndex, null, null, "asc", mEdtSearch.getText().toString().trim(), null, null, null, dataCode);//升序

                            } else {
                                getPurchaseList(pageIndex, null, null, "desc", mEdtSearch.getText().toString().trim(), null, null, null, dataCode);//降序
                            }
                        } else {//年龄
                            if (!TYPE_AGE) {
                                getPurchaseList(pageIndex, null, "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);//升序

                            } else {
                                getPurchaseList(pageIndex, null, "desc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);//降序
                            }
                        }
                    } else {
                        // With a type set, a search switches the sort to newest first and keeps
                        // the current filters.
                        resetTab();
                        tv_newest.setTextColor(getResources().getColor(R.color.buttn_bg_purple));
                        TYPE_COMPREHENSIVE = false;
                        TYPE_NEWEST = true;
                        TYPE_PROBABILITY = false;
                        TYPE_AGE = true;
                        TYPE_PRICE_SELECT = false;
                        TYPE_PRICE = true;
                        getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_playaids;
    }

    @Override
    public void initLoadDialog() {
        // Builds the HUD once with an animated image as its view. The user cannot cancel it, so it
        // stays up until hideLoading dismisses it.
        ImageView view = new ImageView(this);
        view.setBackgroundResource(R.drawable.loading_animation);//动画图片库导入
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
        animationDrawable.start();

        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(view)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        // During a pull refresh the refresh header is already on screen, so the HUD is skipped; a
        // load-more, whose state is Loading, still shows it.
        if (smartRefreshLayout.getState() != RefreshState.Refreshing) {
            mSubmitHud.show();
        }
    }

    @Override
    public void hideLoading() {
        // Uses the same state test as showLoading, so the HUD is dismissed only in the states
        // where it was shown.
        if (smartRefreshLayout.getState() != RefreshState.Refreshing) {
            mSubmitHud.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed refresh or load-more is finished, and a failed next page is asked for again.
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
            smartRefreshLayout.finishLoadMore();
        }
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm closes the drawer and reloads page 1 with the current sort and the drawer's
            // selections. The old items are dropped when onPurchaseListSuccess handles the answer
            // as a fresh list, because the state is not Loading.
            case R.id.btn_confirm:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                pageIndex = 1;
                if (TYPE_NEWEST) {
                    // A search passed in from the home screen takes the place of the filters:
                    // goodsType and the filter map are left out.
                    if (!TextUtils.isEmpty(searchName)) {
                        getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                    }
                } else if (TYPE_PROBABILITY) {
                    if (!TextUtils.isEmpty(searchName)) {
                        getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                    }
                } else if (TYPE_COMPREHENSIVE) {
                    if (!TextUtils.isEmpty(searchName)) {
                        getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                    } else {
                        getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, "Y", dataCode);
                    }
                } else if (TYPE_PRICE_SELECT) {
                    if (!TextUtils.isEmpty(searchName)) {
                        getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                    }
                }
                break;
            // Reset asks for the filter options again, which rebuilds the drawer in
            // onDictionaryList, and empties the current selections first so the reload below goes
            // out without filters. screenMap still holds the dataCode and isAdmin put there by the
            // last tab request.
            case R.id.btn_reset:
                screenMap.put("goodsType", type);
                mPresenter.getDictionaryList(screenMap);
                pageIndex = 1;
                if (mScreenAdapter != null) {
                    mScreenAdapter.map.clear();
                }

                if (TYPE_NEWEST) {
                    getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                } else if (TYPE_PROBABILITY) {
                    getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                } else if (TYPE_COMPREHENSIVE) {
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                } else if (TYPE_PRICE_SELECT) {
                    getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                }

                break;
            case R.id.button_backward:
                finish();
                break;
            case R.id.ll_screen:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.rv_custombooks:
                startActivity(new Intent(PlayAidsActivity.this, CustomBookListActivity.class));
                break;
            case R.id.img_bookentrance:
                startActivity(new Intent(PlayAidsActivity.this, GardenPurchaseActivity.class));
                break;

            // Picking the sort already in use does nothing, so no duplicate request goes out. The
            // age and price tabs have no such check, because each of their clicks flips the
            // direction.
            case R.id.ll_newest:
                if (TYPE_NEWEST) {
                    return;
                }
                resetTab();
                tv_newest.setTextColor(getResources().getColor(R.color.buttn_bg_purple));
                // setNoMoreData(false) turns load-more back on, since an earlier short page may
                // have switched it off.
                smartRefreshLayout.setNoMoreData(false);
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = true;
                TYPE_PROBABILITY = false;
                TYPE_AGE = true;
                TYPE_PRICE_SELECT = false;
                TYPE_PRICE = true;
                resultObjectList.clear();
                pageIndex = 1;
                //最新排序
                if (!TextUtils.isEmpty(searchName)) {
                    //首页跳转单独搜索
                    getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                } else {
                    if (mScreenAdapter != null) {
                        getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, null, dataCode);
                    } else {
                        getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, null, null, dataCode);
                    }
                }
                break;
            case R.id.ll_age: //年龄
                resetTab();
                smartRefreshLayout.setNoMoreData(false);
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = false;
                TYPE_PROBABILITY = true;
                TYPE_PRICE_SELECT = false;
                resultObjectList.clear();
                pageIndex = 1;
                TYPE_PRICE = true;
                tvAge.setTextColor(getResources().getColor(R.color.buttn_bg_purple));

                // Worked case: the first age click finds TYPE_AGE true, shows the up arrow, sets
                // the flag false and asks for "asc". A second click finds it false, shows the down
                // arrow, sets it true and asks for "desc".
                if (TYPE_AGE) { //上
                    imgAge.setImageResource(R.mipmap.icon_select_top);
                    TYPE_AGE = false;
                    if (!TextUtils.isEmpty(searchName)) {
                        //首页跳转单独搜索
                        getPurchaseList(pageIndex, null, "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        if (mScreenAdapter != null) {
                            getPurchaseList(pageIndex, null, "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, null, dataCode);
                        } else {
                            getPurchaseList(pageIndex, null, "asc", null, mEdtSearch.getText().toString().trim(), type, null, null, dataCode);
                        }
                    }
                } else { //下
                    imgAge.setImageResource(R.mipmap.icon_select_bottom);
                    TYPE_AGE = true;
                    if (!TextUtils.isEmpty(searchName)) {
                        //首页跳转单独搜索
                        getPurchaseList(pageIndex, null, "desc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        if (mScreenAdapter != null) {
                            getPurchaseList(pageIndex, null, "desc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, null, dataCode);
                        } else {
                            getPurchaseList(pageIndex, null, "desc", null, mEdtSearch.getText().toString().trim(), type, null, null, dataCode);
                        }
                    }
                }

                break;

            case R.id.ll_price: //价格
                resetTab();
                smartRefreshLayout.setNoMoreData(false);
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = false;
                // Leaving the age sort sets TYPE_AGE back to true, so a later age click starts
                // from ascending again.
                TYPE_AGE = true;
                TYPE_PRICE_SELECT = true;
                TYPE_PROBABILITY = false;
                resultObjectList.clear();
                pageIndex = 1;
                tvPrice.setTextColor(getResources().getColor(R.color.buttn_bg_purple));

                // Same toggle as the age tab, but the chosen direction is also stored in
                // priceSort, because repeats of the price sort read priceSort rather than
                // TYPE_PRICE.
                if (TYPE_PRICE) {
                    imgPrice.setImageResource(R.mipmap.icon_select_top);
                    TYPE_PRICE = false;
                    priceSort = "asc";
                    if (!TextUtils.isEmpty(searchName)) {
                        //首页跳转单独搜索
                        getPurchaseList(pageIndex, null, null, "asc", mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        if (mScreenAdapter != null) {
                            getPurchaseList(pageIndex, null, null, "asc", mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, null, dataCode);
                        } else {
                            getPurchaseList(pageIndex, null, null, "asc", mEdtSearch.getText().toString().trim(), type, null, null, dataCode);
                        }
                    }

                } else {
                    imgPrice.setImageResource(R.mipmap.icon_select_bottom);
                    TYPE_PRICE = true;
                    priceSort = "desc";

                    if (!TextUtils.isEmpty(searchName)) {
                        //首页跳转单独搜索
                        getPurchaseList(pageIndex, null, null, "desc", mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                    } else {
                        if (mScreenAdapter != null) {
                            getPurchaseList(pageIndex, null, null, "desc", mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, null, dataCode);
                        } else {
                            getPurchaseList(pageIndex, null, null, "desc", mEdtSearch.getText().toString().trim(), type, null, null, dataCode);
                        }
                    }
                }

                break;

            case R.id.ll_comprehensive: //综合
                // Only the comprehensive sort sends zhSort, and like newest it ignores a repeat
                // click.
                if (TYPE_COMPREHENSIVE) {
                    return;
                }
                resetTab();
                tvComprehensive.setTextColor(getResources().getColor(R.color.buttn_bg_purple));
                smartRefreshLayout.setNoMoreData(false);
                TYPE_COMPREHENSIVE = true;
                TYPE_NEWEST = false;
                TYPE_PROBABILITY = false;
                TYPE_PRICE_SELECT = false;
                TYPE_AGE = true;
                TYPE_PRICE = true;
                resultObjectList.clear();
                pageIndex = 1;

                if (!TextUtils.isEmpty(searchName)) {
                    //首页跳转单独搜索
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                } else {
                    if (mScreenAdapter != null) {
                        getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter.map, "Y", dataCode);
                    } else {
                        getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, null, "Y", dataCode);
                    }
                }
                break;
        }
    }

    @Override
    public void onPurchaseListSuccess(PurchaseGoodsListBean bean) {
        // Only code 10000 is treated as a result. Any other code shows the server message and
        // leaves the list as it was, finishing a refresh or load-more as onError does.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            //上拉，加载
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultObjectList.addAll(bean.getResultObject());
                if (HCB.equals(type)) {
                    mMaterialPackageAdapter.notifyDataSetChanged();
                } else {
                    // Setting gardenPurchaseAdapter again puts the goods list back in place of a
                    // recommended-book adapter that onRecommendBookSuccess may have attached.
                    listToys.setAdapter(gardenPurchaseAdapter);
                    gardenPurchaseAdapter.notifyDataSetChanged();
                }
                if (bean.getResultObject().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The empty view depends on the whole list, so a last page with no items leaves
                // the earlier items showing.
                if (resultObjectList.size() > 0 && bean.getResultObject() != null) {
                    listToys.setVisibility(View.VISIBLE);
                    rlNoDate.setVisibility(View.GONE);
                } else {
                    listToys.setVisibility(View.GONE);
                    rlNoDate.setVisibility(View.VISIBLE);
                    tvNodate.setText("当前页面暂无数据");
                }
            } else {
                //下拉，刷新
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Any answer not made through load-more, which covers sort, tab, search, filter
                // and refresh requests, lands here and replaces the list with page 1.
                resultObjectList.clear();
                resultObjectList.addAll(bean.getResultObject());
                if (HCB.equals(type)) {
                    mMaterialPackageAdapter.notifyDataSetChanged();
                } else {
                    listToys.setAdapter(gardenPurchaseAdapter);
                    gardenPurchaseAdapter.notifyDataSetChanged();
                }
                // The list was just cleared, so its size equals this page's size and the same
                // 10-item rule applies. A full page lifts an end left by an earlier list.
                if (resultObjectList.size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.setNoMoreData(false);
                }

                if (resultObjectList.size() > 0 && bean.getResultObject() != null) {
                    listToys.setVisibility(View.VISIBLE);
                    rlNoDate.setVisibility(View.GONE);
                } else {
                    listToys.setVisibility(View.GONE);
                    rlNoDate.setVisibility(View.VISIBLE);
                    tvNodate.setText("当前页面暂无数据");
                }
                // The listener is set again on each fresh list and reads resultObjectList at click
                // time, so items appended later by load-more open with their own data. It also
                // replaces the recommended-book listener, and tourist mode stops the click before
                // the details screen opens.
                listToys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (UserPermissionsUtils.checkTouristMode(PlayAidsActivity.this))
                            return;
                        startActivity(new Intent(PlayAidsActivity.this, EnvironmentCaseDetailsActivity.class)
                                .putExtra("baseUrl", resultObjectList.get(i).getGoodsDetailLink())//详情H5链接
                                .putExtra("id", resultObjectList.get(i).getId())
                                .putExtra("title", resultObjectList.get(i).getName())
                                .putExtra("courseImg", resultObjectList.get(i).getCourseShowImg())
                                .putExtra("isImmerse", "Y"));
                    }
                });
            }
        } else {
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            } else if (smartRefreshLayout.getState() == RefreshState.Loading) {
                pageIndex--;
                smartRefreshLayout.finishLoadMore();
            }
            ToastUtil.showToast(bean.getMessage());
        }

    }

    @Override
    public void onDictionaryList(GoodsDictionaryListBean bean) {
        // Each answer builds a new drawer adapter from the returned options, after clearing the
        // previous adapter's selections. Until the first answer arrives, list requests go out
        // without a filter map.
        if (mScreenAdapter != null) {
            mScreenAdapter.map.clear();
        }
        mScreenAdapter = new ScreenDrawerAdapter(this, bean.getResultObject());
        mListScreen.setAdapter(mScreenAdapter);
    }

    //获取tab数据
    @Override
    public void onTabDictionary(PostDataBean bean) {
        // Answers with any other code are ignored, so no tabs are built and no list request goes
        // out.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            if (bean.getResultList() != null && bean.getResultList().size() > 0) {
                // One tab is added per returned entry, in order, and the listener below maps a
                // tab's position back to the same index in bean.getResultList().
                for (PostDataBean.ResultListBean resultListBean : bean.getResultList()) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(resultListBean.getDataName()));
                }
                // The first tab is selected before the listener is attached, so this selection
                // triggers no onTabSelected. Page 1 is instead requested directly below with the
                // first entry's dataCode.
                mTabLayout.getTabAt(0).select();

                //tab数目控制滑动模式
                if (bean.getResultList() != null && bean.getResultList().size() > 4) {
                    // More than 4 tabs use scrollable mode. With 4 or fewer, fixed mode is used.
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }

                dataCode = bean.getResultList().get(0).getDataCode();
                if (!TextUtils.isEmpty(searchName)) {
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                } else {
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, null, "Y", dataCode);
                }

                // The filter options are asked for with the same first tab's code, and
                // onDictionaryList builds the drawer from them.
                screenMap.put("goodsType", type);
                screenMap.put("dataCode", dataCode);
                screenMap.put("isAdmin", isAdmin);
                mPresenter.getDictionaryList(screenMap);

                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // A tab change resets paging, turns load-more back on and asks for that
                        // tab's filter options. The shown items are replaced when the page-1
                        // answer arrives, not here.
                        int position = tab.getPosition();
                        PostDataBean.ResultListBean resultListBean = bean.getResultList().get(position);
                        dataCode = resultListBean.getDataCode();
                        pageIndex = 1;
                        smartRefreshLayout.setNoMoreData(false);
                        screenMap.put("dataCode", resultListBean.getDataCode());
                        screenMap.put("goodsType", type);
                        screenMap.put("isAdmin", isAdmin);
                        mPresenter.getDictionaryList(screenMap);

                        // This tab shows recommended books instead of goods: the sort bar,
                        // filters, refresh and load-more are switched off, and
                        // onRecommendBookSuccess attaches its own adapter. The request uses the
                        // userId stored in shared preferences.
                        if (TJSD_CODE.equals(dataCode)) {   //专题筛选
                            llOption.setVisibility(View.GONE);
                            smartRefreshLayout.setEnableLoadMore(false);
                            smartRefreshLayout.setEnableRefresh(false);
                            mLlScreen.setVisibility(View.INVISIBLE);
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                            recommendBookmap.put("userId", sharedUtils.getShared_info("userId", PlayAidsActivity.this));
                            recommendBookmap.put("ctype", "ts");
                            mPresenter.getRecommendBook(recommendBookmap);
                        } else {
                            mLlScreen.setVisibility(View.VISIBLE);
                            llOption.setVisibility(View.VISIBLE);
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            smartRefreshLayout.setEnableLoadMore(true);
                            smartRefreshLayout.setEnableRefresh(true);

                            // For type "jj" with tab "jjzhtj1" and for the consumables type with
                            // tab "hcb2", the sort bar is hidden and the list loads with no sort,
                            // goodsType or filters, then the method returns before the sort
                            // branches below.
                            if (type.equals("jj")) {
                                if (dataCode.equals("jjzhtj1")) {//综合推荐隐藏筛选
                                    llOption.setVisibility(View.GONE);
                                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                                    return;
                                }
                                llOption.setVisibility(View.VISIBLE);
                            }

                            if (type.equals(HCB)) {
                                if (dataCode.equals("hcb2")) {//隐藏筛选
                                    llOption.setVisibility(View.GONE);
                                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                                    return;
                                }
                                llOption.setVisibility(View.VISIBLE);
                            }
                            // Other tabs repeat the current sort. The filtered branches read
                            // mScreenAdapter.map, which onDictionaryList creates; until then they go
                            // without filters.
                            if (TYPE_NEWEST) {
                                if (!TextUtils.isEmpty(searchName)) {
                                    getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                                } else {
                                    getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                                }
                            } else if (TYPE_PROBABILITY) {
                                if (!TextUtils.isEmpty(searchName)) {
                                    getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                                } else {
                                    getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                                }
                            } else if (TYPE_COMPREHENSIVE) {
                                if (!TextUtils.isEmpty(searchName)) {
                                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                                } else {
                                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, "Y", dataCode);
                                }
                            } else if (TYPE_PRICE_SELECT) {
                                if (!TextUtils.isEmpty(searchName)) {
                                    getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
                                } else {
                                    getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
                                }
                            }
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            } else {
                // With no tabs returned, the tab bar is hidden, the filter options are asked for
                // without a dataCode, and the list loads with the comprehensive sort; dataCode is
                // still null, so none is sent.
                screenMap.put("goodsType", type);
                screenMap.put("isAdmin", isAdmin);
                mPresenter.getDictionaryList(screenMap);
                mTabLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(searchName)) {
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
                } else {
                    getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, null, "Y", dataCode);
                }
            }
        }

    }

    @Override
    public void onRecommendBookSuccess(RecommendBookBean bean) {
        // Answers with any other code are ignored, with no message shown. On success the list
        // shows this answer's books, and the item listener reads from bean rather than
        // resultObjectList, passing the entry's type instead of a course image.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            RecommendBookLineAdapter mRecommendAdapter = new RecommendBookLineAdapter(PlayAidsActivity.this, bean.getResultList());
            mRecommendAdapter.setType(1); //推荐图书专题
            listToys.setAdapter(mRecommendAdapter);

            listToys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (UserPermissionsUtils.checkTouristMode(PlayAidsActivity.this))
                        return;
                    startActivity(new Intent(PlayAidsActivity.this, EnvironmentCaseDetailsActivity.class)
                            .putExtra("baseUrl", bean.getResultList().get(i).getGoodsDetailLink())//详情H5链接
                            .putExtra("id", bean.getResultList().get(i).getId())
                            .putExtra("title", bean.getResultList().get(i).getCname())
                            .putExtra("type", bean.getResultList().get(i).getType())
                            .putExtra("isImmerse", "Y"));
                }
            });
        }
    }

    /**
     * 采购列表
     *
     * @param pageNo      页码
     * @param createTime  时间排序(最新排序时传Y)
     * @param useRate     频率排序
     * @param priceSort   金额排序
     * @param name        在搜索框输入的玩教具名字
     * @param goodsType   首页入口进入查询类型
     * @param screenParam 筛选条件
     * @param zhSort      综合排序
     * @param dataCode    tab的code
     */
    private void getPurchaseList(int pageNo, String createTime, String useRate, String priceSort, String name, String goodsType, Map<String, ArrayList> screenParam, String zhSort, String dataCode) {
        Log.d("getPurchaseList", "" + priceSort);
        // The shared map is cleared first so only this call's parameters go out, and null or empty
        // arguments are left out rather than sent blank.
        map.clear();
        // Page size 10 is the figure behind the below-10 test in onPurchaseListSuccess that
        // decides when load-more stops.
        map.put("pageSize", 10);
        map.put("pageIndex", pageNo);
        if (!TextUtils.isEmpty(createTime)) {
            map.put("createTime", createTime);
        }
        if (!TextUtils.isEmpty(useRate)) {
            map.put("useRate", useRate);
        }
        if (!TextUtils.isEmpty(priceSort)) {
            map.put("priceSort", priceSort);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(goodsType)) {
            map.put("goodsType", goodsType);
        }
        if (!TextUtils.isEmpty(zhSort)) {
            // zhSort is always sent as "Y" when any non-empty value is passed, whatever that value
            // was.
            map.put("zhSort", "Y");
        }
        if (!TextUtils.isEmpty(dataCode)) {
            map.put("dataCode", dataCode);
        }

        // Each filter key becomes one parameter whose value is its list joined with commas, for
        // example {k: [a, b]} adds k = "a,b", and an empty list adds an empty string. Keys and
        // values are read in two passes and paired by index, so the map must not change in
        // between. Filter entries are put last, so a key that matches an earlier parameter
        // replaces it.
        if (screenParam != null && screenParam.size() > 0) {
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<ArrayList<String>> valueLists = new ArrayList<>();
            Set<String> set = screenParam.keySet();
            for (String key : set) {
                keys.add(key);
            }
            Collection<ArrayList> values = screenParam.values();
            for (ArrayList valueList : values) {
                valueLists.add(valueList);
            }
            for (int j = 0; j < keys.size(); j++) {
                map.put(keys.get(j), listToString(valueLists.get(j)));
            }
        }
        // The presenter is handed this same map object, which the next getPurchaseList call clears
        // and refills.
        mPresenter.getPurchaseList(map);
    }

    //刷新，下拉
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads page 1 with the current sort, tab and filters, and the answer
        // replaces the list.
        pageIndex = 1;
        if (TYPE_NEWEST) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        } else if (TYPE_PROBABILITY) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        } else if (TYPE_COMPREHENSIVE) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
            } else {
                getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, "Y", dataCode);
            }
        } else if (TYPE_PRICE_SELECT) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        }
    }

    //上拉，加载
    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // Asks for the next page with the same parameters as the current list; for example, after
        // pages 1 and 2 are shown pageIndex goes to 3. onError and a non-success answer step it
        // back, so the same page is asked for again next time.
        pageIndex++;
        if (TYPE_NEWEST) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, "Y", null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        } else if (TYPE_PROBABILITY) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, null, TYPE_AGE ? "desc" : "asc", null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        } else if (TYPE_COMPREHENSIVE) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), null, null, "Y", dataCode);
            } else {
                getPurchaseList(pageIndex, null, null, null, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, "Y", dataCode);
            }
        } else if (TYPE_PRICE_SELECT) {
            if (!TextUtils.isEmpty(searchName)) {
                getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), null, null, null, dataCode);
            } else {
                getPurchaseList(pageIndex, null, null, priceSort, mEdtSearch.getText().toString().trim(), type, mScreenAdapter != null ? mScreenAdapter.map : null, null, dataCode);
            }
        }
    }

    //筛选项list转String
    private String listToString(List<String> list) {
        // Joins with commas and no spaces: [x, y, z] becomes "x,y,z", a single item gets no comma,
        // and a null or empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {

                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /*
     * 重置tab颜色
     * */
    private void resetTab() {
        // Puts every sort tab back to the plain text colour and both arrows to up. Callers then
        // colour the chosen tab, and the age and price handlers set their arrow for the new
        // direction.
        tvComprehensive.setTextColor(getResources().getColor(R.color.textColor));
        tv_newest.setTextColor(getResources().getColor(R.color.textColor));
        tvAge.setTextColor(getResources().getColor(R.color.textColor));
        imgAge.setImageResource(R.mipmap.icon_select_top);
        tvPrice.setTextColor(getResources().getColor(R.color.textColor));
        imgPrice.setImageResource(R.mipmap.icon_select_top);
    }

    /**
     * Does nothing; the refresh and load-more states are finished in onPurchaseListSuccess and
     * onError instead.
     */
    @Override
    public void onFinish() {

    }

}
