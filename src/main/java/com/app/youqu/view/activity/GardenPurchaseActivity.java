/*
 * Runs a purchase screen with four category tiles, a search bar, a message icon and one list whose
 * content depends on the "type" intent extra. With "gnjs" the list is filled ten items per page
 * through the presenter's getFunctionClass, with pull-to-refresh and load-more driving pageIndex;
 * with any other value paging is switched off and recommended books are requested once. Presenter
 * callbacks swap the list's adapter and item-click listener, so each list taps through to the
 * right detail screen. The refresh layout's current state tells the success and failure handlers
 * whether a refresh or a load-more is in flight. Each resume re-requests the unread-message count
 * to pick the message icon.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.AppBannerPicAdapter;
import com.app.youqu.adapter.EnvironmentcreationGnjsAdapter;
import com.app.youqu.adapter.RecommendBookAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.AppBannerPicBean;
import com.app.youqu.bean.EnvironmentcreationBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.RecommendBookBean;
import com.app.youqu.bean.UnReadMsgCountBean;
import com.app.youqu.contract.GardenPurchaseContract;
import com.app.youqu.presenter.GardenPurchasePresenter;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view (callbacks below), the click handler for the header and tiles, and
 * the refresh/load-more listener registered in initView.
 */
public class GardenPurchaseActivity extends BaseMvpActivity<GardenPurchasePresenter> implements View.OnClickListener,
        GardenPurchaseContract.View, RefreshLoadIntegration.RefreshLoaderListener {

    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.rl_nodate)
    RelativeLayout rlNodate;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.rlSearch)
    RelativeLayout mRlSearch;
    @BindView(R.id.img_toys)
    ImageView mImgToys;
    @BindView(R.id.img_furniture)
    ImageView mImgFurniture;
    @BindView(R.id.img_books)
    ImageView mImgBooks;
    @BindView(R.id.img_consumables)
    ImageView mImgConsumables;
    private static final String TAG = "GardenPurchaseActivity";
    private KProgressHUD mSubmitHud;
    @BindView(R.id.list_purchase)
    ListView listPurchase;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Request parameters for the unread-count call, refilled on every resume.
     */
    private HashMap<String, Object> unReadMsgMap = new HashMap<>();
    /**
     * Request parameters shared by both list modes; getFunctionClass clears it first, so keys from
     * one request never leak into the next.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Page number for the "gnjs" mode. Refresh resets it to 1, load-more advances it by one and
     * a failed load-more takes it back.
     */
    private int pageIndex = 1;
    private List<String> purchaseList = new ArrayList<>();
    /**
     * Backing list of gnjsAdapter; item clicks index into it, so it must hold exactly what the
     * adapter shows.
     */
    private List<EnvironmentcreationBean.ResultObjectBean.GnjsBean> gnjsList = new ArrayList<>();
    private EnvironmentcreationGnjsAdapter gnjsAdapter;
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    public void initView() {
        buttonBackward.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        mImgToys.setOnClickListener(this);
        mImgBooks.setOnClickListener(this);
        mImgConsumables.setOnClickListener(this);
        mImgFurniture.setOnClickListener(this);
        mRlSearch.setOnClickListener(this);
        imgNews.setOnClickListener(this);
        // The presenter must be attached before either list request below is sent.
        mPresenter = new GardenPurchasePresenter();
        mPresenter.attachView(this);

        //启用上拉刷新和下拉加载
        RefreshLoadIntegration loadIntegration = new RefreshLoadIntegration(GardenPurchaseActivity.this, smartRefreshLayout);
        loadIntegration.setRefreshLoaderListener(this);

        // A null, empty or unknown type falls into the recommended-book branch.
        String type = getIntent().getStringExtra("type");

        // TextUtils.isEmpty also rejects null, so equals is never called on null here.
        if (!TextUtils.isEmpty(type) && type.equals("gnjs")) {
            getFunctionClass(pageIndex);
        } else {
            // Only the gnjs mode pages, so both gestures are disabled for the book list.
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);

            map.put("userId", sharedUtils.getShared_info("userId", GardenPurchaseActivity.this));
            map.put("ctype", "ts");
            mPresenter.getRecommendBook(map);

        }

        // Set in both modes; in the book mode onRecommendBookSuccess later replaces this adapter
        // and listener.
        gnjsAdapter = new EnvironmentcreationGnjsAdapter(GardenPurchaseActivity.this, gnjsList);
        listPurchase.setAdapter(gnjsAdapter);
        listPurchase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In tourist mode the check returns true and the tap does nothing further.
                if (UserPermissionsUtils.checkTouristMode(GardenPurchaseActivity.this)) {
                    return;
                }
                Intent intent = new Intent(GardenPurchaseActivity.this, EnvironmentCaseDetailsActivity.class);
                // The position maps straight into gnjsList because the adapter renders that same
                // list.
                intent.putExtra("baseUrl", gnjsList.get(position).getGoodsDetailLink());
                intent.putExtra("id", gnjsList.get(position).getId());
                intent.putExtra("title", gnjsList.get(position).getName());
                intent.putExtra("isImmerse", "Y");
                startActivity(intent);
            }
        });

        // The four tile images come from local mipmaps, not from the server.
        GlideEngine.getGlide(this).loadSquareImage(R.mipmap.bg_wanjiaoju, mImgToys, 10);
        GlideEngine.getGlide(this).loadSquareImage(R.mipmap.bg_youerjiaju, mImgFurniture, 10);
        GlideEngine.getGlide(this).loadSquareImage(R.mipmap.bg_tushuhuiben, mImgBooks, 10);
        GlideEngine.getGlide(this).loadSquareImage(R.mipmap.bg_haocai, mImgConsumables, 10);
    }

    @Override
    public void initLoadDialog() {
        // The animated view is started before it is handed to the HUD; the HUD is not cancellable,
        // so the user cannot dismiss it while a request runs.
        ImageView imageView = new ImageView(GardenPurchaseActivity.this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // 通过AnimationDrawable获取该背景
        AnimationDrawable drawable_loding = (AnimationDrawable) imageView.getBackground();
        drawable_loding.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void showLoading() {
        // Relies on initLoadDialog having created mSubmitHud first.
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
    public void onError(Throwable e) {
        // Errors show a toast and then release any refresh or load-more indicator.
        ToastUtil.showErrorToast(e);
        finishFailedPage();
    }

    /** A failed load-more gives its page back and ends the indicator; a failed refresh ends it too. */
    private void finishFailedPage() {
        // In the Loading state onLoaderMore has already advanced pageIndex, so it is stepped back:
        // a failed request for page 3 leaves pageIndex at 2, and the next load-more asks for 3
        // again.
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
            case R.id.rlSearch:
                Intent intent = new Intent( this, SearchActivity.class);
                intent.putExtra("type", "ycm");
                startActivity(intent);
                break;

            case R.id.img_news:
                if (UserPermissionsUtils.checkTouristMode(this)) {
                    return;
                }
                startActivity(new Intent(GardenPurchaseActivity.this, MessageActivity.class));
                break;

            case R.id.button_backward:
                finish();
                break;

            case R.id.img_toys:
            case R.id.img_books:
            case R.id.img_consumables:
            case R.id.img_furniture:
                // Maps the tapped tile to a category code: toys "wjj", books "ts", consumables
                // "hc", and furniture falls to "jj".
                String code = v.getId() == R.id.img_toys ? "wjj" : v.getId() == R.id.img_books ? "ts" : v.getId() == R.id.img_consumables ? "hc" : "jj";
                startActivity(new Intent(this, PlayAidsActivity.class).putExtra("type", code));
                break;
        }
    }

    @Override
    public void onBannerSuccess(AppBannerPicBean bean) {
        // Replaces the current list adapter and listener; a tap opens PlayAidsActivity with the
        // tapped banner's advert code.
        AppBannerPicAdapter adapter = new AppBannerPicAdapter(GardenPurchaseActivity.this, bean.getResultList());
        Log.e(TAG, "onBannerSuccess: 1111");
        listPurchase.setAdapter(adapter);
        listPurchase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UserPermissionsUtils.checkTouristMode(GardenPurchaseActivity.this)) {
                    return;
                }
                Intent intent = new Intent(GardenPurchaseActivity.this, PlayAidsActivity.class);
                intent.putExtra("type", bean.getResultList().get(position).getAdvtCode());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onGetUnReadMsgCount(UnReadMsgCountBean bean) {
        // A non-success code leaves the icon as it was; otherwise the plain icon shows only when
        // all three counts are zero, and any non-zero count shows the unread icon.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            if (bean.getResultObject().getUnDeal() == 0 &&
                    bean.getResultObject().getUnNotice() == 0 &&
                    bean.getResultObject().getUnSys() == 0) {
                imgNews.setImageResource(R.mipmap.icon_news);
            } else {
                imgNews.setImageResource(R.mipmap.icon_unnews);
            }
        }
    }

    @Override
    public void onRecommendBookSuccess(RecommendBookBean bean) {
        // A non-success response is ignored, leaving the list unchanged.
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            RecommendBookAdapter recommendBookAdapter = new RecommendBookAdapter(GardenPurchaseActivity.this, bean.getResultList());
            // The book list is shown with adapter type 1.
            recommendBookAdapter.setType(1);
            listPurchase.setAdapter(recommendBookAdapter);
            listPurchase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (UserPermissionsUtils.checkTouristMode(GardenPurchaseActivity.this)) {
                        return;
                    }
                    Intent intent = new Intent(GardenPurchaseActivity.this, EnvironmentCaseDetailsActivity.class);
                    // Reads from the response captured by this listener, so taps match the rows
                    // this adapter was built from.
                    intent.putExtra("baseUrl", bean.getResultList().get(position).getGoodsDetailLink());
                    intent.putExtra("id", bean.getResultList().get(position).getId());
                    intent.putExtra("title", bean.getResultList().get(position).getCname());
                    intent.putExtra("type", bean.getResultList().get(position).getType());
                    intent.putExtra("isImmerse", "Y");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onFunctionClassSuccess(EnvironmentcreationBean bean) {
        if (bean.getCode() == ErrorCodeBean.SUCCESS) {
            // The Loading state means this response is a later page to append; any other state
            // means a first load or refresh that replaces the list.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                gnjsList.addAll(bean.getResultObject().getGnjs());
                gnjsAdapter.setData(gnjsList);
                //当list列表的size小于10时，掉该方法
                if (bean.getResultObject().getGnjs().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData(); //将不会再次触发加载更多事件
                }
                // Returning here skips the empty-state toggle, so an empty later page never hides
                // rows already shown.
                return;
            } else {
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
                // Clearing before adding keeps a refresh from duplicating rows already in the
                // list.
                gnjsList.clear();
                gnjsList.addAll(bean.getResultObject().getGnjs());
                gnjsAdapter.notifyDataSetChanged();
                //当list列表的size小于10时，掉该方法
                if (bean.getResultObject().getGnjs().size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData(); //将不会再次触发加载更多事件
                }
            }
            // Only a first load or refresh reaches this check, so the empty view appears only when
            // the first page has no items.
            if (bean.getResultObject().getGnjs().size() <= 0) {
                rlNodate.setVisibility(View.VISIBLE);
                listPurchase.setVisibility(View.GONE);
                tvNodate.setText("暂无内容");
            } else {
                rlNodate.setVisibility(View.GONE);
                listPurchase.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-success code releases the indicator and rolls back the page like a network
            // error, but shows no toast.
            finishFailedPage();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gardenpurchase;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so only the current user id is sent.
        unReadMsgMap.clear();
        unReadMsgMap.put("userId", sharedUtils.getShared_info("userId", this));
        mPresenter.getUnReadMsgCount(unReadMsgMap);
    }

    /**
     * The parameter shadows the field; callers pass the field after updating it. Page size 10 here
     * matches the short-page checks in onFunctionClassSuccess.
     */
    private void getFunctionClass(int pageIndex) {
        map.clear();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("name", "gnjs");
        mPresenter.getFunctionClass(map);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1; onFunctionClassSuccess then clears the list.
        this.pageIndex = 1;
        getFunctionClass(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshLayout) {
        // Advanced before the request; finishFailedPage undoes this if the page fails.
        this.pageIndex++;
        getFunctionClass(pageIndex);
    }
}
