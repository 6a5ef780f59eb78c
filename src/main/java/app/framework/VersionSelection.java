/*
 * A plain mutable holder that a VersionSelectionPolicy fills in and returns to report both
 * versions and its pick.
 */
package app.framework;

/**
 * selection: 0 when both versions are 0, -1 to use the local version, 1 to use the remote one.
 */
public final class VersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
