/*
 * Binder proxy with four calls that write a wrapper binder and a string, then either an int, an
 * int with a second wrapper, or a flag and a long. Each passes the parcel to d with its own code
 * (2, 8, 4 or 7) and reads one binder back as a WrappedObject.
 */
package app.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.G_2;

import parcels.ParcelWriter;
import wrapper.WrappedObject;
import wrapper.WrapperBinder;

public final class RemoteSessionProxy extends G_2 {
    public final WrappedObject getSession(WrapperBinder wrapper, String str, int i) throws RemoteException {
        // Codes belong to this proxy: code 2 here carries three fields, while RemoteModuleProxy
        // sends four with the same code.
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = d(data, 2);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    public final WrappedObject getSessionWithCallback(WrapperBinder wrapper, String str, int i, WrapperBinder extraWrapper) throws RemoteException {
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Only this call appends a second wrapper binder after the int.
        ParcelWriter.writeStrongInterface(data, extraWrapper);
        Parcel reply = d(data, 8);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    public final WrappedObject getModule(WrapperBinder wrapper, String str, int i) throws RemoteException {
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Same three fields as getSession; only the code, 4, differs.
        Parcel reply = d(data, 4);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    public final WrappedObject getModuleWithFlag(WrapperBinder wrapper, String str, boolean flag, long value) throws RemoteException {
        Parcel data = e();
        ParcelWriter.writeStrongInterface(data, wrapper);
        data.writeString(str);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long; the
        // receiver must read the same layout.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = d(data, 7);
        WrappedObject remote = WrapperBinder.asInterface(reply.readStrongBinder());
        // The reply is recycled after the binder has been read, so it is not used again here.
        reply.recycle();
        return remote;
    }

    public RemoteSessionProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
