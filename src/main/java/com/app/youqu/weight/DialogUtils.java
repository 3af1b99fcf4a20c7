package com.app.youqu.weight;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirm dialog: the confirm button calls doSomething; the cancel button, or backing out of the
 * dialog, calls finishActivity.
 */
public class DialogUtils {

    public static void showConfirmDialog(Context context, String message, String title, String confirmText,
                                         String cancelText, final DoClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> listener.doSomething(confirmText))
                .setNegativeButton(cancelText, (dialog, which) -> listener.finishActivity())
                .setOnCancelListener(dialog -> listener.finishActivity())
                .show();
    }

    public interface DoClickListener {
        void doSomething(String s);

        void finishActivity();
    }
}
