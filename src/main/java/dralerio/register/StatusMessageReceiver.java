/*
 * Receives the intents built by ServiceLocator.updateStatus and logs their "message" extra at info
 * level. When the extra is missing, it logs "Status: null".
 */
package dralerio.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Mode 2: shows the push SDK's status text (HIACTION_DISPLAY_MESSAGE) in the log.
 */
public final class StatusMessageReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object owner;

    public StatusMessageReceiver(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("DraleRioManager", "Status: " + intent.getStringExtra("message"));
    }
}
