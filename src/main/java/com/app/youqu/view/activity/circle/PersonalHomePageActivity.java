/*
 * Shows one user's profile header and a paged list of that user's posts, with liking, image
 * viewing and deleting. The intent's "type" extra picks whose page it is: -1, the default, is the
 * signed-in user from stored shared info, and 1 is another user passed in the extras. checkType
 * fills the header and sends the first request, and the presenter answers through the success
 * callbacks. Pull-to-refresh is off, so pageIndex only grows through load-more. A one-off layout
 * listener measures the cover image, and only after that is the scroll listener installed that
 * sets the title bar's background.
 */
package com.app.youqu.view.activity.circle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.adapter.CircleDetailsAdapter;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.CircleDynamicLikeBean;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.bean.DeleteCircleDynamicBean;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.contract.PersonalHomePageContract;
import com.app.youqu.presenter.PersonalHomePagePresenter;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.refresh.RefreshLoadIntegration;
import com.app.youqu.weight.DialogUtils;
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

//个人主页
public class PersonalHomePageActivity extends BaseMvpActivity<PersonalHomePagePresenter> implements View.OnClickListener, PersonalHomePageContract.View, RefreshLoadIntegration.RefreshLoaderListener, ObservableScrollView.OnObservableScrollViewListener {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.title_more)
    ImageView titleMore;
    @BindView(R.id.text_edit)
    TextView textEdit;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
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

    /**
     * Kept so checkType can read the other user's id, avatar and name extras after initView has
     * fetched the intent.
     */
    private Intent intent;
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    private CircleDetailsAdapter circleDetailsAdapter;
    private HashMap<String, Object> circleDynamicMap = new HashMap<>();
    private HashMap<String, Object> deleteMap = new HashMap<>();
    private int pageIndex = 1;
    private List<CircleDynamicListBean.ResultObjectBean> resultList = new ArrayList<>();
    /**
     * -1 for the signed-in user's own page and 1 for another user's; other values leave the header
     * and userId unset but still send the request.
     */
    private int type;
    /**
     * Sent as pubUserId, so it selects whose posts are listed; the viewer's own id goes separately
     * as userId.
     */
    private String userId;
    /**
     * Scroll distance at which the cover has moved up behind the title bar; 0 until the first
     * layout pass measures it.
     */
    private int scrollHeight;
    /**
     * Set when a delete is confirmed and read again in deleteCircleDynamicSuccess, so the row
     * removed is the one the dialog was opened for.
     */
    private Integer mPosition;//删除动态角标

    @Override
    public int getContentViewId() {
        return R.layout.activity_personalhomepage;
    }

    @Override
    public void initView() {
        new RefreshLoadIntegration(this, smartRefreshLayout).setRefreshLoaderListener(this);
        // Pull-to-refresh is switched off here; load-more appends the next pages.
        smartRefreshLayout.setEnableRefresh(false);
        mPresenter = new PersonalHomePagePresenter();
        mPresenter.attachView(this);

        // Heights are 0 before layout, so the measurement waits for the first global layout pass.
        final ViewTreeObserver vto = imgCover.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener straight away makes the measurement run only once, however
                // often the tree lays out again.
                imgCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example a 600px cover under a 150px title bar gives 450: scrolling less than
                // that keeps the bar see-through.
                scrollHeight = imgCover.getHeight() - rlBiaoti.getHeight();
                // The scroll listener is only installed after scrollHeight has its value, so no
                // scroll event compares against the unmeasured 0.
                scrollView.setOnObservableScrollViewListener(PersonalHomePageActivity.this);
            }
        });

        // The intent must be assigned before checkType, which reads extras through this field when
        // type is 1.
        intent = getIntent();
        type = intent.getIntExtra("type", -1);
        checkType(type);
        circleDetailsAdapter = new CircleDetailsAdapter(PersonalHomePageActivity.this, resultList);
        // Own page only: the adapter is switched to its type 2, which the own-page delete flow in
        // onMoreClick goes with.
        if (type == -1) {
            circleDetailsAdapter.setType(2);
        }
        listDynamic.setAdapter(circleDetailsAdapter);
        circleDetailsAdapter.setOnClickListener(new CircleDetailsAdapter.OnClickListener() {
            @Override
            public void onLikeClick(int position, ImageView imgLikeIcon, TextView tvLikeNumber) {
                // Toggles the like on screen before the server answers: "N" becomes "Y" and the
                // count rises, say from 5 to 6, and the reverse lowers it.
                CircleDynamicListBean.ResultObjectBean result = resultList.get(position);
                String isLike = result.getIsLike();
                int likeCount = result.getLikeCount();
                if (isLike.equals("N")) {
                    imgLikeIcon.setImageResource(R.mipmap.icon_zan_select);
                    likeCount += 1;
                    tvLikeNumber.setText(likeCount + "");
                    result.setLikeCount(likeCount);
                    tvLikeNumber.setTextColor(getResources().getColor(R.color.text_transparent60));
                    result.setIsLike("Y");
                } else {
                    imgLikeIcon.setImageResource(R.mipmap.icon_zan_unselect);
                    likeCount -= 1;
                    tvLikeNumber.setText(likeCount + "");
                    result.setLikeCount(likeCount);
                    result.setIsLike("N");
                    tvLikeNumber.setTextColor(getResources().getColor(R.color.garyMain));
                }

                // The request always goes out whichever way the like was toggled, and
                // saveCircleDynamicLikeSuccess does nothing with the answer, so the screen keeps
                // its local toggle.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", sharedUtils.getShared_info("userId", PersonalHomePageActivity.this));
                map.put("dynamicId", result.getId());
                mPresenter.saveCircleDynamicLike(map);
            }

            @Override
            public void onSeeBigPictureClick(int position, int index) {
                // The post's image urls are copied into an ArrayList for the photo pager, which
                // opens at the tapped image's index.
                ArrayList<String> pictureList = new ArrayList<>();
                for (String url : resultList.get(position).getPicUrlList()) {
                    pictureList.add(url);
                }
                new PhotoPagerConfig.Builder(PersonalHomePageActivity.this)
                        .setBigImageUrls(pictureList)
                        .setSavaImage(true)
                        .setPosition(index)
                        .setOpenDownAnimate(false)
                        .build();
            }

            @Override
            public void onShadeClick(int position) {

            }

            @Override
            public void onMoreClick(int position, View view) {
                DialogUtils.showConfirmDialog(PersonalHomePageActivity.this, "是否删除此条幼圈", getString(R.string.str_hint), getString(R.string.str_affirm), getString(R.string.str_cancel), new DialogUtils.DoClickListener() {
                    @Override
                    public void doSomething(String str) {
                        // The position is stored only on confirm, so cancelling the dialog leaves
                        // mPosition unchanged.
                        mPosition = position;
                        deleteMap.clear();
                        deleteMap.put("userId", sharedUtils.getShared_info("userId", PersonalHomePageActivity.this));
                        // The id is read when the user confirms, from whatever post then sits at
                        // that position.
                        deleteMap.put("dynamicId", resultList.get(position).getId());
                        mPresenter.deleteCircleDynamic(deleteMap);
                    }

                    @Override
                    public void finishActivity() {

                    }
                });
            }

            @Override
            public void onSeeHomeDetailsClick(int position) {
            }
        });
        buttonBackward.setOnClickListener(this);
        textEdit.setOnClickListener(this);
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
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
                this.finish();
                break;
            case R.id.text_edit:
                startActivity(new Intent(this, UnpublishedActivity.class));
                break;
        }
    }

    @Override
    public void getCircleDynamicListSuccess(CircleDynamicListBean result) {
        if (result.getCode() == ErrorCodeBean.SUCCESS) {
            // A Loading state means the answer is for onLoaderMore; the new rows are appended and
            // the method returns before the empty-page check.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                resultList.addAll(result.getResultObject());
                circleDetailsAdapter.setData(resultList);
                // Fewer than the requested 10 rows marks the end; for example 3 rows on page 4
                // stop further load-more.
                if (result.getResultObject().size() < 10) {
                    //声明列表全部显示完成
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
            }
            // Any other state, the first load included, replaces the rows with this page.
            resultList.clear();
            resultList.addAll(result.getResultObject());
            circleDetailsAdapter.setData(resultList);
            // The first page is checked too, so a user with, say, 4 posts never gets a load-more
            // that would come back empty.
            if (resultList.size() < 10) {
                //声明列表全部显示完成
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // An empty first page hides the list and shows a message that depends on whose page
            // this is.
            if (resultList.size() <= 0) {
                listDynamic.setVisibility(View.GONE);
                tvNodate.setVisibility(View.VISIBLE);
                if (type == -1) {
                    tvNodate.setText("您还未发布动态");
                } else if (type == 1) {
                    tvNodate.setText("该用户暂未发布动态");
                }
            } else {
                listDynamic.setVisibility(View.VISIBLE);
                tvNodate.setVisibility(View.GONE);
            }
        } else {
            // A failed response only shows the server message.
            ToastUtil.showToast(result.getMessage());
        }
    }

    @Override
    public void saveCircleDynamicLikeSuccess(CircleDynamicLikeBean result) {
    }

    @Override
    public void deleteCircleDynamicSuccess(DeleteCircleDynamicBean result) {
        if (result.getCode() == ErrorCodeBean.SUCCESS) {
            // The adapter removes the row at the position stored when the delete was confirmed.
            circleDetailsAdapter.removeItem(mPosition);
            ToastUtil.showToast("删除成功");
        } else {
            ToastUtil.showToast(result.getMessage());
        }
    }

    private void checkType(int type) {
        // Own page: the id, avatar and nickname come from stored shared info, and the edit button
        // is relabelled as the drafts entry.
        if (type == -1) {
            //自己的主页
            userId = sharedUtils.getShared_info("userId", this);
            GlideEngine.getGlide(this).loadCircleImage(sharedUtils.getShared_info("avatar", this), imgAvatar, 0);
            tvName.setText(sharedUtils.getShared_info("nickName", this));
            textEdit.setText("草稿箱");
        } else if (type == 1) {
            //别人的主页
            userId = intent.getStringExtra("userId");
            GlideEngine.getGlide(this).loadCircleImage(intent.getStringExtra("avatar"), imgAvatar, 0);
            tvName.setText(intent.getStringExtra("nickName"));
            // Another user's page hides the edit button, so the drafts screen can't be opened from
            // it.
            textEdit.setVisibility(View.GONE);
        }
        // Sends the first request with pageIndex still at 1, whichever branch ran.
        getCircleDynamicList(pageIndex);
    }

    /**
     * Empty because refresh is switched off in initView.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoaderMore(RefreshLayout refreshlayout) {
        // Raised before the request; nothing lowers it again if the request fails.
        pageIndex++;
        getCircleDynamicList(pageIndex);
    }

    @Override
    public void onFinish() {
    }

    /**
     * Builds a fresh query each time: the profile owner as pubUserId, authStatus fixed at "Y", a
     * page size of 10 to match the fewer-than-10 checks, and the viewer's own id as userId.
     */
    private void getCircleDynamicList(int pageIndex) {
        circleDynamicMap.clear();
        circleDynamicMap.put("pubUserId", userId);
        circleDynamicMap.put("authStatus", "Y");
        circleDynamicMap.put("pageIndex", pageIndex);
        circleDynamicMap.put("pageSize", 10);
        circleDynamicMap.put("userId", sharedUtils.getShared_info("userId", this));
        mPresenter.getCircleDynamicList(circleDynamicMap);
    }

    @Override
    public void onObservableScrollViewListener(int l, int y, int oldl, int oldy) {
        // y of 0 leaves the color as it was, so the bar keeps whatever it last had.
        if (y > 0) {
            // Below scrollHeight the bar stays fully transparent; at or past it, for example y of
            // 500 against 450, it turns to an opaque solid color.
            if (y > 0 && y < scrollHeight) {
                rlBiaoti.setBackgroundColor(Color.argb(0, 0, 0, 0));
            } else {
                rlBiaoti.setBackgroundColor(Color.argb(255, 208, 128, 253));
            }
        }
    }
}
