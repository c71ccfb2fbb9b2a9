/*
 * Receives binder transactions for an event-handler interface and forwards them to a local
 * listener. Transaction code 1 unmarshals an event from the parcel and hands it to the listener
 * through onEvent. Code 2 replies with the listener's identity hash, and any other code is
 * declined by returning false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerProxyStub extends BaseBinderStub implements EventHandlerProxy {
    public final EventCallback listener;

    public EventHandlerProxyStub(EventCallback listener) {
        // The binder interface descriptor is passed to the base stub.
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.listener = listener;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // The reply carries no-exception first and then the int, the order in which a reader
            // of this reply has to consume it.
            int identityHashCode = System.identityHashCode(listener);
            reply.writeNoException();
            reply.writeInt(identityHashCode);
            return true;
        }
        // code 1: an event was delivered
        String origin = data.readString();
        String name = data.readString();
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        long timestamp = data.readLong();
        ParcelHelper.enforceNoDataAvail(data);
        onEvent(origin, name, bundle, timestamp);
        reply.writeNoException();
        return true;
    }

    @Override
    public final int getIdentityHashCode() {
        return System.identityHashCode(listener);
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        this.listener.onEvent(origin, name, bundle, timestamp);
    }
}
