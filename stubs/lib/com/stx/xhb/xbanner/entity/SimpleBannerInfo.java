// Stand-in for XBanner (com.stx.xhb.xbanner): only the members this app calls.
package com.stx.xhb.xbanner.entity;

/** One banner entry; the app's beans extend it. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
