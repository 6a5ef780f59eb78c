/*
 * Only builds NotificationChannel objects; nothing here registers them with NotificationManager. A
 * channel's description and vibration take effect only if they are set before the system creates
 * the channel.
 */
package com.miretia.hotaistore;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channels: channel_01 for pushes, app_download for downloads.
 */
public final class NotificationChannels {
    /**
     * Uses default importance, so push notifications can make a sound.
     */
    public static NotificationChannel pushChannel() {
        return new NotificationChannel("channel_01", "Push", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void describePushChannel(NotificationChannel channel) {
        channel.setDescription("Push messages");
        channel.enableVibration(true);
    }

    /** The download channel's id. */
    public static String downloadChannelId() {
        return "app_download";
    }

    /**
     * Uses low importance, so repeated download progress updates stay silent.
     */
    public static NotificationChannel downloadChannel() {
        return new NotificationChannel(downloadChannelId(), "下載", NotificationManager.IMPORTANCE_LOW);
    }
}
