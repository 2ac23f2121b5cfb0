/*
 * A Glide transform that rounds a bitmap's corners; the radius is converted to pixels once and is
 * also the transform's identity, so caching and request matching depend on it alone.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by a radius in dp, through Glide's own rounded-corner transform.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // For example, 8 dp at density 2.75 gives 22 px after truncation.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius goes into the disk cache key, so pictures cached with another radius are not
        // reused.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        // Equal radius means equal transform, which matches hashCode and the cache key.
        return other instanceof RoundedCornersTransform && ((RoundedCornersTransform) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransform" + radius).hashCode();
    }
}
