/*
 * Links registration attempts into a chain. Each RetryListener carries everything needed to start
 * the next attempt, and a failure calls DraleRioManager.retryRegister again with retryCount - 1.
 * For example, a chain started with 5 retries with 4 after its first failure. A success ends the
 * chain by passing the response to outerListener.
 */
package dralerio.register;

import java.util.HashMap;

import pushcallback.ResultCallback;

/**
 * One registration attempt: success goes to the outer listener, an error starts the next attempt
 * with one try fewer.
 */
public final class RetryListener implements ResultCallback {
    public final DraleRioManager manager;
    public final String url;
    public final HashMap parameter;
    public final int retryCount;
    public final String dTok;
    public final RegisterTask outerListener;

    public RetryListener(DraleRioManager manager, String url, HashMap parameter, int retryCount, String dTok, RegisterTask outerListener) {
        this.manager = manager;
        this.url = url;
        this.parameter = parameter;
        this.retryCount = retryCount;
        this.dTok = dTok;
        this.outerListener = outerListener;
    }

    @Override
    public void log(Object response) {
        outerListener.log(response);
    }

    @Override
    public void logError(String message, int code) {
        // The logged code is the HTTP status, or -1 when no HTTP answer came.
        android.util.Log.w("DraleRioManager", "Register attempt failed (" + code + "): " + message);
        DraleRioManager.retryRegister(manager, url, parameter, retryCount - 1, dTok, outerListener);
    }
}
