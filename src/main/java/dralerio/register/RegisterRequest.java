/*
 * A Volley StringRequest that POSTs the params map as a form body. Volley calls getParams while
 * building the body, and the listeners receive the response string or the error.
 */
package dralerio.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A form POST of the params map to the push server; null values are left out of the form. dTok,
 * the device token, travels in the params (RegisterToken).
 */
public final class RegisterRequest extends StringRequest {
    public final Map<String, String> params;

    public RegisterRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            String dTok, Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Builds a fresh map on each call, so the caller's params map is never changed. Entries
        // whose value is null are left out rather than sent.
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.put(entry.getKey(), entry.getValue());
            }
        }
        return form;
    }
}
