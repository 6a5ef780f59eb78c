package parcels;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for Play services' parcel helper. */
public final class ParcelWriter {
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
