/*
 * Plays three roles depending on mode. In mode 7, run hands Globals.addRegisterUrl, the params and
 * a retry count of 5 to DraleRioManager.retryRegister, along with the token held in the mode-6
 * listener's data. In mode 8, run posts the params to Globals.updateRegisterInfoUrl on the
 * ServiceLocator's Volley queue. The mode-6 object receives the final registration outcome. On
 * success it stores the register id, marks registration done and clears manager.registering; on
 * failure it only clears the flag. Either way it sends a status intent and then tells its own
 * callback, if it has one.
 */
package dralerio.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import app.framework.Globals;

import java.util.HashMap;

import locator.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import pushcallback.ResultCallback;

/**
 * Mode 6 (manager, dToken, callback): the registration outcome. Mode 7 (manager, params, mode-6
 * listener): runs the registration attempts. Mode 8 (manager, params, callback): sends the
 * register-info update.
 */
public final class RegisterTask implements Runnable, ResultCallback {
    public final Object manager;
    public final Object data;
    public final Object callback;
    public final int mode;

    public RegisterTask(Object manager, Object data, Object callback, int mode) {
        this.manager = manager;
        this.data = data;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        DraleRioManager manager = (DraleRioManager) this.manager;
        // Every mode except 7 takes the update path, where callback must be a ResultCallback and
        // data a HashMap of form fields.
        if (mode == 7) {
            RegisterTask listener = (RegisterTask) callback;
            DraleRioManager.retryRegister(manager, Globals.addRegisterUrl, (HashMap) data, 5, (String) listener.data, listener);
        } else {
            ResultCallback callback = (ResultCallback) this.callback;
            // Both adapters report to the same callback, so it hears either the answer string or
            // logError with the HTTP status, such as 404. Adding the request to the queue returns
            // at once, and the answer comes later.
            RegisterRequest request = new RegisterRequest(Globals.updateRegisterInfoUrl, new ResponseListenerAdapter(24, callback),
                    new ErrorListenerAdapter(callback, 1), "", (HashMap) data);
            ((ServiceLocator) manager.serviceLocator).requestQueue.add(request);
        }
    }

    /** Mode 6: the server's answer holds the new register id as "Id". */
    @Override
    public void log(Object response) {
        long registerId;
        try {
            // The answer must be JSON text with a numeric Id; for example {"Id":7} gives 7.
            // Anything else goes to logError with code -1, so the failure path still clears
            // registering.
            registerId = new JSONObject((String) response).getLong("Id");
        } catch (JSONException e) {
            logError("Unreadable answer: " + response, -1);
            return;
        }
        // apply writes to disk later, but the new value is visible at once to later reads of the
        // same preferences.
        DraleRioManager manager = (DraleRioManager) this.manager;
        ((SharedPreferences) manager.prefs).edit().putLong("com.miretia.hipushcoresdkv3.REG_ID", registerId).apply();
        manager.setRegistrationDone(true);
        manager.registering = false;
        Log.d("DraleRioManager", "Registered to DraleRioServer, register id=" + registerId);
        Intent intent = new Intent("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED");
        intent.putExtra("RegisterId", registerId);
        h0.b_2.a(manager.contextRef.get()).c(intent);
        // callback is an optional listener of the caller; when it is null, no one else is told.
        if (callback != null) {
            ((ResultCallback) callback).log(response);
        }
    }

    /** Mode 6: registration failed; REG_DONE stays false so the next start retries. */
    @Override
    public void logError(String message, int code) {
        DraleRioManager manager = (DraleRioManager) this.manager;
        // Clears registering so that a later start can try again; the stored id is left as it was.
        manager.registering = false;
        Log.w("DraleRioManager", "Registration to DraleRioServer failed: " + message);
        h0.b_2.a(manager.contextRef.get()).c(new Intent("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL"));
        if (callback != null) {
            ((ResultCallback) callback).logError(message, code);
        }
    }
}
