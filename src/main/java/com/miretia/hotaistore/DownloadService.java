/*
 * Runs each download as a foreground service with its own progress notification. Every start
 * command takes the next ID from a process-wide counter and shows an indeterminate "下載中"
 * notification. It enters the foreground and then hands url, fileName, taskId, notificationId and
 * startId to a DownloadTask on a cached thread pool. A start missing any of those extras only
 * stops itself for that startId. createNotification builds every state of the notification:
 * determinate, indeterminate or finished.
 */
package com.miretia.hotaistore;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.DownloadTask;

import y.n_2;

/**
 * 前景服务：在通知栏显示下载进度。
 */
public final class DownloadService extends Service {

    /**
     * Static, so IDs stay unique across service instances in the process: the first download gets
     * 1000 and the next 1001.
     */
    public static final AtomicInteger notificationIds = new AtomicInteger(1000);

    /**
     * A cached pool gives each concurrent download its own thread and reuses idle ones.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only through start commands.
        return null;
    }

    /**
     * 創建下載進度通知
     * @param progress 進度（小於 0 表示進度不確定）
     * @param title 通知標題
     * @param message 通知訊息
     * @param ongoing 是否為進行中
     */
    public final Notification createNotification(int progress, String title, String message, boolean ongoing) {
        n_2 builder = new n_2(this, "app_download");
        builder.e = n_2.b(title);
        builder.c(Notification.FLAG_ONLY_ALERT_ONCE, true);
        builder.c(Notification.FLAG_ONGOING_EVENT, ongoing);
        builder.c(Notification.FLAG_AUTO_CANCEL, !ongoing);

        // The system's download arrow marks an ongoing download, and the download-done icon marks
        // a finished one.
        if (ongoing) {
            builder.w.icon = android.R.drawable.stat_sys_download;
        } else {
            builder.w.icon = android.R.drawable.stat_sys_download_done;
        }

        builder.j = Notification.PRIORITY_LOW;
        builder.u = Notification.VISIBILITY_PUBLIC;

        // For progress 42 with message "下載中" the text becomes "下載中 42%", and m, n, o get 100, 42
        // and false. A negative progress, such as the -1 used at start, shows the message alone
        // with 0, 0 and true. A finished notification sets only the text.
        if (ongoing && progress >= 0) {
            builder.f = n_2.b(message + " " + progress + "%");
            builder.m = 100;
            builder.n = progress;
            builder.o = false;
        } else if (ongoing) {
            builder.f = n_2.b(message);
            builder.m = 0;
            builder.n = 0;
            builder.o = true;
        } else {
            builder.f = n_2.b(message);
        }

        return builder.a();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like one with all extras missing, which leads to stopSelf after
        // the foreground start.
        String url = intent != null ? intent.getStringExtra("url") : null;
        String fileName = intent != null ? intent.getStringExtra("fileName") : null;
        String taskId = intent != null ? intent.getStringExtra("taskId") : null;

        // 創建通知 Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.downloadChannelId();
            android.app.NotificationChannel channel = NotificationChannels.downloadChannel();
            android.app.NotificationManager nm = getSystemService(android.app.NotificationManager.class);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }

        int notificationId = notificationIds.getAndIncrement();
        // -1 selects the indeterminate branch of createNotification. A null fileName becomes an
        // empty title.
        Notification initialNotification = createNotification(-1, fileName != null ? fileName : "", "下載中", true);

        // 啟動前景服務
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundStarter.startDataSync(this, notificationId, initialNotification);
        } else {
            startForeground(notificationId, initialNotification);
        }

        // 在後台線程執行下載
        if (url != null && fileName != null && taskId != null) {
            DownloadTask task = new DownloadTask(this, taskId, notificationId, url, fileName, startId);
            executor.execute(task);
        } else {
            // stopSelf(startId) stops the service only if no newer start command has arrived since
            // this one.
            stopSelf(startId);
        }

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service to redeliver this download.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts running DownloadTasks and drops any that have not yet started.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        Log.w("DownloadService", "Foreground service timeout, fgsType=" + fgsType);
        stopSelf(startId);
    }
}
