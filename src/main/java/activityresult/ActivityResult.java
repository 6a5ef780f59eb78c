/*
 * Carries an activity result code and an optional result Intent, and lets both cross process or
 * saved-state boundaries as a Parcelable. writeToParcel emits the code, then a 0/1 presence
 * marker, then the Intent when present. The Parcel constructor reads them back in that same order,
 * and CREATOR builds instances for the platform.
 */
package activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultCreator(10);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        // -1 and 0 are the platform's Activity.RESULT_OK and RESULT_CANCELED values. Any other
        // code, for example 1, is printed as its plain number.
        switch (this.resultCode) {
            case -1:
                str = "RESULT_OK";
                break;
            case 0:
                str = "RESULT_CANCELED";
                break;
            default:
                str = String.valueOf(this.resultCode);
                break;
        }
        sb.append(str);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        // The marker lets a null Intent round-trip: the reader sees 0 and skips the Intent read
        // entirely.
        dest.writeInt(this.data == null ? 0 : 1);
        if (this.data != null) {
            this.data.writeToParcel(dest, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // Fields must be read in exactly the order writeToParcel wrote them, or every later value
        // in the Parcel shifts.
        this.data = parcel.readInt() == 0 ? null : (Intent)Intent.CREATOR.createFromParcel(parcel);
    }
}
