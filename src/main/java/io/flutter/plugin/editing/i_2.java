package io.flutter.plugin.editing;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channels: channel_01 for pushes, app_download for downloads.
 */
public final class i_2 {
    public static NotificationChannel a() {
        return new NotificationChannel("channel_01", "Push", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void m(NotificationChannel channel) {
        channel.setDescription("Push messages");
        channel.enableVibration(true);
    }

    /** The download channel's id. */
    public static String l() {
        return "app_download";
    }

    public static NotificationChannel w() {
        return new NotificationChannel(l(), "下載", NotificationManager.IMPORTANCE_LOW);
    }
}
