/*
 * Stand-in for OkServer's DownloadTask (com.lzy.net:okserver), which no registry serves: downloads
 * a URL over OkHttp into folder/fileName on a thread of its own, resuming from what is already on
 * disk, and reports to its listeners on the main thread (onProgress at every change of state, then
 * onStart / onFinish / onError). pause() stops it at once, even while it waits for bytes, and a
 * start after it first waits for the paused run to end, so that one run at a time writes the file.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
    /** The thread of the latest start: an older one is stopped. */
    private volatile Thread thread;
    /** The request of the running download, cancelled by a pause. */
    private okhttp3.Call call;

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

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag);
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
                if (call != null) {
                    call.cancel();
                }
            }
        }
    }

    public void start() {
        // No save() is needed before start() here, whereas OkServer's start() throws
        // IllegalStateException when the task's record was not saved first.
        if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            return;
        }
        progress.status = Progress.WAITING;
        // The folder and fileName must both be set before start(), since new File throws
        // NullPointerException on a null fileName; OkServer instead falls back to its default
        // folder and a name taken from the response.
        progress.filePath = new File(progress.folder, progress.fileName).getPath();
        report(listener -> {
            listener.onStart(progress);
            listener.onProgress(progress);
        });
        Thread previous = thread;
        thread = new Thread(() -> {
            try {
                if (previous != null) {
                    previous.join();
                }
            } catch (InterruptedException e) {
                return;
            }
            download();
        });
        thread.start();
    }

    /** Whether this run was paused or a later start took over. */
    private boolean stopped() {
        return thread != Thread.currentThread() || progress.status == Progress.PAUSE;
    }

    /** Runs the request as the call that a pause cancels. */
    private Response execute(Request request) throws IOException {
        okhttp3.Call running = client.newCall(request);
        synchronized (progress) {
            call = running;
            if (stopped()) {
                running.cancel();
            }
        }
        return running.execute();
    }

    private void download() {
        File file = new File(progress.filePath);
        long done = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(progress.url).header("Range", "bytes=" + done + "-").build();
        try (Response response = execute(request)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            if (response.code() != 206) {
                done = 0;
            }
            progress.totalSize = done + response.body().contentLength();
            synchronized (progress) {
                if (!stopped()) {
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
                    if (stopped()) {
                        break;
                    }
                    report(listener -> listener.onProgress(progress));
                }
            }
            if (stopped()) {
                report(listener -> listener.onProgress(progress));
            } else {
                progress.status = Progress.FINISH;
                report(listener -> {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                });
            }
        } catch (Exception e) {
            if (stopped()) {
                report(listener -> listener.onProgress(progress));
                return;
            }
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
