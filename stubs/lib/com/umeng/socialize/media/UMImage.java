// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), carried over the WeChat open SDK: only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image from the app's resources, used as a share thumbnail. */
public class UMImage {
    private static final int THUMB_SIZE = 120;
    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /** The image scaled to fit THUMB_SIZE px, or null when it is not a bitmap. */
    Bitmap thumbnail() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
