/*
 * The implementations here chain onto each other: the adapters, the retries and RegisterTask each
 * forward to another ResultCallback.
 */
package pushcallback;

/**
 * Told the outcome of a push-server call: log on success, logError with a message and code on
 * failure.
 */
public interface ResultCallback {
    void log(Object result);

    void logError(String message, int code);
}
