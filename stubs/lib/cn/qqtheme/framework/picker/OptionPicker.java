// Stand-in for AndroidPicker (cn.qqtheme.framework.picker): only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog at the bottom of the screen listing the options; the selected one is shaded with the
 * shadow colour. Tapping an option reports it and closes the dialog. Options are a plain list, so
 * there is no wheel to cycle.
 */
public class OptionPicker {
    private final Activity activity;
    private final List<String> options;
    private boolean canceledOnTouchOutside = true;
    private int shadowColor = Color.TRANSPARENT;
    private int selectedIndex;
    private int textSize = 16;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, List<String> options) {
        this.activity = activity;
        this.options = options;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /** The selected row's shade: the colour with the given alpha (0-255). */
    public void setShadowColor(int color, int alpha) {
        shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Ignored in this stub, which lists the options instead of drawing a wheel; in AndroidPicker
     * it stops the wheel from wrapping around from the last option back to the first.
     */
    public void setCycleDisable(boolean cycleDisable) {
    }

    /** In sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int rowHeight = (int) (44 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(options.get(i));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER);
            if (i == selectedIndex) {
                row.setBackgroundColor(shadowColor);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row picks it at once here, whereas AndroidPicker reports the
                    // option only when the confirm button in its top bar is pressed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onOptionPicked(index, options.get(index));
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        dialog.setContentView(scroll);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
