/*
 * Calls the typed startForeground overload, so the service shows the given notification under id
 * and runs as a data-sync foreground service.
 */
package com.miretia.hotaistore;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundStarter {
    /** Starts the service in the foreground as a data-sync service (API 29+). */
    public static void startDataSync(Service service, int id, Notification notification) {
        service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
