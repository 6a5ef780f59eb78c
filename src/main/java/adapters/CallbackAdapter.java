/*
 * Bridges the push-server ResultCallback to a Dart CallResult. The numeric failure code becomes
 * the error's code string through String.valueOf, the message becomes the error text, and the
 * details are null. A refused update with code 404 therefore reaches Dart as "404", and a code of
 * -1 as "-1".
 */
package adapters;

import pushcallback.ResultCallback;

import results.CallResult;

/**
 * Answers a Dart method call with the outcome of a push-server call: success with the server's
 * answer, or an error whose code is the failure code.
 */
public final class CallbackAdapter implements ResultCallback {
    public final int mode;
    public final CallResult result;

    public CallbackAdapter(int mode, CallResult result) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public void log(Object response) {
        result.success(response);
    }

    @Override
    public void logError(String message, int code) {
        result.error(String.valueOf(code), message, null);
    }
}
