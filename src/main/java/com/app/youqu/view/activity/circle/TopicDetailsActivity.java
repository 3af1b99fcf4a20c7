/*
 * Shows one circle topic, with its cover, title, text and post count, above a paged list of posts
 * about it. From that list the user can like a post, report it, open its pictures in a photo pager
 * or go to the poster's home page. initView reads the topic id from the intent, attaches the
 * presenter and sends three requests: the topic detail, the report-reason dictionary and page one
 * of the posts. The presenter answers through the contract callbacks, and the list reply is sorted
 * by the refresh layout's current state into append or replace. pageIndex is shared by the refresh
 * and load-more hooks and the failure path, and scrolling past the cover turns the title bar
 * opaque.
 */
package com.app.youqu.view.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.CircleDetailsAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.CircleTopicDetailBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.TopicDetailsContract;
import com.app.youqu.presenter.TopicDetailsPresenter;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.PopupWindowUtil;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.view.activity.PostDataBean;
import com.app.youqu.weight.AccusationDialog;
import com.app.youqu.weight.ObservableScrollView;
import com.app.youqu.weight.XListView;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailsActivity extends BaseMvpActivity<TopicDetailsPresenter> implements TopicDetailsContract.View, View.OnClickListener,
        RefreshLoadIntegration.RefreshLoaderListener,ObservableScrollView.OnObservableScrollViewListener {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.list_dynamic)
    XListView listDynamic;
    @BindView(R.id.tv_nodate)
    TextView tvNodate;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.biaoti)
    RelativeLayout rlBiaoti;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_partake)
    Button btnPartake;

    /**
     * Loading overlay built in initLoadDialog; showLoading and hideLoading use it, so they need
     * that method to have run first.
     */
    private KProgressHUD mSubmitHud;
    /**
     * Request maps are kept as fields; the maps sent more than once are cleared and refilled
     * before each use.
     */
    private HashMap<String, Object> topicDetailsMap = new HashMap<>();
    /**
     * Topic id from the intent extra "id"; it keys both the detail request and the list request,
     * and it is passed on to the release screen.
     */
    private String id;
    private HashMap<String, Object> circleDynamicMap =new HashMap<>();
    private CircleDetailsAdapter circleDetailsAdapter;
    private HashMap<String, Object> accusationDictionaryMap = new HashMap<>();
    private HashMap<String, Object> accusationMap = new HashMap<>();
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it before requesting;
     * a failed load-more takes that back.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter; positions passed back by the adapter's callbacks index
     * into this list.
     */
    private List<CircleDynamicListBean.ResultObjectBean> resultList= new ArrayList<>();
    /**
     * Report reason names, appended from the dictionary reply and handed to the report dialog.
     */
    private List<String> accusationList =new ArrayList<>();
    /**
     * Set only by a successful detail reply; while it is empty, the join button only shows a
     * toast.
     */
    private String topicTitle;
    /**
     * Most recent popup, kept so that both menu items can dismiss it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Scroll offset at which the title bar turns opaque: cover height minus title bar height,
     * measured after the first layout.
     */
    private int scrollHeight;

    @Override
    public int getContentViewId() {
        return R.layout.activity_themedetails;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        buttonBackward.setOnClickListener(this);
        textTitle.setVisibility(View.GONE);
        btnPartake.setOnClickListener(this);
        // The presenter is created and attached before any request below is sent, since every
        // request goes through it.
        mPresenter = new TopicDetailsPresenter();
        mPresenter.attachView(this);
        // Routes pull-to-refresh and load-more from the layout to onRefresh and onLoaderMore.
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        ViewTreeObserver vto = imgCover.getViewTreeObserver();
        // Heights are zero until layout, so scrollHeight is measured in the first global layout
        // pass. The listener removes itself so that this runs once. The scroll listener is
        // registered only afterwards, so it never compares against an unmeasured value.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, a 600 px cover under a 150 px title bar gives 450.
                scrollHeight = imgCover.getHeight() - rlBiaoti.getHeight();
                scrollView.setOnObservableScrollViewListener(TopicDetailsActivity.this);
            }
        });
        circleDetailsAdapter = new CircleDetailsAdapter(this, resultList);
        circleDetailsAdapter.setType(1);
        listDynamic.setAdapter(circleDetailsAdapter);

        circleDetailsAdapter.setOnClickListener(new CircleDetailsAdapter.OnClickListener() {
            @Override
            public void onSeeHomeDetailsClick(int position) {
                // Opens the poster's home page, passing type 1 with the poster's portrait,
                // nickname and user id.
                CircleDynamicListBean.ResultObjectBean objectBean = resultList.get(position);
                Intent intent = new Intent(TopicDetailsActivity.this, PersonalHomePageActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("avatar", objectBean.getPortrait());
                intent.putExtra("nickName", objectBean.getNickname());
                intent.putExtra("userId", objectBean.getUserId());
                startActivity(intent);
            }

            @Override
            public void onMoreClick(int position, View view) {
                showPopupWindow(view,position);
            }

            @Override
            public void onSeeBigPictureClick(int position, int id) {
                ArrayList<String> imgUrls = new ArrayList<String>();
                // Copies the tapped post's picture URLs; the callback's second argument becomes
                // the pager's starting index.
                for (String url : (resultList.get(position).getPicUrlList())) {
                    imgUrls.add(url);
                }
                new PhotoPagerConfig.Builder(TopicDetailsActivity.this)
                        .setBigImageUrls(imgUrls)
                        .setSavaImage(true)
                        .setPosition(id)
                        .setOpenDownAnimate(false) //退出时是否用动画关闭
                        .build();
            }

            @Override
            public void onLikeClick(int position, ImageView img, TextView tv) {
                // Flips the like locally before sending. With isLike "N" and a count of 5, the row
                // shows 6 and the bean becomes "Y"; any other value counts as liked, and the count
                // goes down by one. The bean is updated as well as the views, so the stored row
                // matches the icon.
                CircleDynamicListBean.ResultObjectBean objectBean = resultList.get(position);
                String isLike = objectBean.getIsLike();
                int likeCount = objectBean.getLikeCount();
                if (isLike.equals("N")) {
                    img.setImageResource(R.mipmap.icon_zan_select);
                    likeCount += 1;
                    tv.setText("" + likeCount);
                    objectBean.setLikeCount(likeCount);
                    tv.setTextColor(getResources().getColor(R.color.text_transparent60));
                    objectBean.setIsLike("Y");
                } else {
                    img.setImageResource(R.mipmap.icon_zan_unselect);
                    likeCount -= 1;
                    tv.setText("" + likeCount);
                    objectBean.setLikeCount(likeCount);
                    objectBean.setIsLike("N");
                    tv.setTextColor(getResources().getColor(R.color.garyMain));
                }

                // The same request is sent for a like and for an unlike; it carries only the user
                // id and the post id.
                HashMap<String, Object> likeMap = new HashMap<>();
                likeMap.put("userId", sharedUtils.getShared_info("userId", TopicDetailsActivity.this));
                likeMap.put("dynamicId", objectBean.getId());
                mPresenter.saveCircleDynamicLike(likeMap);
            }

            @Override
            public void onShadeClick(int position) {

            }
        });

        topicDetailsMap.put("topicId", id);
        mPresenter.getCircleTopicDetail(topicDetailsMap);

        accusationDictionaryMap.put("ctype", "accusation");
        mPresenter.getAccusationDictionary(accusationDictionaryMap);

        getCircleDynamicList(pageIndex);
    }

    @Override
    public void initLoadDialog() {
        // Starts the frame animation on a standalone ImageView and uses that view as the overlay's
        // content; the overlay cannot be cancelled by the user.
        ImageView mAnim = new ImageView(this);
        mAnim.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable)mAnim.getBackground();
        animationDrawable.start();
        mSubmitHud = KProgressHUD.create(this)
                .setLabel(getString(R.string.loadingText))
                .setCustomView(mAnim)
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
        // Ends any pending refresh or load-more before reporting, so the layout does not keep
        // spinning and a failed page can be requested again.
        finishFailedPage();
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void getCircleTopicDetailSuccess(CircleTopicDetailBean data) {
        // The cover, both titles and the hot count followed by 条 are set only on success;
        // otherwise the server message is shown and topicTitle stays unset.
        if (data.getCode()==ErrorCodeBean.SUCCESS){
            GlideEngine.getGlide(this).loadSquareImage(data.getResultObject().getCoverImg(), imgCover, 0);
            tvContent.setText(data.getResultObject().getContent());
            tvTitle.setText(data.getResultObject().getTitle());
            topicTitle = data.getResultObject().getTitle();
            textTitle.setText(data.getResultObject().getTitle());
            tvNum.setText(data.getResultObject().getHotCount()+"条");
        }else {
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void getCircleDynamicListSuccess(CircleDynamicListBean data) {
        // The reply is sorted by the layout's state. A load-more appends, a refresh replaces, and
        // any other state, such as the first page requested from initView, also replaces.
        if (data.getCode()==ErrorCodeBean.SUCCESS){
            if (smartRefreshLayout.getState()==RefreshState.Loading){
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(data.getResultObject());
                circleDetailsAdapter.setData(resultList);
                // A page shorter than the page size of 10 that getCircleDynamicList sends ends
                // paging: if 7 rows arrive, no further load-more is triggered. The empty view is
                // not toggled here, because earlier rows are kept.
                if (data.getResultObject().size() <10){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }else if (smartRefreshLayout.getState()==RefreshState.Refreshing){
                smartRefreshLayout.finishRefresh();
                resultList.clear();
                resultList.addAll(data.getResultObject());
                circleDetailsAdapter.setData(resultList);
                // After a replace the list holds only this page, so its total size is the page
                // size being tested.
                if (resultList.size() < 10 ){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                // An empty page hides the list and shows the no-data text; a non-empty page
                // restores the list.
                if (resultList.size()<=0){
                    listDynamic.setVisibility(View.GONE);
                    tvNodate.setVisibility(View.VISIBLE);
                }else {
                    listDynamic.setVisibility(View.VISIBLE);
                    tvNodate.setVisibility(View.GONE);
                }
            }else {
                // Same handling as a refresh, except that there is no refresh to finish.
                resultList.clear();
                resultList.addAll(data.getResultObject());
                circleDetailsAdapter.setData(resultList);
                if (resultList.size() < 10 ){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
                if (resultList.size()<=0){
                    listDynamic.setVisibility(View.GONE);
                    tvNodate.setVisibility(View.VISIBLE);
                }else {
                    listDynamic.setVisibility(View.VISIBLE);
                    tvNodate.setVisibility(View.GONE);
                }
            }
        }else {
            // A non-success code is treated like a failed request, so a failed load-more gives its
            // page number back.
            finishFailedPage();
            ToastUtil.showToast(data.getMessage());
        }
    }

    /**
     * Ends the refresh or load-more that a failed request answered. A failed load-more takes its
     * page number back, so the next one asks for the same page.
     */
    private void finishFailedPage() {
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
            // For example, a failed request for page 3 leaves pageIndex at 2, so the next
            // load-more asks for page 3 again.
            pageIndex--;
        } else if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getAccusationDictionarySuccess(PostDataBean data) {
        if (data.getCode() ==ErrorCodeBean.SUCCESS){
            // Appends without clearing; the dictionary is requested only once, from initView.
            for (PostDataBean.ResultListBean resultListBean : data.getResultList()){
                accusationList.add(resultListBean.getDataName());
            }
        }else {
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void saveAccusationSuccess(DeleteCircleDynamicBean data) {
        if (data.getCode() == ErrorCodeBean.SUCCESS){
            ToastUtil.showToast("举报成功");
        }else {
            ToastUtil.showToast(data.getMessage());
        }
    }

    @Override
    public void saveCircleDynamicLikeSuccess(CircleDynamicLikeBean data) {

    }

    /**
     * Rebuilds the shared map on every call so no key from an earlier request lingers. The
     * parameter, not the field, decides which page is sent. The page size of 10 is the threshold
     * the success handler uses to detect the last page.
     */
    private void getCircleDynamicList(int pageIndex) {
        circleDynamicMap.clear();
        circleDynamicMap.put("topicId", id);
        circleDynamicMap.put("userId", sharedUtils.getShared_info("userId", this));
        circleDynamicMap.put("authStatus","Y");
        circleDynamicMap.put("pageIndex",pageIndex);
        circleDynamicMap.put("pageSize",10);
        mPresenter.getCircleDynamicList(circleDynamicMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_backward:
                finish();
                break;
            case R.id.btn_partake:
                // Joining needs the topic title from a successful detail reply; the release screen
                // receives it together with the topic id.
                if (!TextUtils.isEmpty(topicTitle)){
                    Intent intent = new Intent(TopicDetailsActivity.this, ReleaseCircleActivity.class);
                    intent.putExtra("topicStr",topicTitle);
                    intent.putExtra("topicId", id);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast("该话题不支持立即参与");
                }
                break;
        }
    }

    /**
     * Builds the two-item menu for one post. The position is captured, so a report submitted later
     * names that post and its author from resultList.
     */
    private View getPopupWindowContentView(int postion) {
        View views = LayoutInflater.from(this).inflate(R.layout.popup_content_layout, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report opens a dialog listing the reasons in accusationList. On submit, it sends
                // the user id, the post id, the chosen content and the author's id as
                // byAccusationerId. The popup is dismissed once the dialog is set up.
                AccusationDialog accusationDialog =new AccusationDialog(TopicDetailsActivity.this).builder();
                accusationDialog.setAccusationContent(accusationList);
                accusationDialog.submitClickListener(new AccusationDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClikcListener(String content) {
                        accusationMap.clear();
                        accusationMap.put("userId",sharedUtils.getShared_info("userId",TopicDetailsActivity.this));
                        accusationMap.put("dynamicId",resultList.get(postion).getId());
                        accusationMap.put("content",content);
                        accusationMap.put("byAccusationerId",resultList.get(postion).getUserId());
                        mPresenter.saveAccusation(accusationMap);
                    }
                });
                if (mPopupWindow!=null)
                    mPopupWindow.dismiss();
            }
        };
        TextView menuItem1 = views.findViewById(R.id.menu_item1);
        menuItem1.setText("举报");
        menuItem1.setOnClickListener(onClickListener);
        TextView menuItem2 = views.findViewById(R.id.menu_item2);
        menuItem2.setText("取消");
        menuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow!=null)
                    mPopupWindow.dismiss();
            }
        });
        return views;
    }

    /**
     * 显示PopupWindow
     * @param view
     */
    private void showPopupWindow(View view,int postion) {
        View contentView = getPopupWindowContentView(postion);
        // Focusable popup sized to its content; each call replaces mPopupWindow with a new popup.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // PopupWindowUtil computes a position for the content next to the anchor, and the x value
        // is then moved 20 px left before showing.
        int[] location = PopupWindowUtil.calculatePopWindowPos(view, contentView);
        int xOff = 20;// 可以自己调整偏移
        location[0] = location[0] - xOff;
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Its reply lands in the Refreshing branch, which replaces the list instead of appending
        // to it.
        pageIndex =1;
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // Its reply lands in the Loading branch, which appends to resultList.
        pageIndex++;
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        // An offset of 0 changes nothing, so the bar keeps its last look. With scrollHeight 450, t
        // = 200 gives a transparent bar with the white back icon and no title. t = 500 gives an
        // opaque white bar with the dark icon and the title.
        if (t > 0) {
            /** 控制颜色 */
            if (t > 0 && t < scrollHeight) {
                rlBiaoti.setBackgroundColor(Color.argb(0, 0, 0, 0));
                buttonBackward.setImageResource(R.mipmap.back_white1);
                textTitle.setVisibility(View.GONE);
            } else {
                rlBiaoti.setBackgroundColor(Color.argb(255, 255, 255, 255));
                buttonBackward.setImageResource(R.mipmap.back1);
                textTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
