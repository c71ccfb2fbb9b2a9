/*
 * Client-side binder proxy for the install referrer service: getInstallReferrer marshals a request
 * bundle, runs transaction 1 on the remote binder and reads back an optional bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerService, IInterface {

    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int i = Defaults2.LOADED;
        // Writes 1 as the non-null marker before the bundle, following the AIDL layout for a
        // parcelable argument.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(1, data, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled before rethrowing, and data is recycled
            // in finally on every path.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A leading 0 in the reply means the service returned no bundle, so the result is null.
        Bundle result = reply.readInt() == 0 ? null : (Bundle) creator.createFromParcel(reply);
        reply.recycle();
        return result;
    }

    public InstallReferrerServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }
}
