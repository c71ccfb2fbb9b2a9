/*
 * A hand-written binder proxy for the Google Play services advertising ID service. Each call
 * writes the interface token, makes a synchronous transact with a fixed code (1 for the ID, 2 for
 * the limit flag), rethrows any remote exception and reads one value from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy implements IInterface {

	public AdvertisingIdServiceProxy(IBinder binder) {
		this.binder = binder;
	}

	public boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
			data.writeInt(1);
			this.binder.transact(2, data, reply, 0);
			// Throws any exception the service wrote into the reply before the result is read.
			reply.readException();
			// Any non-zero int counts as true.
			boolean limit = reply.readInt() != 0;
			return limit;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public String getAdvertisingId() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
			this.binder.transact(1, data, reply, 0);
			reply.readException();
			String id = reply.readString();
			return id;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	public final IBinder binder;
}
