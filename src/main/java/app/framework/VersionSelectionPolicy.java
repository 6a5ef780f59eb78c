/*
 * Turns the versions a VersionSource gives for a key into a VersionSelection.
 */
package app.framework;

import android.content.Context;

public interface VersionSelectionPolicy {
    VersionSelection compareStatus(Context context, String key, VersionSource source);
}
