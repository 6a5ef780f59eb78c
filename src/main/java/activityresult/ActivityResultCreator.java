/*
 * Rebuilds each ActivityResult by handing the Parcel to ActivityResult's Parcel constructor, and
 * makes empty typed arrays of the requested size, as the platform's Parcelable.Creator contract
 * asks.
 */
package activityresult;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mode 10: the Parcelable.Creator of ActivityResult.
 */
public final class ActivityResultCreator implements Parcelable.Creator<ActivityResult> {
    public final int mode;

    public ActivityResultCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public ActivityResult createFromParcel(Parcel parcel) {
        return new ActivityResult(parcel);
    }

    @Override
    public ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
