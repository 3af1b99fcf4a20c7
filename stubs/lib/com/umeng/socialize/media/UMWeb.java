// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), carried over the WeChat open SDK: only the members this app calls.
package com.umeng.socialize.media;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/** A web page to share: link, title, description and thumbnail. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The WeChat message for this page; used by ShareAction. */
    public WXMediaMessage toMessage() {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        Bitmap bitmap = thumb == null ? null : thumb.thumbnail();
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }
        return message;
    }
}
