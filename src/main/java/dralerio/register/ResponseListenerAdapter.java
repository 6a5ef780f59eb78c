/*
 * Passes the response string unchanged to ResultCallback.log, so the callback, such as a
 * RetryListener or a RegisterTask, parses it itself.
 */
package dralerio.register;

import com.android.volley.Response;

import pushcallback.ResultCallback;

/**
 * Hands a Volley response to a ResultCallback as its success.
 */
public final class ResponseListenerAdapter implements Response.Listener<String> {
    public final int mode;
    public final ResultCallback listener;

    public ResponseListenerAdapter(int mode, ResultCallback listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.log(response);
    }
}
