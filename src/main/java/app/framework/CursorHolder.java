/*
 * Mutable holder whose public cursor field lets several pieces of code share or swap one Cursor
 * reference.
 */
package app.framework;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
