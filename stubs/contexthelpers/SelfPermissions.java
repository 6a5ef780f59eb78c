package contexthelpers;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX's ContextCompat.checkSelfPermission: 0 granted, -1 denied. */
public final class SelfPermissions {
    public static int check(Context context, String permission) {
        // No special case for the notification permission below API 33, which ContextCompat
        // answers from whether notifications are enabled.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
