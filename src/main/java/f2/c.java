package f2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.framework.h_2;

import dralerio.register.DraleRioManager;

import java.util.HashMap;

import n3.RegisterRequest;
import n3.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import pushcallback.ResultCallback;

/**
 * Mode 6 (manager, dToken, callback): the registration outcome. Mode 7 (manager, params, mode-6
 * listener): runs the registration attempts. Mode 8 (manager, params, callback): sends the
 * register-info update.
 */
public final class c implements Runnable, ResultCallback {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int mode;

    public c(Object a, Object b, Object c, int mode) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.mode = mode;
    }

    @Override
    public void run() {
        DraleRioManager manager = (DraleRioManager) a;
        if (mode == 7) {
            c listener = (c) c;
            DraleRioManager.retryRegister(manager, h_2.c, (HashMap) b, 5, (String) listener.b, listener);
        } else {
            ResultCallback callback = (ResultCallback) c;
            RegisterRequest request = new RegisterRequest(h_2.d, new S1.f_2(24, callback),
                    new n3.b_2(callback, 1), "", (HashMap) b);
            ((ServiceLocator) manager.serviceLocator).requestQueue.add(request);
        }
    }

    /** Mode 6: the server's answer holds the new register id as "Id". */
    @Override
    public void log(Object response) {
        long registerId;
        try {
            registerId = new JSONObject((String) response).getLong("Id");
        } catch (JSONException e) {
            logError("Unreadable answer: " + response, -1);
            return;
        }
        DraleRioManager manager = (DraleRioManager) a;
        ((SharedPreferences) manager.prefs).edit().putLong("com.miretia.hipushcoresdkv3.REG_ID", registerId).apply();
        manager.setRegistrationDone(true);
        manager.registering = false;
        Log.d("DraleRioManager", "Registered to DraleRioServer, register id=" + registerId);
        Intent intent = new Intent("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED");
        intent.putExtra("RegisterId", registerId);
        h0.b_2.a(manager.contextRef.get()).c(intent);
        if (c != null) {
            ((ResultCallback) c).log(response);
        }
    }

    /** Mode 6: registration failed; REG_DONE stays false so the next start retries. */
    @Override
    public void logError(String message, int code) {
        DraleRioManager manager = (DraleRioManager) a;
        manager.registering = false;
        Log.w("DraleRioManager", "Registration to DraleRioServer failed: " + message);
        h0.b_2.a(manager.contextRef.get()).c(new Intent("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL"));
        if (c != null) {
            ((ResultCallback) c).logError(message, code);
        }
    }
}
