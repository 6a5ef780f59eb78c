/*
 * Supplies the local and remote version numbers stored under a key.
 */
package app.framework;

import android.content.Context;

public interface VersionSource {
    int localVersion(Context context, String key);

    int remoteVersion(Context context, String key, boolean allowLocal);
}
