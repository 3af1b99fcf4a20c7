/*
 * Wraps the Umeng share SDK to clear WeChat authorization and fetch the WeChat user's platform
 * info afresh. weChatAuth first requests deletion with no listener and then asks for platform
 * info. weChatDeleteOrReAuth, given a listener, waits for deletion to complete before calling
 * weChatAuth.
 */
package com.app.youqu.utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信授权关闭后  再打开会自动获取
 */
public class WeChatAuthUtils {
    public static void weChatDeleteOrReAuth(final Activity context,final UMAuthListener authListener){
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The null check ends the recursion: weChatAuth calls back here with null, so the
                // second deletion triggers nothing, while errors and cancels skip re-authorization
                // entirely.
                if (authListener != null) {
                    weChatAuth(context, authListener);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
        UMShareAPI.get(context).release();
    }

    public static void weChatAuth(Activity activity, UMAuthListener authListener) {
        weChatDeleteOrReAuth(activity, null);
        UMShareAPI.get(activity).release();

        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        umShareAPI.release();
    }

    public static boolean weChatIsAuth(Activity activity) {
        return UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN);
    }
}
