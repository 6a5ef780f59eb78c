package g1;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' check that a call runs on the handler's thread. */
public final class v_2 {
    public static void b(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
