package com.app.youqu.utils;

import android.view.View;

public class PopupWindowUtil {

    /**
     * Screen position for a popup holding contentView: right-aligned with the anchor, below it,
     * or above it when the space below is too small.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean showUp = screenHeight - anchorLoc[1] - anchorView.getHeight() < windowHeight;
        int x = anchorLoc[0] + anchorView.getWidth() - windowWidth;
        int y = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorView.getHeight();
        return new int[]{x, y};
    }
}
