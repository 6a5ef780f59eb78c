/*
 * Reacts to push server registration broadcasts for MainActivity, the mode picking which action it
 * accepts. Mode 0, on success, logs the register id and sends a RegisterInfo holding only the push
 * system code and "1" through the activity's push manager, with a PlatformBridgePlugin whose log
 * methods write to the MainActivity tag as the callback. Any other mode, on failure, logs and
 * finishes the activity.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miretia.hotaistore.MainActivity;
import com.miretia.hotaistore.R;

import app.framework.PlatformBridgePlugin;

import dralerio.register.DraleRioManager;
import m3.RegisterInfo;
import runtime.RuntimeChecks;

public final class RegistrationReceiver extends BroadcastReceiver {
    public final int mode;
    public final MainActivity activity;

    public RegistrationReceiver(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                RuntimeChecks.checkParameter(context, "context");
                RuntimeChecks.checkParameter(intent, "intent");
                if (!"com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED".equals(intent.getAction())) {
                    Log.w("MainActivity", "Received unexpected Intent action: " + intent.getAction());
                } else {
                    // getLongExtra gives -1 when the intent has no RegisterId extra.
                    Log.d("MainActivity", "MainActivity註冊到HiPushServer完成, register id: " + intent.getLongExtra("RegisterId", -1L));
                    RegisterInfo info = new RegisterInfo();
                    info.info01 = activity.getString(R.string.push_system_code);
                    // Only the first two fields are filled; MainChannelHandler also fills fields
                    // 03 to 09.
                    info.info02 = "1";
                    DraleRioManager pushManager = activity.pushManager;
                    // A null pushManager throws here, so no update is sent.
                    if (pushManager == null) {
                        RuntimeChecks.throwUninitialized("pushManager");
                        throw null;
                    }
                    pushManager.updateRegisterInfo(info, new PlatformBridgePlugin());
                }
                break;
            default:
                RuntimeChecks.checkParameter(context, "context");
                RuntimeChecks.checkParameter(intent, "intent");
                if (!"com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL".equals(intent.getAction())) {
                    Log.w("MainActivity", "Received unexpected Intent action: " + intent.getAction());
                } else {
                    Log.d("MainActivity", "MainActivity: 註冊到HiPushServer失敗，請重啟app重試一次！");
                    // No retry happens here; the activity is finished after the failure is logged.
                    this.activity.finish();
                }
                break;
        }
    }
}
