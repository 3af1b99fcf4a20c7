// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), carried over the WeChat open SDK: only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat sign-in through WeChat's own SendAuth round trip. The answer reaches
 * WXCallbackActivity, which hands it to onWXResponse; a successful sign-in completes the waiting
 * listener with "uid" = WeChat's auth code. The WeChat app id is the system property
 * "youqu.wxAppId".
 */
public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final String NOT_INSTALLED = "未安装微信";

    private static UMAuthListener pendingAuth;
    static UMShareListener pendingShare;
    static SHARE_MEDIA pendingSharePlatform;
    private static boolean authorized;

    private final Context context;
    private IWXAPI api;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** A WeChat API object registered with the app id; also used by ShareAction and WXCallbackActivity. */
    public static IWXAPI wxApi(Context context) {
        String appId = System.getProperty("youqu.wxAppId", "wx_app_id");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    static Exception notInstalled() {
        return new IllegalStateException(NOT_INSTALLED);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized = false;
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (api == null) {
            api = wxApi(context);
        }
        if (!api.isWXAppInstalled()) {
            listener.onError(platform, ACTION_GET_PROFILE, notInstalled());
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        pendingAuth = listener;
        if (!api.sendReq(req)) {
            pendingAuth = null;
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("WeChat did not accept the request"));
        }
    }

    /** Whether a WeChat sign-in has completed in this process (and was not deleted since). */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized;
    }

    /** Lets go of this object's WeChat API; a sign-in already sent still completes. */
    public void release() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }

    /** Called by WXCallbackActivity with WeChat's answer to a sign-in or a share. */
    public static void onWXResponse(BaseResp resp) {
        Exception error = new Exception(resp.errStr != null ? resp.errStr : "WeChat error " + resp.errCode);
        if (resp instanceof SendAuth.Resp && pendingAuth != null) {
            UMAuthListener listener = pendingAuth;
            pendingAuth = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                authorized = true;
                Map<String, String> data = new HashMap<>();
                data.put("uid", ((SendAuth.Resp) resp).code);
                listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, data);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE);
            } else {
                listener.onError(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, error);
            }
        } else if (resp instanceof SendMessageToWX.Resp && pendingShare != null) {
            UMShareListener listener = pendingShare;
            pendingShare = null;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onResult(pendingSharePlatform);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(pendingSharePlatform);
            } else {
                listener.onError(pendingSharePlatform, error);
            }
        }
    }
}
