package com.app.youqu.weight;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;

/**
 * New-version dialog with the version, the update notes, an upgrade button and, unless the update
 * is forced, a close image.
 */
public class VersionUploadDialog {

    private Context context;
    private Dialog dialog;
    private TextView tvVersion;
    private TextView tvContent;
    private ImageView imgFinish;
    private OnUpgradeClickListener upgradeClickListener;
    private OnFinishClickListener finishClickListener;

    public VersionUploadDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds and shows the dialog; the setters below then fill it.
     */
    public VersionUploadDialog Builder() {
        // Inflated against a parent so that the layout keeps its 280dp width.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_version_upload, new FrameLayout(context), false);
        tvVersion = v.findViewById(R.id.tv_version);
        tvContent = v.findViewById(R.id.tv_content);
        imgFinish = v.findViewById(R.id.img_finish);

        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(v, v.getLayoutParams());
        dialog.setCancelable(false);

        imgFinish.setOnClickListener(view -> {
            dialog.dismiss();
            if (finishClickListener != null) {
                finishClickListener.OnFinishClickListener();
            }
        });
        // The dialog stays open after upgrade, so a forced update cannot be skipped.
        v.findViewById(R.id.btn_upgrade).setOnClickListener(view -> {
            if (upgradeClickListener != null) {
                upgradeClickListener.OnUpgradeClickListener();
            }
        });
        dialog.show();
        return this;
    }

    public VersionUploadDialog setContext(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        return this;
    }

    public VersionUploadDialog setVersion(String version) {
        tvVersion.setText(version);
        return this;
    }

    /**
     * true hides the close image.
     */
    public VersionUploadDialog IsForceUpData(boolean force) {
        imgFinish.setVisibility(force ? View.GONE : View.VISIBLE);
        return this;
    }

    public VersionUploadDialog setOnFinishClickListener(OnFinishClickListener listener) {
        this.finishClickListener = listener;
        return this;
    }

    public VersionUploadDialog setOnUpgradeClickListener(OnUpgradeClickListener listener) {
        this.upgradeClickListener = listener;
        return this;
    }

    public interface OnUpgradeClickListener {
        void OnUpgradeClickListener();
    }

    public interface OnFinishClickListener {
        void OnFinishClickListener();
    }
}
