/*
 * One class fills two roles. As a ProviderAction it returns a Mac for mode 27 and a KeyFactory
 * otherwise; it asks the given provider, or the platform default when the provider is null. As a
 * ResultCallback it only writes the outcome of a token registration to the log, at debug level on
 * success and at error level with the code on failure.
 */
package callbacks;

import android.util.Log;

import crypto.primitives.ProviderAction;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;

import pushcallback.ResultCallback;

/**
 * Mode 26: KeyFactory lookup; mode 27: Mac lookup; mode 28: a register callback that logs the
 * outcome.
 */
public final class CallbackGroup implements ProviderAction, ResultCallback {
    public final int mode;

    public CallbackGroup(int mode) {
        this.mode = mode;
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Every mode other than 27, including 28, falls through to KeyFactory.
        if (mode == 27) {
            return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public void log(Object result) {
        Log.d("DraleRioMessagingService", "Registered with the new token: " + result);
    }

    @Override
    public void logError(String message, int code) {
        Log.e("DraleRioMessagingService", "Registering the new token failed (" + code + "): " + message);
    }
}
