package com.app.youqu.h5interactive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.app.youqu.R;
import com.app.youqu.utils.ShareUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.GardenListActivity;
import com.app.youqu.view.activity.GardenPurchaseDetailActivity;
import com.app.youqu.view.activity.circle.ResourceLibraryActivity;
import com.app.youqu.view.activity.gardenpurchase.PlayAidsMaterialActivity;
import com.app.youqu.view.activity.message.ServiceMessageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The "androidApp" object of the app's web pages: going back, opening another page or a native
 * screen (goods detail, garden list, material goods, resource library), sharing the page and
 * calling a phone number. Calls from the page arrive on a background thread, so those
 * touching views or asking for permissions move to the UI thread.
 */
public class H5Interface {

    private static final int REQUEST_CALL_PHONE = 1001;

    private Activity mActivity;
    private WebView mWebView;
    private String mTitle;
    private String mPhone;

    public H5Interface(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    /**
     * The page title, used as the title of a share.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Shares use the app logo as their thumbnail, so the page image is not kept.
     */
    public void setImgUrl(String imgUrl) {
    }

    /**
     * The customer-service screen looks the same on a first visit.
     */
    public void firstIn(boolean firstIn) {
    }

    /**
     * Opens the customer-service screen; the arguments are not needed for it.
     */
    public void udesk_Service(String a, String b, String c, String d, String e) {
        mActivity.startActivity(new Intent(mActivity, ServiceMessageActivity.class));
    }

    @JavascriptInterface
    public void goBack() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void openPage(String url) {
        mActivity.startActivity(new Intent(mActivity, EnvironmentCaseDetailsActivity.class).putExtra("detailsUrl", url));
    }

    @JavascriptInterface
    public void openGoodsDetail(String id, String name) {
        mActivity.startActivity(new Intent(mActivity, GardenPurchaseDetailActivity.class).putExtra("id", id).putExtra("name", name));
    }

    @JavascriptInterface
    public void openGardenList() {
        mActivity.startActivity(new Intent(mActivity, GardenListActivity.class));
    }

    @JavascriptInterface
    public void openMaterialGoods(String type) {
        mActivity.startActivity(new Intent(mActivity, PlayAidsMaterialActivity.class).putExtra("type", type));
    }

    @JavascriptInterface
    public void openResourceLibrary() {
        mActivity.startActivity(new Intent(mActivity, ResourceLibraryActivity.class));
    }

    @JavascriptInterface
    public void share() {
        mActivity.runOnUiThread(() -> {
            final UMWeb web = new UMWeb(mWebView.getUrl());
            web.setTitle(mTitle);
            web.setThumb(new UMImage(mActivity, R.mipmap.ic_logo_square));
            web.setDescription(mTitle);
            ShareUtils.showShare(mActivity, new ShareUtils.ShareCertainPlaformListener() {
                @Override
                public void share2Weixin() {
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                }

                @Override
                public void share2WeixinFriend() {
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                }

                @Override
                public void share2QQ() {
                    ToastUtil.showToast("暂不支持QQ分享");
                }

                @Override
                public void share2QQZone() {
                    ToastUtil.showToast("暂不支持QQ空间分享");
                }
            });
        });
    }

    /**
     * Calls the number at once when the app may place calls, otherwise asks for that permission
     * first and calls from onRequestPermissionsResult.
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        mActivity.runOnUiThread(() -> {
            mPhone = phone;
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CALL_PHONE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            call();
        } else {
            ToastUtil.showToast("未获得拨打电话权限");
        }
    }

    private void call() {
        mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone)));
    }
}
