/*
 * Adapts Volley's failure callback to ResultCallback.logError, so RetryListener, RegisterTask and
 * CallbackAdapter all see one error shape, whatever Volley reports.
 */
package dralerio.register;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import pushcallback.ResultCallback;

/**
 * Hands a Volley error to a ResultCallback: the server's answer (or the error) and the HTTP status,
 * -1 when no answer came.
 */
public final class ErrorListenerAdapter implements Response.ErrorListener {
    public final ResultCallback listener;
    public final int mode;

    public ErrorListenerAdapter(ResultCallback listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No networkResponse means no HTTP answer came at all, as with a refused connection, so
        // the code is -1. A 404 answer with body "x" arrives as ("x", 404) instead.
        if (error.networkResponse == null) {
            listener.logError(String.valueOf(error), -1);
        } else {
            listener.logError(new String(error.networkResponse.data, StandardCharsets.UTF_8), error.networkResponse.statusCode);
        }
    }
}
