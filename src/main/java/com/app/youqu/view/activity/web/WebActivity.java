/*
 * Shows a web page in a JavaScript-enabled WebView and can share it to WeChat. The URL, title,
 * share URL and share flag come from the launching intent, and a blank shareUrl falls back to
 * baseUrl. The share button opens a platform chooser. Its WeChat choices send a web card through
 * the share SDK, and every share reports back through one listener.
 */
package com.app.youqu.view.activity.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpActivity;
import com.app.youqu.utils.ShareUtils;
import com.app.youqu.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 文件描述：网页：baseUrl、title；isShare为"Y"时可把shareUrl（没有时用baseUrl）分享到微信
 */
public class WebActivity extends BaseMvpActivity implements View.OnClickListener {

    private WebView webView;
    private String baseUrl;
    private String shareUrl;
    private String title;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        baseUrl = getIntent().getStringExtra("baseUrl");
        title = getIntent().getStringExtra("title");
        shareUrl = TextUtils.isEmpty(getIntent().getStringExtra("shareUrl")) ? baseUrl : getIntent().getStringExtra("shareUrl");
        ((TextView) findViewById(R.id.text_title)).setText(title);
        findViewById(R.id.button_backward).setOnClickListener(this);
        TextView imgShare = findViewById(R.id.img_share);
        // The share button shows only when isShare is exactly "Y"; any other value, or a missing
        // extra, hides it.
        imgShare.setVisibility("Y".equals(getIntent().getStringExtra("isShare")) ? View.VISIBLE : View.GONE);
        imgShare.setOnClickListener(this);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no baseUrl nothing is loaded, and the page stays blank.
        if (!TextUtils.isEmpty(baseUrl)) {
            webView.loadUrl(baseUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_backward:
                // Back steps through the page history first, and closes the screen only when no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_share:
                share();
                break;
        }
    }

    private void share() {
        // The card uses the title as both heading and description, with the square logo as its
        // thumbnail.
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(this, R.mipmap.ic_logo_square));
        web.setDescription(title);
        ShareUtils.showShare(this, new ShareUtils.ShareCertainPlaformListener() {
            @Override
            public void share2Weixin() {
                // WEIXIN shares to a chat and WEIXIN_CIRCLE to the friends feed; both report
                // through umShareListener.
                new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(web).share();
            }

            @Override
            public void share2WeixinFriend() {
                new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web).share();
            }

            @Override
            public void share2QQ() {
                // The QQ choices only show a toast; nothing is shared.
                ToastUtil.showToast("QQ分享");
            }

            @Override
            public void share2QQZone() {
                ToastUtil.showToast("QQ空间分享");
            }
        });
    }

    /**
     * Created along with the activity, so it exists before any share call uses it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            ToastUtil.showToast("分享成功");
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

    @Override
    public void onFinish() {
        // After this call the WebView can no longer be used.
        webView.destroy();
    }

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
}
