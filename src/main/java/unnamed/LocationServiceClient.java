/*
 * Client for the Google Play services location service, built on GmsClient. It names the binder
 * interface descriptor and the start action, and turns the connected binder into a
 * LocationManagerProxy. It also reports the minimum service version through getMinVersion. Three
 * WeakClassCache objects, each also used as its own lock, are emptied when the connection is
 * suspended.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class LocationServiceClient extends GmsClient {
    public final WeakClassCache listenersLock;
    public final WeakClassCache geofenceLock;
    public final WeakClassCache activityLock;

    public LocationServiceClient(Context context, Looper looper, ClientSettings clientSettings, SaveStateListener callbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 23, clientSettings, callbacks, connectionFailedListener, 0);
        this.listenersLock = new WeakClassCache(0);
        this.geofenceLock = new WeakClassCache(0);
        this.activityLock = new WeakClassCache(0);
    }

    @Override
    public final IInterface createInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Within the same process the binder can return a local implementation for this
        // descriptor; otherwise a proxy wrapping the remote binder is created.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        return queryLocalInterface instanceof LocationManagerProxy ? (LocationManagerProxy) queryLocalInterface : new LocationManagerProxy(iBinder);
    }

    @Override
    public final Feature[] getFeatures() {
        return AnalyticsHolder.FEATURES;
    }

    @Override
    public final int getMinVersion() {
        return 11717000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void onSuspended(int i) {
        super.onSuspended(i);
        // Each cache is cleared while holding its own monitor, so other code synchronizing on that
        // object sees it either before or after the clear.
        synchronized (this.listenersLock) {
            this.listenersLock.clear();
        }
        synchronized (this.geofenceLock) {
            this.geofenceLock.clear();
        }
        synchronized (this.activityLock) {
            this.activityLock.clear();
        }
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
