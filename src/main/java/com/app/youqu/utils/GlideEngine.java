/*
 * Wraps Glide loads for one context: square images cropped to fill the view with optional rounded
 * corners, and circle-cropped images, each from a url or a resource id. getGlide makes a new
 * instance on every call, holding the context passed in. The nested GlideRoundTransform converts
 * the radius from dp to px once and supplies equals, hashCode and a disk cache key built from
 * class name and radius, so Glide reuses cached results for the same radius and keeps different
 * radii apart.
 */
package com.app.youqu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Glide loaders for square images with rounded corners and for circle images.
 */
public class GlideEngine {

    /**
     * Passed to Glide.with for every load and to each GlideRoundTransform for the dp conversion.
     */
    private Context mContext;

    private GlideEngine(Context context) {
        this.mContext = context;
    }

    public static GlideEngine getGlide(Context context) {
        return new GlideEngine(context);
    }

    /**
     * Centre-cropped image with corners rounded by radius dp; 0 keeps square corners.
     */
    public void loadSquareImage(String url, ImageView imageView, int radius) {
        Glide.with(mContext).load(url)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(mContext, radius)))
                .into(imageView);
    }

    /**
     * Same as the url variant, but loads a drawable resource id.
     */
    public void loadSquareImage(int resId, ImageView imageView, int radius) {
        Glide.with(mContext).load(resId)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(mContext, radius)))
                .into(imageView);
    }

    /**
     * Circle-cropped image; the circle needs no radius, so the last argument is not used.
     */
    public void loadCircleImage(String url, ImageView imageView, int radius) {
        Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Resource-id variant of loadCircleImage, with the same circle crop.
     */
    public void loadCircleImage(int resId, ImageView imageView, int radius) {
        Glide.with(mContext).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Centre crop, then rounds the corners by radius dp.
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        private final int radius;

        public GlideRoundTransform(Context context, int radius) {
            // Converted once here, e.g. 4 dp at density 3.0 gives (int)(12 + 0.5) = 12 px;
            // equality and cache keys use this px value.
            this.radius = ScreenUtils.dp2px(context, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping first fills exactly outWidth by outHeight, so the rounded corners fall on
            // the visible edges.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // For a radius of 0 or less roundedCorners is skipped and the cropped bitmap is
            // returned as it is.
            return radius > 0 ? TransformationUtils.roundedCorners(pool, bitmap, radius) : bitmap;
        }

        @Override
        public boolean equals(Object o) {
            // Two transforms match only with the same class and px radius; Glide uses this with
            // hashCode to tell memory-cached results apart.
            return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return getClass().getName().hashCode() * 31 + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Keys the disk cache by class name followed by radius, e.g. the name plus 12, so a
            // different radius gets its own cached file; CHARSET is the UTF-8 charset of Glide's
            // Key.
            messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
        }
    }
}
