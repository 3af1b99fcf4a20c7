/*
 * Builds and shows a non-cancelable, centered dialog with a content text, an action button and a
 * close image. Builder must be called first, because the setters use the views it assigns. Builder
 * also shows the dialog, so later setters change one that is already visible. The listener fields
 * are read at click time, so they can be set before or after Builder. Each configuring method
 * returns this for chaining.
 */
package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;

public class TipsDialog {

    private Context context;
    private Dialog dialog;
    private Button btnUpgrade;
    private ImageView imgFinish;
    private TextView tvContent;
    private OnUpgradeClickListener listener;
    private OnFinishClickListener  finishClickListener;

    public TipsDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns after dialog.show, so the dialog is on screen before any chained setter runs.
     */
    public TipsDialog Builder() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        btnUpgrade = v.findViewById(R.id.btn_upgrade);
        imgFinish = v.findViewById(R.id.img_finish);
        tvContent = v.findViewById(R.id.tv_content);

        dialog = new Dialog(context);
        dialog.setContentView(v);
        // The back key and outside touches do not close it. Only the close image or dismiss() do.
        dialog.setCancelable(false);

        // 获取窗体对象
        Window window = dialog.getWindow();
        // 设置Dialog 居中
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.btn_shape);
        // 获取窗体管理器的layoutParams 用来设置窗体的属性
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // 设置对话框的坐标
        layoutparams.x = 0;
        layoutparams.y = 0;
        window.setAttributes(layoutparams);

        imgFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The finish callback runs after the dialog has been dismissed.
                if (finishClickListener != null) {
                    finishClickListener.OnFinishClickListener();
                }
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action button does not dismiss the dialog itself; the listener or caller
                // must call dismiss().
                if (listener != null) {
                    listener.OnUpgradeClickListener();
                }
            }
        });

        dialog.show();
        return this;
    }

    public TipsDialog IsForceUpData(boolean bl) {
        // Passing true hides the close image. Because the dialog is non-cancelable, the user is
        // then left with the action button.
        if (bl) {
            imgFinish.setVisibility(View.GONE);
        } else {
            imgFinish.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TipsDialog setContext(String content) {
        // Null or empty text keeps the layout's default text. The same rule applies in
        // setBtnContent.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    public TipsDialog setBtnContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            btnUpgrade.setText(content);
        }
        return this;
    }


    public TipsDialog setOnUpgradeClickListener(OnUpgradeClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TipsDialog setOnFinishClickListener(OnFinishClickListener listener) {
        this.finishClickListener = listener;
        return this;
    }


    public void dismiss() {
        // The null check allows dismiss() to be called before Builder without failing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnUpgradeClickListener {

        void OnUpgradeClickListener();
    }

    public interface OnFinishClickListener {

        void OnFinishClickListener();
    }
}
