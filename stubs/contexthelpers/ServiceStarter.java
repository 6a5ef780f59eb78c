package contexthelpers;

import android.content.Context;
import android.content.Intent;

/** Stand-in for AndroidX's ContextCompat.startForegroundService, handing on to the framework. */
public final class ServiceStarter {
    public static void startForeground(Context context, Intent intent) {
        // Always calls startForegroundService, which needs API 26; ContextCompat uses startService
        // below it.
        context.startForegroundService(intent);
    }
}
