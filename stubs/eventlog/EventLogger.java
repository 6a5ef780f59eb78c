package eventlog;

import android.os.Bundle;

/** Stand-in for Firebase Crashlytics' analytics event logger. */
public interface EventLogger {
    void onEvent(Bundle params);
}
