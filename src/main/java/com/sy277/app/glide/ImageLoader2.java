/*
 * Loads a URL into an ImageView with Glide, using the fixed icon placeholder, a placeholder the
 * caller gives, or none; the placeholder also stands in after a failed load.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;

public class ImageLoader2 {

    /** A game icon, with the placeholder until it loads. */
    public static void loadIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // With no placeholder, the view may be blank while loading or after a failure.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
