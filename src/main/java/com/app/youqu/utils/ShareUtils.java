/*
 * Opens an action sheet with four share targets; each tapped item calls one method of the caller's
 * ShareCertainPlaformListener, in the order share2Weixin, share2WeixinFriend, share2QQ,
 * share2QQZone.
 */
package com.app.youqu.utils;

import android.app.Activity;

import com.app.youqu.weight.ActionSheetDialog;

/**
 * Share sheet listing the four share targets; the listener does the sharing.
 */
public class ShareUtils {

    public static void showShare(Activity activity, final ShareCertainPlaformListener listener) {
        // The sheet's which argument is ignored; each item's lambda is bound to its own listener
        // method.
        new ActionSheetDialog(activity).builder()
                .addSheetItem("微信好友", ActionSheetDialog.SheetItemColor.TextColor, which -> listener.share2Weixin())
                .addSheetItem("微信朋友圈", ActionSheetDialog.SheetItemColor.TextColor, which -> listener.share2WeixinFriend())
                .addSheetItem("QQ", ActionSheetDialog.SheetItemColor.TextColor, which -> listener.share2QQ())
                .addSheetItem("QQ空间", ActionSheetDialog.SheetItemColor.TextColor, which -> listener.share2QQZone())
                .show();
    }

    /**
     * Implemented by the screen being shared; ShareUtils only decides which method runs.
     */
    public interface ShareCertainPlaformListener {
        void share2Weixin();

        void share2WeixinFriend();

        void share2QQ();

        void share2QQZone();
    }
}
