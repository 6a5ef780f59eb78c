package activityhelpers;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat.requestPermissions, handing on to the framework. */
public final class PermissionRequester {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        // Always calls the framework method, which needs API 23; ActivityCompat answers older
        // devices itself with the results.
        activity.requestPermissions(permissions, requestCode);
    }
}
