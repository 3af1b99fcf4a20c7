// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup beside its anchor view: on the left when the anchor is in the right half, else on the right. */
public abstract class HorizontalAttachPopupView extends AttachPopupView {

    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    int[] locate(int width, int height) {
        boolean showLeft = anchor.centerX() > getResources().getDisplayMetrics().widthPixels / 2;
        int x = showLeft ? anchor.left - width : anchor.right;
        return new int[]{x, anchor.centerY() - height / 2 + offsetY};
    }
}
