/*
 * Stand-in for the image selector's picker (com.donkingliang:ImageSelector; no registry serves it):
 * lists the pictures in the device's Pictures folder by name, lets the user tick up to the given number,
 * and answers with their paths under "select_result".
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageSelectorActivity extends Activity {

    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECT_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(MAX_SELECT_COUNT, 1);
        ArrayList<String> selected = new ArrayList<>();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Lists every file in the public Pictures folder, with no filter on type, unlike the
        // library, which queries the device's images through MediaStore.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        for (File file : files) {
            CheckBox box = new CheckBox(this);
            box.setText(file.getName());
            box.setOnCheckedChangeListener((view, checked) -> {
                if (checked && selected.size() >= max) {
                    view.setChecked(false);
                } else if (checked) {
                    selected.add(file.getPath());
                } else {
                    selected.remove(file.getPath());
                }
            });
            list.addView(box);
        }
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, selected));
            finish();
        });
        list.addView(done);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
