/*
 * Builds and shows a modal tip dialog with a title, a message and two buttons that report clicks
 * to one listener. Builder() must be called first: it inflates the layout, finds the views and
 * shows the dialog. setTitle, setContent and setBtnContent only work after that, because before it
 * their view fields are still null. The dialog cannot be cancelled by the user, so it closes only
 * when dismiss() is called.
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
import android.widget.TextView;

import com.app.youqu.R;

public class ForceTipsDialog {
    private Button btnUpgrade;
    private Button btnLogout;
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvContent;

    public ForceTipsDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog before returning, so the chained setters that follow update a dialog that
     * is already on screen.
     */
    public ForceTipsDialog Builder() {
        View v = LayoutInflater.from(context).inflate(R.layout.force_dialog_tips, null);
        btnUpgrade = v.findViewById(R.id.btn_upgrade);
        btnLogout = v.findViewById(R.id.btn_logout);
        tvTitle = v.findViewById(R.id.tv_title);
        tvContent = v.findViewById(R.id.tv_content);
        dialog = new Dialog(context);
        dialog.setContentView(v);
        // With both cancel paths turned off, neither the back key nor a touch outside closes the
        // dialog. Clicking a button does not close it either, so the listener has to call
        // dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.btn_shape);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        //取消按钮
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setOnUpgradeClickListener can be
                // called after Builder(); a click before any listener is set does nothing.
                if (listener != null) {
                    listener.OnCancelClick();
                }
            }
        });
        //确定按钮
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnUpgradeClick();
                }
            }
        });
        dialog.show();
        return this;
    }

    // 设置内容
    public ForceTipsDialog setContent(String content) {
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        return this;
    }

    // 设置按钮内容
    public ForceTipsDialog setBtnContent(String content) {
        if (!TextUtils.isEmpty(content))
            btnUpgrade.setText(content);
        return this;
    }

    // 设置标题
    public ForceTipsDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        return this;
    }

    // 设置按钮点击的监听
    public ForceTipsDialog setOnUpgradeClickListener(OnUpgradeClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }


    private OnUpgradeClickListener listener;


    public interface OnUpgradeClickListener {
        void OnCancelClick();

        void OnUpgradeClick();
    }


}
