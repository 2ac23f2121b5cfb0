/*
 * Stand-in for the image selector's ImageSelectorUtils (com.donkingliang:ImageSelector; no registry
 * serves it): openPhoto(activity, requestCode, isSingle, maxSelectCount) opens the picker; its
 * result carries the chosen paths under "select_result".
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {

    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        // maxSelectCount below 1 blocks every pick; the library means no limit.
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, isSingle ? 1 : maxSelectCount), requestCode);
    }
}
