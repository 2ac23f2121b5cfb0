/*
 * Stand-in for OkGo's Progress (com.lzy.net:okgo), which no registry serves: the record of one
 * download.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public volatile int status = NONE;
    public Throwable exception;
    public Serializable extra1;
}
