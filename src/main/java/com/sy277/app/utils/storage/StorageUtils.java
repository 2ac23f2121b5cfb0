/*
 * A singleton that gives the folder for game downloads inside the app's external files area.
 */
package com.sy277.app.utils.storage;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class StorageUtils {

    private static final StorageUtils instance = new StorageUtils();

    public static StorageUtils getInstance() {
        return instance;
    }

    /** Where games are downloaded: the app's own downloads folder. */
    public File getDownloadDir() {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Creates the folder when it is missing; the false return when it already exists is
        // ignored.
        dir.mkdirs();
        return dir;
    }
}
