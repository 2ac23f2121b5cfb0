/*
 * Stand-in for OkServer's OkDownload (com.lzy.net:okserver), which no registry serves: makes and
 * finds the download task of a tag.
 */
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {

    private static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * A new task always replaces any task kept under the tag here, whereas OkServer hands back the
     * existing task of that tag.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        DownloadTask task = new DownloadTask(progress);
        tasks.put(tag, task);
        return task;
    }

    /** The task of a kept record. */
    public static DownloadTask restore(Progress progress) {
        return tasks.computeIfAbsent(progress.tag, tag -> new DownloadTask(progress));
    }
}
