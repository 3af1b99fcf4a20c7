/*
 * Settings screen whose views come from @BindView fields. On open it asks the presenter for the
 * notification permission and the cache size. Clicks open the password and feedback pages, clear
 * the cache, toggle push, bind WeChat through a UMeng authorization, or log out. The push switch
 * and WeChat icon reflect the isPush field and the stored "wxCode" value. Both are changed only
 * after the server reports success.
 */
package com.app.youqu.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.app.YqApplication;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.IsPushBean;
import com.app.youqu.bean.LoginOutBean;
import com.app.youqu.bean.NullBodyBean;
import com.app.youqu.contract.SetUpContract;
import com.app.youqu.presenter.SetUpPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.WeChatAuthUtils;
import com.app.youqu.weight.IssueTaskItem;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：设置：修改密码、消息推送、绑定微信、意见反馈、清除缓存、退出登录
 */
public class SetUpActivity extends BaseMvpActivity<SetUpPresenter> implements SetUpContract.View, View.OnClickListener {
    @BindView(R.id.button_backward)
    ImageView buttonBackward;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_loginOut)
    Button btnLoginOut;
    @BindView(R.id.item_modifyPsd)
    IssueTaskItem itemModifyPsd;
    @BindView(R.id.item_modifyMobile)
    IssueTaskItem itemModifyMobile;
    @BindView(R.id.item_feedback)
    IssueTaskItem itemFeedBack;
    @BindView(R.id.item_clearCache)
    IssueTaskItem itemClearCache;
    @BindView(R.id.iv_noname)
    ImageView mIvNoname;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWeChat;
    @BindView(R.id.iv_bind_wechat)
    ImageView ivBindWechat;

    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();
    /**
     * Comes from onNoticePermissions and is flipped only after a successful push update.
     */
    private boolean isPush;
    /**
     * Keeps the authorized uid between the auth callback and the bind reply, so that the reply can
     * save it.
     */
    private String wxCode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setup;
    }

    @Override
    public void initView() {
        textTitle.setText("设置");
        mPresenter = new SetUpPresenter();
        mPresenter.attachView(this);
        buttonBackward.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        itemModifyPsd.setOnClickListener(this);
        itemFeedBack.setOnClickListener(this);
        itemClearCache.setOnClickListener(this);
        mIvNoname.setOnClickListener(this);
        rlWeChat.setOnClickListener(this);
        //修改手机号没有页面
        itemModifyMobile.setVisibility(View.GONE);
        // The bound state comes only from the locally stored "wxCode".
        showWeChatBind();
        mPresenter.getNoticePermissions(this);
        mPresenter.getCacheSize();
    }

    @Override
    public void initLoadDialog() {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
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
            case R.id.item_modifyPsd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.item_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.item_clearCache:
                mPresenter.clearCache();
                break;
            case R.id.iv_noname://消息推送开关
                HashMap<String, Object> pushMap = new HashMap<>();
                pushMap.put("userId", sharedUtils.getShared_info("userId", this));
                // Sends the opposite of the current state: a true isPush sends "N".
                pushMap.put("isPush", isPush ? "N" : "Y");
                mPresenter.updatePushStatus(pushMap);
                break;
            case R.id.rl_wechat://绑定微信
                // A non-empty stored wxCode counts as already bound, and no authorization is
                // started.
                if (!TextUtils.isEmpty(sharedUtils.getShared_info("wxCode", this))) {
                    ToastUtil.showToast("已绑定微信");
                    return;
                }
                // Shows the HUD before authorizing. authListener.onStart hides it again.
                showLoading();
                // When WeChat is already authorized, weChatDeleteOrReAuth is used; otherwise a
                // fresh weChatAuth runs.
                if (WeChatAuthUtils.weChatIsAuth(this)) {
                    WeChatAuthUtils.weChatDeleteOrReAuth(this, authListener);
                } else {
                    WeChatAuthUtils.weChatAuth(this, authListener);
                }
                break;
            case R.id.btn_loginOut:
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", sharedUtils.getShared_info("userId", this));
                mPresenter.loginOut(map);
                break;
        }
    }

    @Override
    public void onLoginOutSuccess(LoginOutBean loginOutBean) {
        if (ErrorCodeBean.SUCCESS == loginOutBean.getCode()) {
            // Starts the login screen first, then clears the stored user info and calls the
            // application's removeALLActivity_.
            startActivity(new Intent(this, LoginActivity.class));
            sharedUtils.clearShared_info(this);
            YqApplication.getInstance().removeALLActivity_();
        } else {
            ToastUtil.showToast(loginOutBean.getMessage());
        }
    }

    @Override
    public void setCacheSize(String size) {
        itemClearCache.setTaskContent(size);
    }

    @Override
    public void clearCache(String size) {
        itemClearCache.setTaskContent(size);
        ToastUtil.showToast("清除成功");
    }

    @Override
    public void onNoticePermissions(boolean enabled) {
        isPush = enabled;
        showPushSwitch();
    }

    @Override
    public void updatePushStatusSuccess(IsPushBean isPushBean) {
        if (ErrorCodeBean.SUCCESS == isPushBean.getCode()) {
            // Flips the local state and saves it under "notice" before redrawing the switch.
            isPush = !isPush;
            sharedUtils.saveShared_boolean("notice", isPush, this);
            showPushSwitch();
        } else {
            ToastUtil.showToast(isPushBean.getMessage());
        }
    }

    @Override
    public void onWeChatBindSuccess(NullBodyBean nullBodyBean) {
        if (ErrorCodeBean.SUCCESS == nullBodyBean.getCode()) {
            // Saves the uid kept in wxCode only now, so a failed bind leaves the icon unbound.
            sharedUtils.saveShared_info("wxCode", wxCode, this);
            showWeChatBind();
            ToastUtil.showToast("绑定成功");
        } else {
            ToastUtil.showToast(nullBodyBean.getMessage());
        }
    }

    private void showPushSwitch() {
        mIvNoname.setImageResource(isPush ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
    }

    private void showWeChatBind() {
        boolean isBind = !TextUtils.isEmpty(sharedUtils.getShared_info("wxCode", this));
        ivBindWechat.setImageResource(isBind ? R.drawable.checkbox_select : R.drawable.checkbox_unselect);
    }

    //友盟授权回调，与登录页的微信登录相同，取uid作为wxCode绑定当前用户
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            hideLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Null data does nothing. The HUD was already hidden in onStart.
            if (data != null) {
                // The uid from the auth result is used as wxCode and sent with the current userId.
                String code = data.get("uid");
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("获取微信授权信息失败，请稍后重试");
                    return;
                }
                wxCode = code;
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", sharedUtils.getShared_info("userId", SetUpActivity.this));
                map.put("wxCode", code);
                mPresenter.bindWeChatByUserId(map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // String concatenation shows "null" when the throwable has no message.
            ToastUtil.showToast("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast("操作取消");
        }
    };

    @Override
    public void onFinish() {

    }
}
