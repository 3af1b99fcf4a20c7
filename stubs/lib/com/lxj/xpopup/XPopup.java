// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    /** Collects the display options and hands them to the popup in asCustom. */
    public static class Builder {
        private boolean hasShadowBg = true;
        private PopupAnimation popupAnimation;
        private View atView;
        private int offsetY;

        /**
         * The context is ignored in this stub, while the library's Builder keeps it for the popup.
         */
        public Builder(Context context) {
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasShadowBg = hasShadowBg;
            popupView.popupAnimation = popupAnimation;
            popupView.atView = atView;
            popupView.offsetY = offsetY;
            return popupView;
        }
    }
}
