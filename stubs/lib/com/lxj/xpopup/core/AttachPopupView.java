// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

/**
 * A popup placed below its anchor view (atView), or above it when there is no room below. The
 * layout from getImplLayoutId() is inflated into this view by the constructor.
 */
public abstract class AttachPopupView extends BasePopupView {
    /** Set by doAttach: true when the popup goes above the anchor. */
    protected boolean isShowUp;
    Rect anchor = new Rect();

    public AttachPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
    }

    protected abstract int getImplLayoutId();

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Drawable background = getPopupBackground();
        if (background != null) {
            setBackground(background);
        }
    }

    /** Finds the anchor on the screen and decides isShowUp; runs on every show, after measuring. */
    protected void doAttach() {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        anchor.set(location[0], location[1], location[0] + atView.getWidth(), location[1] + atView.getHeight());
        isShowUp = anchor.bottom + offsetY + getMeasuredHeight() > getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    int[] place() {
        measureWithin();
        doAttach();
        measureWithin();
        return locate(getMeasuredWidth(), getMeasuredHeight());
    }

    int[] locate(int width, int height) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int x = Math.max(0, Math.min(anchor.left, dm.widthPixels - width));
        int y = isShowUp ? anchor.top - height - offsetY : anchor.bottom + offsetY;
        return new int[]{x, y};
    }
}
