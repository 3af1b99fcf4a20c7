/*
 * Shows the member-center screen, which hosts a single OrderFragment in the container, a back
 * button and an "邀请" (invite) button that opens a share chooser. When the launching intent carries
 * msgType "7", initView first saves applyType and three permission flags and posts "userChange" on
 * EventBus, and only then builds the UI. The title comes from the saved kindergartenName, not from
 * the intent. initView must set fm and look up any restored fragment before initFragment runs.
 * share builds one UMWeb card, which the chooser's WeChat callbacks send with umShareListener.
 */
package com.app.youqu.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.ShareUtils;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.utils.UserPermissionsUtils;
import com.app.youqu.view.fragment.OrderFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

/*
    学员中心
 */
public class MemberCenterActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.fgt_contain)
    FrameLayout fgtContain;
    @BindView(R.id.button_backward)
    ImageView mButtonBackward;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_edit)
    TextView textEdit;
    private SharedUtils sharedUtils = new SharedUtils();
    private OrderFragment orderFragment;
    private FragmentManager fm;
    private String notice;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    public void initView() {
        // notice is read here but used only in initFragment, which passes it on only to a newly
        // created fragment and only when it equals "topass".
        notice = getIntent().getStringExtra("notice");

        String msgType = getIntent().getStringExtra("msgType");
        // Only msgType "7" rewrites the saved permissions. A missing extra or any other value
        // leaves the stored state as it was.
        if (!TextUtils.isEmpty(msgType) && "7".equals(msgType)) {
            String applyType = getIntent().getStringExtra("applyType");
            sharedUtils.saveShared_info("applyType", applyType, this);
            String isOrder = getIntent().getStringExtra("isOrder");
            String isSeeOrder = getIntent().getStringExtra("isSeeOrder");
            String isPrice = getIntent().getStringExtra("isPrice");
            // Empty or absent flags fall back to "N". For example, an intent with isOrder "Y" and
            // no other flags saves "Y", "N", "N".
            if (TextUtils.isEmpty(isOrder)) {
                isOrder = "N";
            }
            if (TextUtils.isEmpty(isSeeOrder)) {
                isSeeOrder = "N";
            }
            if (TextUtils.isEmpty(isPrice)) {
                isPrice = "N";
            }
            UserPermissionsUtils.saveApplyAndPermission(this, applyType, isOrder, isSeeOrder, isPrice);
            // The event is posted after the permissions are saved, so subscribers that react to
            // "userChange" read the new values.
            EventBus.getDefault().post("userChange");
        }
        mTextTitle.setText(sharedUtils.getShared_info("kindergartenName", this));
        mButtonBackward.setOnClickListener(this);
        textEdit.setVisibility(View.VISIBLE);
        textEdit.setText("邀请");
        textEdit.setOnClickListener(this);
        fm = getSupportFragmentManager();
        // After a recreation the manager has already restored the OrderFragment: it is only shown.
        orderFragment = (OrderFragment) fm.findFragmentById(R.id.fgt_contain);
        initFragment();
    }

    /**
     * 初始化界面
     */
    private void initFragment() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment is created and added once. An instance restored by the manager is only
        // shown.
        if (orderFragment == null) {
            orderFragment = createOrder();
            // Arguments are attached only to a freshly created fragment, before it is added,
            // because setArguments must happen before attachment. A restored fragment keeps the
            // arguments it was saved with.
            if (!TextUtils.isEmpty(notice) && notice.equals("topass")) {
                Bundle bundle = new Bundle();
                bundle.putString("notice", "topass");
                orderFragment.setArguments(bundle);//传递参数
            }
            fragmentTransaction.add(R.id.fgt_contain, orderFragment);
        } else {
            fragmentTransaction.show(orderFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Returns the cached field and creates it lazily. initFragment calls it only when the field is
     * null, so there it always builds a new OrderFragment.
     */
    OrderFragment createOrder() {
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        return orderFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_membercenter;
    }

    @Override
    public void initLoadDialog() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_backward:
                finish();
                break;

            case R.id.text_edit:
                // The invite button always shares this fixed page. An empty URL would be rejected
                // in share.
                share("http://www.share.example/mp/yqshare/index.html");
                break;
        }
    }

    /**
     * One listener serves both WeChat share actions. Start and result are ignored; only an error
     * or a cancel shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            ToastUtil.showToast(media + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("取消分享");
        }
    };

    /**
     * Returns early with a toast when the URL is empty. Otherwise it builds one web card with
     * title, square logo thumbnail and description. ShareUtils then shows the chooser and calls
     * back the matching method below.
     */
    public void share(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtil.showToast("分享失败");
            return;
        }
        final UMWeb web_new = new UMWeb(shareUrl);
        web_new.setTitle("幼趣魔方APP下载");//标题
        web_new.setThumb(new UMImage(this, R.mipmap.ic_logo_square));  //缩略图
        web_new.setDescription("买教具、看案例、约培训，就来幼趣魔方！");//描述

        ShareUtils.showShare(this, new ShareUtils.ShareCertainPlaformListener() {
            @Override
            public void share2Weixin() {
                // WEIXIN shares to a chat and WEIXIN_CIRCLE to moments. Both use the same card and
                // listener.
                new ShareAction(MemberCenterActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(web_new).share();
            }

            @Override
            public void share2WeixinFriend() {
                new ShareAction(MemberCenterActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web_new).share();
            }

            @Override
            public void share2QQ() {
                // The QQ and QQ Zone choices only show a toast and do not start a ShareAction.
                ToastUtil.showToast("QQ分享");
            }

            @Override
            public void share2QQZone() {
                ToastUtil.showToast("QQ空间分享");
            }
        });
    }
}
