// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small undimmed dialog: a spinner (or the custom view) above an optional label, on a rounded box. */
public class KProgressHUD {
    private final Context context;
    private String label;
    private View customView;
    private int backgroundColor = Color.argb(0xCC, 0, 0, 0);
    private boolean cancellable = true;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        customView = view;
        return this;
    }

    /** The box colour, as an ARGB colour value. */
    public KProgressHUD setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        cancellable = isCancellable;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = (int) (16 * density);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(backgroundColor);
            shape.setCornerRadius(10 * density);
            box.setBackground(shape);
            // A plain ProgressBar stands in for KProgressHUD's own spinning indicator.
            View indicator = customView != null ? customView : new ProgressBar(context);
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            box.addView(indicator);
            if (label != null) {
                // KProgressHUD itself keeps the label white unless a colour is passed along with
                // the label; this stub picks the colour from the box's brightness.
                TextView text = new TextView(context);
                text.setText(label);
                // white on a dark box, dark grey on a light one, so that the label stays readable
                text.setTextColor(Color.luminance(backgroundColor) > 0.5f ? Color.DKGRAY : Color.WHITE);
                text.setPadding(0, padding / 2, 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0f);
            dialog.setCancelable(cancellable);
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
