/*
 * Loads a local image file into an ImageView through Glide as a bitmap with no animation.
 */
package com.sy277.app.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File

object ImageLoader {
    private const val thumbWidth = 250
    private const val thumbHeight = 250

    /**
     * A null or empty path returns at once and leaves the view's current image in place.
     */
    fun loadImage(path: String?, imageView: ImageView) {
        if (path.isNullOrEmpty()) {
            return
        }
        try {
            // The path is always opened as a local File, never as a URL.
            Glide.with(imageView.context)
                .asBitmap()
                .load(File(path)).dontAnimate()
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
