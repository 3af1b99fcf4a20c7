// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupAnimation;

/** A popup whose content is this view, shown in a PopupWindow (centred unless a subclass places it). */
public class BasePopupView extends FrameLayout {
    /** Options copied in by XPopup.Builder.asCustom. */
    public boolean hasShadowBg = true;
    public PopupAnimation popupAnimation;
    public View atView;
    public int offsetY;

    private PopupWindow window;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Runs once, before the first show. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (window != null && window.isShowing()) {
            return this;
        }
        if (!created) {
            created = true;
            onCreate();
        }
        window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Any non-null popupAnimation gets the platform dialog animation here, while XPopup plays
        // the named one, such as a scale and fade from the centre for ScaleAlphaFromCenter.
        if (popupAnimation != null) {
            window.setAnimationStyle(android.R.style.Animation_Dialog);
        }
        int[] xy = place();
        View parent = atView != null ? atView : ((Activity) getContext()).getWindow().getDecorView();
        window.showAtLocation(parent, Gravity.NO_GRAVITY, xy[0], xy[1]);
        // The shadow here is a half-strength window dim, not XPopup's own animated shadow layer
        // behind the popup.
        if (hasShadowBg) {
            View root = getRootView();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, lp);
        }
        return this;
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /** Measures this view and returns its top-left corner on the screen. */
    int[] place() {
        measureWithin();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{(dm.widthPixels - getMeasuredWidth()) / 2, (dm.heightPixels - getMeasuredHeight()) / 2};
    }

    void measureWithin() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST));
    }
}
