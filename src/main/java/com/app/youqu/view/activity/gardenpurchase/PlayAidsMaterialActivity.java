/*
 * Shows a paged goods list that can be sorted, filtered and searched, with category tabs, a
 * right-hand filter drawer, a banner and two horizontal strips of book and course items. initView
 * reads the "type" extra and asks the presenter for the tab dictionary. onTabDictionary then
 * builds the tabs, takes the first tab's dataCode, loads the first page and requests the filter
 * dictionary. Each sort tap, search, filter confirm or tab change resets pageIndex to 1 and calls
 * getCommodityData; that method picks sort parameters from the mode flags, and getPurchaseList
 * sends them as one request map. onPurchaseListSuccess replaces or appends the results and
 * advances pageIndex, choosing the recommend-book adapter when dataCode equals TJSD_CODE and the
 * aids adapter otherwise.
 */
package com.app.youqu.view.activity.gardenpurchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.youqu.R;
import com.app.youqu.adapter.BooKGoodsAdapter;
import com.app.youqu.adapter.DrawGoodsAdapter;
import com.app.youqu.adapter.MaterialAidsRvAdapter;
import com.app.youqu.adapter.RecommendBookRvAdapter;
import com.app.youqu.adapter.ScreenDrawerAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.DrawGoodsBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.GoodsDictionaryListBean;
import com.app.youqu.bean.PurchaseGoodsListBean;
import com.app.youqu.contract.PlayAidsMaterialContract;
import com.app.youqu.presenter.PlayAidsMaterialPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.imageutils.GlideImageLoader;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenPurchaseActivity;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.view.activity.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 玩教具/材料
 */
public class PlayAidsMaterialActivity extends BaseMvpActivity<PlayAidsMaterialPresenter>
        implements PlayAidsMaterialContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.banner_aids_top)
    Banner bannerAidsTop;
    @BindView(R.id.rl_option)
    RelativeLayout rlOption;
    @BindView(R.id.rv_play_aids)
    RecyclerView rvPlayAids;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.appbar_layout_aids)
    AppBarLayout appbarLayout;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.img_back)
    ImageView buttonBackward;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_searching_remove)
    ImageView ivSearchingRemove;
    @BindView(R.id.ll_play_aids_search)
    LinearLayout llPlayAidsSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.view_indicator_comprehensive)
    View viewIndicatorComprehensive;
    @BindView(R.id.ll_newest)
    LinearLayout llNewest;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.view_indicator_newest)
    View viewIndicatorNewest;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.view_indicator_age)
    View viewIndicatorAge;
    @BindView(R.id.list_screen)
    ListView listScreen;
    @BindView(R.id.cb_change_style)
    CheckBox cbChangeStyle;
    @BindView(R.id.ll_show_change)
    LinearLayout llShowChange;
    @BindView(R.id.img_age)
    ImageView imgAge;
    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.fab_play_aids_material_go_top)
    FloatingActionButton fabGoTop;
    @BindView(R.id.toolbar_ll)
    Toolbar toolbarAppbarSearch;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_aids_recommend_book_all)
    TextView tvAidsRecommendBookAll;
    @BindView(R.id.rv_aids_recommend_book)
    RecyclerView rvAidsRecommendBook;
    @BindView(R.id.tv_aids_paint_course_all)
    TextView tvAidsPaintCourseAll;
    @BindView(R.id.rv_aids_paint_course)
    RecyclerView rvAidsPaintCourse;
    @BindView(R.id.igm)
    ImageView igm;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_indicator_price)
    View viewIndicatorPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    /**
     * Shared request map for the goods list; getPurchaseList clears and refills it on every call,
     * so no key from an earlier query survives.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Page to request next. Each new query sets it to 1, and onPurchaseListSuccess increments it
     * only after a full page of 10 items, so load-more asks for the following page.
     */
    private int pageIndex = 1;
    private String type;//传递参数
    /**
     * Replaced by a new instance on every setAidsRv call, so any listener set on it must be set
     * again there.
     */
    private MaterialAidsRvAdapter aidsRvAdapter;
    /**
     * Stays null until the first onDictionaryList call. Its map holds the chosen filter options
     * and is passed to getPurchaseList as goodsTypeDetail.
     */
    private ScreenDrawerAdapter mScreenAdapter;
    private HashMap<String, Object> tabDicMap = new HashMap<>();
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Parameters for the filter dictionary request. It keeps goodsType, dataCode and isAdmin
     * between calls, so the reset button resends the last tab's dataCode.
     */
    private HashMap<String, Object> screenMap = new HashMap<>();
    private HashMap<String, Object> recommendBookMap = new HashMap<>();
    private BooKGoodsAdapter bookAdapter;
    private DrawGoodsAdapter drawAdapter;
    /**
     * Created only when the tab whose dataCode equals TJSD_CODE is selected. The list callbacks
     * use it whenever dataCode matches that code.
     */
    private RecommendBookRvAdapter mRecommendBookRvAdapter;
    /**
     * Null until the tab dictionary arrives, then set to the selected tab's code. It is sent with
     * every list request and decides which list adapter the callbacks update.
     */
    private String dataCode;//数据字典编号
    //最新
    private boolean TYPE_NEWEST = false;
    //岁龄
    private boolean TYPE_PROBABILITY = false;
    //综合
    private boolean TYPE_COMPREHENSIVE = true;
    //代表价格筛选
    private boolean TYPE_PRICE_SELECT = false;
    /**
     * Direction of the next age tap: when true, the tap requests "asc" and sets it false; when
     * false, the tap requests "desc" and sets it true. Every other mode sets it back to true.
     */
    private boolean TYPE_AGE = true;//true：降序  false：升序
    /**
     * Same toggle as TYPE_AGE, but for the price sort: true makes the next price tap request
     * "asc".
     */
    private boolean TYPE_PRICE = true;
    private String ageSort, priceSort;//岁龄/价格升降序
    /**
     * Filled from permissionSeePrice in initView. It chooses whether the age or the price sort
     * button is shown, and it is sent with each filter dictionary request.
     */
    private boolean isAdmin;//管理员权限
    private String userType;
    private HashMap<String, Object> bannerMap = new HashMap<>();
    /**
     * Kept so the banner click handler can look up the tapped item by its position.
     */
    List<AppBannerPicBean.ResultListBean> bannerData;
    /**
     * Built in initLoadDialog. showLoading and hideLoading use it with no null check, so it must
     * exist before the presenter shows or hides loading.
     */
    private KProgressHUD mSubmitHud;
    /**
     * dataCode of the tab that hides the sort bar, swaps the toolbar background and shows the list
     * in the recommend-book adapter.
     */
    private String TJSD_CODE = "tjsd4";

    @Override
    public int getContentViewId() {
        return R.layout.activity_playaids_material;
    }

    @Override
    public void initView() {
        // If this extra is empty, no tab dictionary is requested, so neither the tabs, the filter
        // list nor the first page are loaded here.
        type = getIntent().getStringExtra("type");
        // Users with price permission get the price sort button and others get the age sort
        // button; the two are never shown together.
        isAdmin = UserPermissionsUtils.permissionSeePrice(getApplicationContext());
        if (isAdmin) {
            llAge.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
        } else {
            llAge.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
        }
        // The presenter must be attached here, before the tab request below and before any click
        // handler can call it.
        mPresenter = new PlayAidsMaterialPresenter();
        mPresenter.attachView(this);
        // Starts with an empty list-style adapter, so the empty view and load-more listener exist
        // before any data arrives.
        setAidsRv(MaterialAidsRvAdapter.Style.LIST, R.layout.material_aids_list_item, null, 0);
        if (!TextUtils.isEmpty(type)) {
            tabDicMap.put("ctype", type);
            mPresenter.getTabDictionary(tabDicMap);//获取tab栏
        }
        // The offset is negative as the app bar collapses. Once it is more than 100 px from 0, the
        // go-top button shows; otherwise it hides. The visibility check skips a set call when
        // nothing would change.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //滑动的高度大于100像素时显示GoTopButton
                if (Math.abs(i) > 100) {
                    if (fabGoTop.getVisibility() != View.VISIBLE) {
                        fabGoTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (fabGoTop.getVisibility() != View.GONE) {
                        fabGoTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Horizontal strip of recommended books. A tap opens the detail page with the item's own
        // detail link, id, name and type.
        rvAidsRecommendBook.setLayoutManager(new LinearLayoutManager(PlayAidsMaterialActivity.this, LinearLayoutManager.HORIZONTAL, false));
        bookAdapter = new BooKGoodsAdapter();//推荐图书
        rvAidsRecommendBook.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In tourist mode checkTouristMode returns true and the tap does nothing.
                if (UserPermissionsUtils.checkTouristMode(PlayAidsMaterialActivity.this)) {
                    return;
                }
                DrawGoodsBean.ResultObjectBean.BookBean item = (DrawGoodsBean.ResultObjectBean.BookBean) adapter.getData().get(position);
                Intent intent = new Intent(PlayAidsMaterialActivity.this, EnvironmentCaseDetailsActivity.class);
                intent.putExtra("baseUrl", item.getGoodsDetailLink());
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getCname());
                intent.putExtra("type", item.getType());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });
        // Horizontal strip of picture-book courses. Unlike the book strip, it passes a fixed base
        // address plus the item id instead of a per-item link.
        rvAidsPaintCourse.setLayoutManager(new LinearLayoutManager(PlayAidsMaterialActivity.this, LinearLayoutManager.HORIZONTAL, false));
        drawAdapter = new DrawGoodsAdapter();//绘本课程
        rvAidsPaintCourse.setAdapter(drawAdapter);
        drawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserPermissionsUtils.checkTouristMode(PlayAidsMaterialActivity.this)) {
                    return;
                }
                DrawGoodsBean.ResultObjectBean.DrawBean item = (DrawGoodsBean.ResultObjectBean.DrawBean) adapter.getData().get(position);
                Intent intent = new Intent(PlayAidsMaterialActivity.this, EnvironmentCaseDetailsActivity.class);
                intent.putExtra("baseUrl", "http://www.picturebook.example:8080/dist/index.html#/huibenItemDetail/");
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getCourseName());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });
        // Switching between grid and list rebuilds the adapter with the current data, and tries to
        // keep the first visible item in view.
        cbChangeStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                List<PurchaseGoodsListBean.ResultObjectBean> data = aidsRvAdapter.getData();
                int mLast = 0;
                // Reads the adapter position of the first attached child. If there are no children
                // or the lookup throws, mLast stays 0 and the new layout starts at the top.
                if (rvPlayAids != null && rvPlayAids.getChildCount() > 0) {
                    try {
                        mLast = ((RecyclerView.LayoutParams) rvPlayAids.getChildAt(0)
                                .getLayoutParams()).getViewAdapterPosition();
                    } catch (Exception e) {
                        // 取不到位置时从头显示
                    }
                }
                if (isChecked) {
                    setAidsRv(MaterialAidsRvAdapter.Style.GRID, R.layout.material_aids_grid_item, data, mLast);
                } else {
                    setAidsRv(MaterialAidsRvAdapter.Style.LIST, R.layout.material_aids_list_item, data, mLast);
                }
            }
        });
        // The keyboard Search action starts a fresh name search; every other editor action returns
        // false and is left to the system.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 先隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }
                        // A search always returns to the comprehensive sort on page 1. Both
                        // direction flags go back to true, so the next age or price tap starts
                        // with "asc".
                        pageIndex = 1;
                        TYPE_COMPREHENSIVE = true;
                        TYPE_NEWEST = false;
                        TYPE_PROBABILITY = false;
                        TYPE_PRICE_SELECT = false;
                        TYPE_AGE = true;
                        TYPE_PRICE = true;
                        resetTab();
                        // Calls getPurchaseList directly with zhSort "Y" and the current filter
                        // selections. This gives the same parameters that getCommodityData builds
                        // in comprehensive mode.
                        viewIndicatorComprehensive.setVisibility(View.VISIBLE);
                        //根据名称查询商品列表
                        getPurchaseList(pageIndex, null, null, null, edtSearch.getText().toString().trim(), type,
                                mScreenAdapter != null ? mScreenAdapter.map : null, "Y", dataCode);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * TAB栏样式重置
     */
    private void resetTab() {
        // Hides all four sort indicators and points both arrows up. Each caller then shows the
        // indicator of the mode it activates.
        viewIndicatorComprehensive.setVisibility(View.GONE);
        viewIndicatorNewest.setVisibility(View.GONE);
        viewIndicatorAge.setVisibility(View.GONE);
        viewIndicatorPrice.setVisibility(View.GONE);
        imgAge.setImageResource(R.mipmap.icon_select_top);
        imgPrice.setImageResource(R.mipmap.icon_select_top);
    }

    /**
     * One handler for every bound clickable view. Each sort or filter action resets pageIndex to 1
     * before fetching, so the response replaces the list instead of appending to it.
     */
    @OnClick({R.id.ll_newest, R.id.ll_comprehensive, R.id.img_back,
            R.id.fab_play_aids_material_go_top, R.id.ll_filter, R.id.btn_reset,
            R.id.btn_confirm, R.id.tv_aids_recommend_book_all, R.id.tv_aids_paint_course_all,
            R.id.ll_age, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            // Repeated taps alternate the age order. For example, coming from another mode
            // TYPE_AGE is true: tap 1 sends "asc" with the up arrow and sets it false, and tap 2
            // sends "desc" with the down arrow and sets it true. TYPE_PRICE is reset so the price
            // sort later starts at "asc".
            case R.id.ll_age://岁龄
                resetTab();
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = false;
                TYPE_PROBABILITY = true;
                TYPE_PRICE_SELECT = false;
                pageIndex = 1;
                TYPE_PRICE = true;
                viewIndicatorAge.setVisibility(View.VISIBLE);
                if (TYPE_AGE) {//true：降序
                    ageSort = "asc";//升序
                    getCommodityData();
                    imgAge.setImageResource(R.mipmap.icon_select_top);
                    TYPE_AGE = false;
                } else {
                    ageSort = "desc";//降序
                    getCommodityData();
                    imgAge.setImageResource(R.mipmap.icon_select_bottom);
                    TYPE_AGE = true;
                }
                break;
            // Works like the age case, using priceSort and TYPE_PRICE; TYPE_AGE is reset so the
            // age sort later starts at "asc".
            case R.id.ll_price://价格
                resetTab();
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = false;
                TYPE_AGE = true;
                TYPE_PRICE_SELECT = true;
                TYPE_PROBABILITY = false;
                pageIndex = 1;
                viewIndicatorPrice.setVisibility(View.VISIBLE);
                if (TYPE_PRICE) {//true：降序
                    priceSort = "asc";//升序
                    getCommodityData();
                    imgPrice.setImageResource(R.mipmap.icon_select_top);
                    TYPE_PRICE = false;
                } else {
                    priceSort = "desc";//降序
                    getCommodityData();
                    imgPrice.setImageResource(R.mipmap.icon_select_bottom);
                    TYPE_PRICE = true;
                }
                break;
            // Returns early when comprehensive is already active, so tapping it again does not
            // reload the list.
            case R.id.ll_comprehensive://综合
                if (TYPE_COMPREHENSIVE) {
                    return;
                }
                resetTab();
                viewIndicatorComprehensive.setVisibility(View.VISIBLE);
                TYPE_COMPREHENSIVE = true;
                TYPE_NEWEST = false;
                TYPE_PROBABILITY = false;
                TYPE_PRICE_SELECT = false;
                TYPE_AGE = true;
                TYPE_PRICE = true;
                pageIndex = 1;
                getCommodityData();
                break;
            // Returns early when newest is already active, so tapping it again does not reload the
            // list.
            case R.id.ll_newest://最新
                if (TYPE_NEWEST) {
                    return;
                }
                resetTab();
                viewIndicatorNewest.setVisibility(View.VISIBLE);
                TYPE_COMPREHENSIVE = false;
                TYPE_NEWEST = true;
                TYPE_PROBABILITY = false;
                TYPE_AGE = true;
                TYPE_PRICE_SELECT = false;
                TYPE_PRICE = true;
                pageIndex = 1;
                getCommodityData();
                break;

            case R.id.ll_filter:
                //弹出筛选布局
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.button_backward:
                finish();
                break;
            // Acts only when the app bar uses AppBarLayout.Behavior and is not fully expanded. It
            // then scrolls the list to its first item and sets the bar offset to 0.
            case R.id.fab_play_aids_material_go_top://点击返回顶部
                //点击GoTopButton时，视图滑动到头部的位置
                CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        rvPlayAids.scrollToPosition(0);
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                break;
            // Asks for the filter dictionary again, which rebuilds the drawer in onDictionaryList.
            // It also clears the current selections now and reloads page 1 in the current sort
            // mode without them. The drawer stays open.
            case R.id.btn_reset://重置
                screenMap.put("goodsType", type);
                mPresenter.getDictionaryList(screenMap);//重置筛选列表
                pageIndex = 1;
                if (mScreenAdapter != null) {
                    mScreenAdapter.map.clear();
                }
                getCommodityData();
                break;
            // Closes the drawer and reloads page 1 with whatever options mScreenAdapter.map now
            // holds.
            case R.id.btn_confirm://确定
                drawerLayout.closeDrawer(Gravity.RIGHT);
                pageIndex = 1;
                getCommodityData();
                break;

            case R.id.tv_aids_recommend_book_all://推荐图书全部
                startActivity(new Intent(PlayAidsMaterialActivity.this, GardenPurchaseActivity.class));//跳转到全部
                break;
            // Opens the course list page, with the current user id appended to its address.
            case R.id.tv_aids_paint_course_all://绘本课程全部
                Intent intent = new Intent(this, EnvironmentCaseDetailsActivity.class);
                intent.putExtra("isImmerse", "Y");
                intent.putExtra("detailsUrl", "http://www.picturebook.example:8080/dist/index.html#/huibenList/" + UserPermissionsUtils.getUserId(this));
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the request for the active sort mode and sends it with the current pageIndex,
     * search text, type, filter selections and dataCode. Example: in age mode with ageSort "desc",
     * getPurchaseList receives useRate "desc" and no createTime, priceSort or zhSort. Load-more
     * also comes through here.
     */
    private void getCommodityData() {
        Map<String, ArrayList> map = null;
        if (mScreenAdapter != null) {
            map = mScreenAdapter.map;
        }
        if (TYPE_NEWEST) {//最新
            getPurchaseList(pageIndex, "Y", null, null, edtSearch.getText().toString().trim(), type, map, null, dataCode);
        } else if (TYPE_PROBABILITY) {//岁龄
            getPurchaseList(pageIndex, null, ageSort, null, edtSearch.getText().toString().trim(), type, map, null, dataCode);
        } else if (TYPE_COMPREHENSIVE) {//综合
            getPurchaseList(pageIndex, null, null, null, edtSearch.getText().toString().trim(), type, map, "Y", dataCode);
        } else if (TYPE_PRICE_SELECT) {//价格
            getPurchaseList(pageIndex, null, null, priceSort, edtSearch.getText().toString().trim(), type, map, null, dataCode);
        }
    }

    /**
     * 根据isChecked切换数据显示
     */
    private void setAidsRv(MaterialAidsRvAdapter.Style style, int layoutId, List<PurchaseGoodsListBean.ResultObjectBean> data, int mLast) {
        // Every call makes a new adapter. GRID uses two columns and LIST a single vertical column.
        // The style is also set on the adapter, so it can bind the matching item layout passed as
        // layoutId.
        aidsRvAdapter = new MaterialAidsRvAdapter(layoutId);
        if (style == MaterialAidsRvAdapter.Style.GRID) {
            rvPlayAids.setLayoutManager(new GridLayoutManager(this, 2));
            aidsRvAdapter.setStyle(MaterialAidsRvAdapter.Style.GRID);
        } else if (style == MaterialAidsRvAdapter.Style.LIST) {
            rvPlayAids.setLayoutManager(new LinearLayoutManager(this));
            aidsRvAdapter.setStyle(MaterialAidsRvAdapter.Style.LIST);
        }
        rvPlayAids.setAdapter(aidsRvAdapter);
        // Non-null data comes from a grid/list toggle and is put back along with the scroll
        // position. A null value gives an empty adapter that waits for the next response.
        if (data != null) {
            aidsRvAdapter.setNewData(data);
            rvPlayAids.scrollToPosition(mLast);
        }
        // The item-click and load-more listeners must be attached again here, because the adapter
        // is new.
        aidsRvAdapter.setEnableLoadMore(true);
        aidsRvAdapter.setOnItemClickListener(this);
        aidsRvAdapter.setOnLoadMoreListener(this, rvPlayAids);
        // Items that end with a short last page keep load-more ended, so that page is not asked
        // for again.
        if (data != null && data.size() > (pageIndex - 1) * 10) {
            // Example: pageIndex 3 gives (3 - 1) * 10 = 20. Holding 25 items (25 > 20) ends
            // load-more, while exactly 20 leaves it open.
            aidsRvAdapter.loadMoreEnd(false);
        }
        // Shown by the adapter whenever it holds no items.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.nodate, null);
        TextView txtNoDate = noDataView.findViewById(R.id.txt_nodate);
        txtNoDate.setText("当前页面暂无数据");
        aidsRvAdapter.setEmptyView(noDataView);
    }

    private void setRecommendBookAdapter(List<PurchaseGoodsListBean.ResultObjectBean> data) {
        // Same setup as setAidsRv in list mode, but with no style, no restored data position and
        // no check of the last page. Tab switches pass null, so rows arrive only through
        // onPurchaseListSuccess.
        mRecommendBookRvAdapter = new RecommendBookRvAdapter();
        rvPlayAids.setLayoutManager(new LinearLayoutManager(this));
        rvPlayAids.setAdapter(mRecommendBookRvAdapter);
        if (data != null) {
            mRecommendBookRvAdapter.setNewData(data);
        }
        mRecommendBookRvAdapter.setEnableLoadMore(true);
        mRecommendBookRvAdapter.setOnItemClickListener(this);
        mRecommendBookRvAdapter.setOnLoadMoreListener(this, rvPlayAids);
        View noDataView = LayoutInflater.from(this).inflate(R.layout.nodate, null);
        TextView txtNoDate = noDataView.findViewById(R.id.txt_nodate);
        txtNoDate.setText("当前页面暂无数据");
        mRecommendBookRvAdapter.setEmptyView(noDataView);
    }

    /**
     * 获取商品列表
     */
    private void getPurchaseList(int pageIndex, String createTime, String useRate, String priceSort, String name,
                                 String goodsType, Map<String, ArrayList> goodsTypeDetail, String zhSort, String dataCode) {
        Log.d("getPurchaseList", priceSort + "");
        // The parameters pageIndex, priceSort and dataCode hide the fields of the same names, so
        // the values passed in are sent. The page size is fixed at 10, which matches the
        // short-page check in onPurchaseListSuccess.
        map.clear();
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        // Null or empty arguments are left out of the request entirely. zhSort is always sent as
        // "Y" whenever any non-empty value is given.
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
            map.put("zhSort", "Y");
        }
        if (!TextUtils.isEmpty(dataCode)) {
            map.put("dataCode", dataCode);
        }
        // Turns each selected filter group into its own parameter, with its values joined by
        // listToString. Keys and values are paired by position, from keySet() and values() of the
        // same map. Example: key "k" holding ["a", "b"] is sent as k = "a,b".
        if (goodsTypeDetail != null && goodsTypeDetail.size() > 0) {
            //添加筛选条件
            List<String> key = new ArrayList<>();
            List<ArrayList> value = new ArrayList<>();
            for (String s : goodsTypeDetail.keySet()) {
                key.add(s);
            }
            for (ArrayList a : goodsTypeDetail.values()) {
                value.add(a);
            }
            for (int i = 0; i < key.size(); i++) {
                map.put(key.get(i), listToString(value.get(i)));
            }
        }
        mPresenter.getPurchaseList(map);
    }

    /**
     * Joins the items with commas and no trailing comma, so ["a", "b", "c"] becomes "a,b,c". A
     * null or empty list gives an empty string.
     */
    private String listToString(List<String> stringList){
        StringBuilder result = new StringBuilder();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i < stringList.size() - 1) {
                    result.append(stringList.get(i) + ",");
                } else {
                    result.append(stringList.get(i));
                }
            }
        }
        return result.toString();
    }

    @Override
    public void initLoadDialog() {
        // The image view's background must be an AnimationDrawable, because the cast fails
        // otherwise. The animation starts before the HUD is built. The HUD cannot be cancelled by
        // the user, so only hideLoading closes it.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this).
                setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void onPurchaseListSuccess(PurchaseGoodsListBean baseBean) {
        // 10000 is the success code. Any other code shows the server message and, like onError,
        // marks a load-more failed.
        if (baseBean.getCode() == ErrorCodeBean.SUCCESS) {
            // A pageIndex above 1 means a load-more response, so items are appended; page 1
            // replaces the list. The adapter is chosen by dataCode as it stands when the response
            // arrives.
            if (pageIndex > 1) {
                if (TJSD_CODE.equals(dataCode)) {
                    mRecommendBookRvAdapter.loadMoreComplete();
                    mRecommendBookRvAdapter.addData(baseBean.getResultObject());
                } else {
                    aidsRvAdapter.loadMoreComplete();
                    aidsRvAdapter.addData(baseBean.getResultObject());
                }
            } else {
                if (TJSD_CODE.equals(dataCode)) {
                    mRecommendBookRvAdapter.setNewData(baseBean.getResultObject());
                } else {
                    aidsRvAdapter.setNewData(baseBean.getResultObject());
                }
            }
            // Example: page 1 returns 10 items, so pageIndex becomes 2. Page 2 then returns 4
            // items: they are appended, load-more is ended and pageIndex stays at 2.
            if (baseBean.getResultObject().size() < 10) {
                if (TJSD_CODE.equals(dataCode)) {
                    mRecommendBookRvAdapter.loadMoreEnd(false);
                } else {
                    aidsRvAdapter.loadMoreEnd(false);
                }
            } else {
                pageIndex++;
            }
        } else {
            ToastUtil.showToast(baseBean.getMessage());
            if (TJSD_CODE.equals(dataCode)) {
                mRecommendBookRvAdapter.loadMoreFail();
            } else {
                aidsRvAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDictionaryList(GoodsDictionaryListBean goodsDictionaryListBean) {
        // Drops the old selections before replacing the adapter. This way no filter from the
        // previous list is sent once the new list is shown. The response code is not checked here.
        if (mScreenAdapter != null) {
            mScreenAdapter.map.clear();
        }
        //筛选
        mScreenAdapter = new ScreenDrawerAdapter(this, goodsDictionaryListBean.getResultObject());
        listScreen.setAdapter(mScreenAdapter);
    }

    @Override
    public void onTabDictionary(final PostDataBean bean) {
        // Does nothing unless the response succeeds and has at least one entry; each entry adds
        // one tab.
        if (bean.getCode() == ErrorCodeBean.SUCCESS && bean.getResultList() != null && bean.getResultList().size() > 0) {
            //绘制tabLayout
            for (PostDataBean.ResultListBean item : bean.getResultList()) {
                tabLayout.addTab(tabLayout.newTab().setText(item.getDataName()));
            }
            // The first tab is selected before the listener is added below, so onTabSelected does
            // not fire here. The first load is made by the explicit getPurchaseList call instead.
            tabLayout.getTabAt(0).select();
            // More than 4 tabs scroll sideways; 4 or fewer share the fixed width.
            if (bean.getResultList() != null && bean.getResultList().size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            //默认选中dataCode
            dataCode = bean.getResultList().get(0).getDataCode();
            // The first page has no filter selections, because the filter dictionary is requested
            // only after this call.
            getPurchaseList(pageIndex, null, null, null, edtSearch.getText().toString().trim(), type, null, "Y", dataCode);
            screenMap.put("goodsType", type);
            screenMap.put("dataCode", dataCode);
            screenMap.put("isAdmin", isAdmin);
            mPresenter.getDictionaryList(screenMap);
            // The listener keeps bean so that a tab's position maps to its dataCode. Each
            // selection swaps the list adapter, refetches the filter dictionary, clears the
            // selections and loads page 1 in the current sort mode.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    PostDataBean.ResultListBean resultListBean = bean.getResultList().get(position);
                    dataCode = resultListBean.getDataCode();
                    pageIndex = 1;
                    if (TJSD_CODE.equals(dataCode)) {
                        rlOption.setVisibility(View.GONE);
                        toolbarAppbarSearch.setBackgroundResource(R.mipmap.commdity_bar_back);
                        setRecommendBookAdapter(null);
                    } else {
                        rlOption.setVisibility(View.VISIBLE);
                        toolbarAppbarSearch.setBackgroundResource(R.mipmap.bg_playaids);
                        setAidsRv(MaterialAidsRvAdapter.Style.LIST, R.layout.material_aids_list_item, null, 0);
                    }
                    screenMap.put("dataCode", resultListBean.getDataCode());
                    screenMap.put("goodsType", type);
                    screenMap.put("isAdmin", isAdmin);
                    mPresenter.getDictionaryList(screenMap);
                    if (mScreenAdapter != null) {
                        mScreenAdapter.map.clear();
                    }
                    getCommodityData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onDrawGoodsListSuccess(DrawGoodsBean drawGoodsBean) {
        // An "all" link is shown only when a strip has more than 2 items. It is never hidden again
        // here.
        if (drawGoodsBean.getCode() == ErrorCodeBean.SUCCESS) {
            List<DrawGoodsBean.ResultObjectBean.BookBean> book = drawGoodsBean.getResultObject().getBook();//推荐图书
            if (book.size() > 2) {
                tvAidsRecommendBookAll.setVisibility(View.VISIBLE);
            }
            bookAdapter.setNewData(book);
            List<DrawGoodsBean.ResultObjectBean.DrawBean> draw = drawGoodsBean.getResultObject().getDraw();//绘本课程
            if (draw.size() > 2) {
                tvAidsPaintCourseAll.setVisibility(View.VISIBLE);
            }
            drawAdapter.setNewData(draw);
        } else {
            ToastUtil.showToast(drawGoodsBean.getMessage());
        }
    }

    @Override
    public void onBannerSuccess(AppBannerPicBean bean) {
        // Autoplay is off. Each banner item adds its picture address, and bannerData is kept for
        // the click handler below. A failed code leaves the banner untouched, with no toast.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            bannerAidsTop.setImageLoader(new GlideImageLoader());
            bannerAidsTop.isAutoPlay(false);
            bannerData = bean.getResultList();
            List<String> path = new ArrayList<>();
            if (bannerData != null && bannerData.size() > 0) {
                for (AppBannerPicBean.ResultListBean item : bannerData) {
                    path.add(item.getAdvtPicUrl());
                }
            }
            bannerAidsTop.setImages(path);
            bannerAidsTop.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (UserPermissionsUtils.checkTouristMode(PlayAidsMaterialActivity.this)) {
                        return;
                    }
                    // Interactive type 0 opens the detail page with detailsUrl, and 1 opens the
                    // web page with baseUrl. Any other value does nothing.
                    switch (bannerData.get(position).getInteractiveType()) {
                        case 0:
                            Intent intent = new Intent(PlayAidsMaterialActivity.this, EnvironmentCaseDetailsActivity.class);//详情
                            intent.putExtra("detailsUrl", bannerData.get(position).getAdvtHrefUrl());
                            intent.putExtra("title", bannerData.get(position).getAdvtName());
                            intent.putExtra("courseImg", bannerData.get(position).getAdvtPicUrl());
                            intent.putExtra("isImmerse", "Y");
                            startActivity(intent);
                            break;
                        case 1:
                            Intent webIntent = new Intent(PlayAidsMaterialActivity.this, WebActivity.class);//webView
                            webIntent.putExtra("title", bannerData.get(position).getAdvtName());
                            webIntent.putExtra("baseUrl", bannerData.get(position).getAdvtHrefUrl());
                            webIntent.putExtra("courseImg", bannerData.get(position).getAdvtPicUrl());
                            startActivity(webIntent);
                            break;
                    }

                }
            });
            bannerAidsTop.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Marks load-more as failed on the adapter that matches dataCode, so the list offers a
        // retry instead of staying in the loading state.
        ToastUtil.showErrorToast(e);
        if (TJSD_CODE.equals(dataCode)) {
            mRecommendBookRvAdapter.loadMoreFail();
        } else {
            aidsRvAdapter.loadMoreFail();
        }
    }

    @Override
    public void onFinish() {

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
    public void onLoadMoreRequested() {
        // Uses the current pageIndex, which onPurchaseListSuccess advanced after the last full
        // page.
        getCommodityData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Serves both list adapters, and reads their items as purchase goods rows; in tourist mode
        // the tap does nothing.
        if (UserPermissionsUtils.checkTouristMode(this)) {
            return;
        }
        List<PurchaseGoodsListBean.ResultObjectBean> dataAll = adapter.getData();
        Intent intent = new Intent(this, EnvironmentCaseDetailsActivity.class);
        //商品详情地址
        intent.putExtra("baseUrl", dataAll.get(position).getGoodsDetailLink());
        intent.putExtra("id", dataAll.get(position).getId());
        intent.putExtra("title", dataAll.get(position).getName());
        intent.putExtra("courseImg", dataAll.get(position).getCourseShowImg());
        intent.putExtra("isImmerse", "Y");
        startActivity(intent);
    }
}
