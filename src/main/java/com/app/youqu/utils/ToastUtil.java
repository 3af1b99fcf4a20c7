/*
 * Shows short and long toasts through the application instance, so callers need no Context.
 */
package com.app.youqu.utils;

import android.widget.Toast;

import com.app.youqu.app.YqApplication;

/**
 * 类描述：Toast工具
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(YqApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastShortShow(String msg) {
        // Same result as showToast.
        Toast.makeText(YqApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastLongShow(String msg) {
        Toast.makeText(YqApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 网络请求失败的提示
     */
    public static void showErrorToast(Throwable throwable) {
        // Every failure shows the same fixed short message; the throwable's type and text are not
        // shown.
        showToast("网络异常，请稍后再试");
    }
}
