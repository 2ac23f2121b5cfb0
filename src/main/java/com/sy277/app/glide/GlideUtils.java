/*
 * Loads Glide images into an ImageView: one loader draws an oval ring as the view's background,
 * and the other clears that ring so a reused view shows none.
 */
package com.sy277.app.glide;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /** Loads an image into a round view, ringed with a border of the given width (dp) and colour. */
    public static void loadImageWithBorder(Context context, String url, ImageView imageView, int placeholderRes, int borderWidth, int borderColorRes) {
        // Converts dp to pixels, truncating: 2 dp at density 3 gives 6 px.
        int border = (int) (borderWidth * context.getResources().getDisplayMetrics().density);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(border, ContextCompat.getColor(context, borderColorRes));
        imageView.setBackground(ring);
        // Padding by the stroke width keeps the picture inside the ring instead of over it.
        imageView.setPadding(border, border, border, border);
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImageResource(Context context, int res, ImageView imageView) {
        imageView.setBackground(null);
        imageView.setPadding(0, 0, 0, 0);
        Glide.with(context).load(res).into(imageView);
    }
}
