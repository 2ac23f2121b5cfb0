/*
 * Static helpers for the clipboard, opening another app, checking a URL and showing a blurred
 * bitmap; copyString and launchApp return false when the clipboard or the app is missing.
 */
package com.sy277.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.widget.ImageView;

public class AppUtils {

    /** Copies text to the clipboard; false when there is no clipboard. */
    public static boolean copyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        return true;
    }

    /** Opens an installed app; false when it is not installed. */
    public static boolean launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launchable activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** An http or https address. */
    public static boolean isValidUrl(String url) {
        // Only the scheme is checked: null, or any address without an http or https prefix, gives
        // false.
        return URLUtil.isNetworkUrl(url);
    }

    /** Shows a blurred copy of the bitmap: shrunk, then stretched back over the view. */
    public static void applyBlur(ImageView imageView, Bitmap bitmap) {
        // Scales each side down by 16 but never below 1 pixel, with filtering on: 800 x 450
        // becomes 50 x 28.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
        // CENTER_CROP stretches the small bitmap back over the view, and that stretching is what
        // blurs it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(small);
    }
}
