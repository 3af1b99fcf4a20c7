/*
 * Two small view helpers: one sets a view's margins in pixels and relayouts it, the other toggles
 * an EditText between plain and masked text.
 */
package com.app.youqu.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * 功能描述: 修改view布局 margins
 */
public class ViewUtils {

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params lack margins, or that have none yet, are left unchanged
        // without any error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Passing true shows the characters as typed, false masks them.
     */
    public static void setTextIsShow(boolean logEyesOpen, EditText et_logpass) {
        if (logEyesOpen) {
            // 设置密码显示
            et_logpass.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            // 设置密码隐藏
            et_logpass.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // 移动光标到文字结尾处
        Editable etable = et_logpass.getText();
        Selection.setSelection(etable, etable.length());
    }
}
