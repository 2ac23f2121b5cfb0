/*
 * Stand-in for the image selector's PreviewActivity (com.donkingliang:ImageSelector; no registry
 * serves it): shows one picture of a list, by path. openActivity(...) opens it.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;

import java.util.ArrayList;

public class PreviewActivity extends Activity {

    public static final String PATHS = "paths";
    public static final String POSITION = "position";

    /**
     * Ignores selectImages, isSingle and maxSelectCount; the page shows one picture with no paging
     * or ticking, unlike the library's swipeable preview.
     */
    public static void openActivity(Activity activity, ArrayList<Image> images, ArrayList<Image> selectImages,
                         boolean isSingle, int maxSelectCount, int position) {
        ArrayList<String> paths = new ArrayList<>();
        for (Image image : images) {
            paths.add(image.getPath());
        }
        activity.startActivity(new Intent(activity, PreviewActivity.class)
                .putStringArrayListExtra(PATHS, paths)
                .putExtra(POSITION, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(PATHS);
        Glide.with(this).load(paths.get(getIntent().getIntExtra(POSITION, 0))).into(imageView);
    }
}
