package com.app.youqu.utils.imageutils;

import android.content.Context;

import com.app.youqu.utils.GlideEngine;

/**
 * Centre crop with 4dp rounded corners.
 */
public class GlideRoundTransform extends GlideEngine.GlideRoundTransform {

    public GlideRoundTransform(Context context) {
        super(context, 4);
    }
}
