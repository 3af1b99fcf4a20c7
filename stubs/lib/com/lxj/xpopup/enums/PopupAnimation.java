// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
