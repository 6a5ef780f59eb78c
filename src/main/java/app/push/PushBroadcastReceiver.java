/*
 * Receives push SDK broadcasts, with the mode picking the action it accepts: mode 0 logs the new
 * device token, and any other mode builds a HiPushMessage from a received push intent and logs it.
 * Any other action only logs a warning.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pushmessage.HiPushMessage;
import runtime.RuntimeChecks;

public final class PushBroadcastReceiver extends BroadcastReceiver {
    public final int mode;

    public PushBroadcastReceiver(int i) {
        this.mode = i;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                RuntimeChecks.checkParameter(context, "context");
                RuntimeChecks.checkParameter(intent, "intent");
                // Calling equals on the constant means a null action goes to the warning branch
                // and does not throw.
                if (!"com.miretia.hipushcoresdkv3.HIACTION_DEVICE_NEWTOKEN_RECEIVED".equals(intent.getAction())) {
                    Log.w("MainActivity", "Received unexpected Intent action: " + intent.getAction());
                } else {
                    // A missing DeviceToken extra is logged as null.
                    Log.d("MainActivity", "MainActivity成功取得device token: " + intent.getStringExtra("DeviceToken"));
                }
                break;
            default:
                RuntimeChecks.checkParameter(context, "context");
                RuntimeChecks.checkParameter(intent, "intent");
                // Same pattern as mode 0, but it matches the push-message action.
                if (!"com.miretia.hipushcoresdkv3.HIACTION_PUSH_MESSAGE_RECEIVED".equals(intent.getAction())) {
                    Log.w("MainActivity", "Received unexpected Intent action: " + intent.getAction());
                } else {
                    new HiPushMessage(intent);
                    Log.d("MainActivity", "MainActivity收到推播訊息");
                }
                break;
        }
    }
}
