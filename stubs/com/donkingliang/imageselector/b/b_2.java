/*
 * Stand-in for the image selector's ImageSelectorUtils (com.donkingliang:ImageSelector; no registry
 * serves it), under the names the app calls: a(activity, requestCode, isSingle, maxSelectCount)
 * opens the picker; its result carries the chosen paths under "select_result".
 */
package com.donkingliang.imageselector.b;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class b_2 {

    public static void a(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, isSingle ? 1 : maxSelectCount), requestCode);
    }
}
