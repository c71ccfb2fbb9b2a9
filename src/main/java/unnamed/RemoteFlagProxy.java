/*
 * Binder proxy that reads one boolean through transaction code 7: it sends a freshly obtained
 * parcel, reads the reply's int as true when nonzero, then recycles the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteFlagProxy extends BinderProxyBase implements RemoteFlagInterface {
    public RemoteFlagProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }

    public final boolean readFlag() throws RemoteException {
        Parcel parcel = this.transact(this.obtainParcel(), 7);
        int marker = ParcelHelper.MARKER;
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
    }
}
