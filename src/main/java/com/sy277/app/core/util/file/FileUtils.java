package com.sy277.app.core.util.file;

import java.io.File;

public class FileUtils {

    /** A file's size in the given unit. */
    public static double getSize(File file, FileUnit.SizeUnit unit) {
        return (double) file.length() / unit.bytes;
    }
}
