package wrapper;

import android.os.IInterface;

/** Stand-in for Play services' object wrapper interface. */
public interface WrappedObject extends IInterface {
}
