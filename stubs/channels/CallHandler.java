package channels;

import com.google.android.gms.internal.measurement.O1_2;

import results.CallResult;

/** Stand-in for Flutter's method-call handler. */
public interface CallHandler {
    void onMethodCall(O1_2 call, CallResult result);
}
