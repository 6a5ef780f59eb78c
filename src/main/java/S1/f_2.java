package S1;

import com.android.volley.Response;

import pushcallback.ResultCallback;

/**
 * Hands a Volley response to a ResultCallback as its success.
 */
public final class f_2 implements Response.Listener<String> {
    public final int mode;
    public final ResultCallback listener;

    public f_2(int mode, ResultCallback listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.log(response);
    }
}
