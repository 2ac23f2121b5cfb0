/*
 * Stand-in for OkServer's DownloadTask (com.lzy.net:okserver), which no registry serves: downloads
 * a URL over OkHttp into folder/fileName on a thread of its own, resuming from what is already on
 * disk, and reports to its listeners on the main thread (onProgress at every change of state, then
 * onStart / onFinish / onError); pause() stops it after the current chunk.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** Keeps the record, so DownloadManager finds it by tag. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public void pause() {
        synchronized (progress) {
            if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
                progress.status = Progress.PAUSE;
            }
        }
    }

    public void start() {
        if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            return;
        }
        progress.status = Progress.WAITING;
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
        report(listener -> {
            listener.onStart(progress);
            listener.onProgress(progress);
        });
        new Thread(this::download).start();
    }

    private void download() {
        File file = new File(progress.filePath);
        long done = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(progress.url).header("Range", "bytes=" + done + "-").build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            if (response.code() != 206) {
                done = 0;
            }
            progress.totalSize = done + response.body().contentLength();
            synchronized (progress) {
                if (progress.status == Progress.WAITING) {
                    progress.status = Progress.LOADING;
                }
            }
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    progress.currentSize = done;
                    progress.fraction = (float) done / progress.totalSize;
                    if (progress.status == Progress.PAUSE) {
                        break;
                    }
                    report(listener -> listener.onProgress(progress));
                }
            }
            if (progress.status == Progress.PAUSE) {
                report(listener -> listener.onProgress(progress));
            } else {
                progress.status = Progress.FINISH;
                report(listener -> {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                });
            }
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            report(listener -> {
                listener.onProgress(progress);
                listener.onError(progress);
            });
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void report(Call call) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners.values()) {
                call.on(listener);
            }
        });
    }
}
