/*
 * Groups several small callbacks: a parser that maps a framework name to a DevelopmentPlatform, a
 * version policy, log callbacks that write to the MainActivity tag, and a success handler that
 * turns any result into a task completed with true.
 */
package app.framework;

import android.content.Context;

import java.util.Locale;

import platform.DevelopmentPlatform;
import pushcallback.ResultCallback;
import runtime.RuntimeChecks;
import tasks.ResultTask;
import tasks.SuccessHandler;

public final class PlatformBridgePlugin implements VersionSelectionPolicy, ResultCallback, SuccessHandler {
    /**
     * Returns null for an empty string; otherwise matching ignores case, so "Flutter" gives
     * FLUTTER and an unknown name such as "unity" gives NATIVE_OR_OTHERS.
     */
    public static DevelopmentPlatform parseFramework(String str) {
        if (str.length() == 0) {
            return null;
        }
        // Locale.ROOT keeps the lowering the same on every device locale, so a Turkish locale does
        // not change how "I" is lowered.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        RuntimeChecks.checkValue(lowerCase, "toLowerCase(...)");
        switch (lowerCase) {
            case "flutter":
                return DevelopmentPlatform.FLUTTER;
            case "ionic":
                return DevelopmentPlatform.IONIC;
            default:
                return DevelopmentPlatform.NATIVE_OR_OTHERS;
            case "react_native":
                return DevelopmentPlatform.REACT_NATIVE;
            case "xamarin":
                return DevelopmentPlatform.XAMARIN;
        }
    }

    @Override // ResultCallback
    public void log(Object log) {
        String msg = (String) log;
        // A null message is skipped, not logged.
        if (msg != null) {
            android.util.Log.d("MainActivity", msg);
        }
    }

    @Override // VersionSelectionPolicy
    public VersionSelection compareStatus(Context cntxt, String key, VersionSource googleApiAvailabilityLight) {
        VersionSelection result = new VersionSelection();
        result.localVersion = googleApiAvailabilityLight.localVersion(cntxt, key);
        // Unlike CrashlyticsStatusPlugin, the remote lookup always passes true, whatever the local
        // version is.
        result.remoteVersion = googleApiAvailabilityLight.remoteVersion(cntxt, key, true);
        int selection = 1;
        // Same rule as CrashlyticsStatusPlugin: both 0 gives 0, local not older gives -1, newer
        // remote gives 1; e.g. local 0 and remote 2 gives 1.
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            selection = 0;
        } else if (result.localVersion >= result.remoteVersion) {
            selection = -1;
        }
        result.selection = selection;
        return result;
    }

    @Override // ResultCallback
    public void logError(String str, int code) {
        // The code argument is not used; only the message is logged.
        RuntimeChecks.checkParameter(str, "errorMessage");
        android.util.Log.d("MainActivity", str);
    }

    @Override // SuccessHandler
    public ResultTask wrapResult(Object obj) {
        Object obj2 = (Void) obj;
        // The incoming value plays no part; the task returned is already completed with true.
        return TaskFactory.completed(Boolean.TRUE);
    }
}
