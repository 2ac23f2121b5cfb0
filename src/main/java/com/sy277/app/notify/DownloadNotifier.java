/*
 * Shows one notification per downloading game, keyed by the game id, so each update for a game
 * replaces its last one and cancel removes it by that id.
 */
package com.sy277.app.notify;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.model.Progress;
import com.sy277.app.core.data.model.game.GameExtraVo;

/**
 * A progress notification per downloading game, by its game id.
 */
public class DownloadNotifier {

    private static final String CHANNEL = "download";
    private static final DownloadNotifier instance = new DownloadNotifier();

    public static DownloadNotifier getInstance() {
        return instance;
    }

    private NotificationManager manager() {
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists does not add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    public void showProgress(Activity activity, Progress progress) {
        // fraction runs from 0 to 1 and the result is truncated: 0.457 gives 45.
        int percent = (int) (progress.fraction * 100);
        // extra1 must hold a GameExtraVo, or the cast throws; the notification stays ongoing only
        // while the status is LOADING, so a paused or finished download can be dismissed.
        manager().notify(((GameExtraVo) progress.extra1).getGameid(), new NotificationCompat.Builder(activity, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(progress.fileName)
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(progress.status == Progress.LOADING)
                .build());
    }

    public void cancel(int gameid) {
        manager().cancel(gameid);
    }
}
