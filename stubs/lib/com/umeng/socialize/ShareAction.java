// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), carried over the WeChat open SDK: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page to a WeChat chat (WEIXIN) or to Moments (WEIXIN_CIRCLE); WeChat's answer
 * reaches the callback through WXCallbackActivity.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        IWXAPI api = UMShareAPI.wxApi(activity);
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError(platform, UMShareAPI.notInstalled());
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = web.toMessage();
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        UMShareAPI.pendingShare = listener;
        UMShareAPI.pendingSharePlatform = platform;
        if (!api.sendReq(req)) {
            UMShareAPI.pendingShare = null;
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("WeChat did not accept the request"));
            }
        }
    }
}
