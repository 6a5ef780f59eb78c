/*
 * Binder proxy whose two calls each write a wrapper binder, a string, an int and a second wrapper
 * binder into a parcel from e, pass it to d with code 2 or 3, and read one binder back as a
 * WrappedObject.
 */
package app.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.G_2;

import parcels.ParcelWriter;
import wrapper.WrappedObject;
import wrapper.WrapperBinder;

public final class RemoteModuleProxy extends G_2 {
    public final WrappedObject getSessionWithFlag(WrapperBinder wrapper, String str, int i, WrapperBinder extraWrapper) throws RemoteException {
        // The write order (wrapper, string, int, extra wrapper) must match the order the remote
        // side reads in.
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, extraWrapper);
        Parcel reply = d(data, 2);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read out of it.
        reply.recycle();
        return remote;
    }

    public final WrappedObject getModuleWithCallback(WrapperBinder wrapper, String str, int i, WrapperBinder extraWrapper) throws RemoteException {
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelWriter.writeStrongInterface(data, extraWrapper);
        // Same layout as the method above; only the code, 3 instead of 2, differs.
        Parcel reply = d(data, 3);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    public RemoteModuleProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
