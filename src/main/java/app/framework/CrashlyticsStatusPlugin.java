/*
 * Picks between a local and a remote version for a key, and as an event logger only writes a debug
 * note that Crashlytics events are not sent to analytics.
 */
package app.framework;

import android.content.Context;
import android.os.Bundle;

import eventlog.EventLogger;

public final class CrashlyticsStatusPlugin implements VersionSelectionPolicy, EventLogger {
    @Override
    public VersionSelection compareStatus(Context context, String key, VersionSource googleApiAvailabilityLight) {
        VersionSelection result = new VersionSelection();
        int firstCode = googleApiAvailabilityLight.localVersion(context, key);
        result.localVersion = firstCode;
        // The remote lookup gets true only when the local version is 0.
        int secondCode = firstCode != 0 ? googleApiAvailabilityLight.remoteVersion(context, key, false) : googleApiAvailabilityLight.remoteVersion(context, key, true);
        result.remoteVersion = secondCode;
        // Both 0 gives 0, local at least remote gives -1, otherwise 1; e.g. local 3 and remote 5
        // gives 1, while local 5 and remote 5 gives -1.
        result.selection = (firstCode == 0 && secondCode == 0) ? 0 : firstCode >= secondCode ? -1 : 1;
        return result;
    }

    @Override
    public void onEvent(Bundle params) {
        // Level 3 is Log.DEBUG, so the note is written only when debug logging is on for this tag.
        if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            android.util.Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
