package h0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for AndroidX's local broadcasts: receivers registered with (and unregistered from) the
 * app's context, not exported, and broadcasts sent within the app through the framework.
 */
public final class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context.getApplicationContext());
    }

    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void d(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public void c(Intent intent) {
        // Sends a system broadcast limited to this package and changes the caller's intent;
        // LocalBroadcastManager delivers in process to its own receivers.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
