/*
 * Closeable handle for a NetworkCallback registered with the ConnectivityManager held in
 * owner.delegate. registered marks a live registration and closed marks the end of the handle's
 * life. Both public methods synchronize on this, so unregister and close never interleave.
 */
package unnamed;

import android.net.ConnectivityManager;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkCallbackHandle implements Closeable {
    public final ConnectivityManager.NetworkCallback callback;
    public final AtomicBoolean closed;
    public final MultiDelegate owner;
    public final AtomicBoolean registered;

    public NetworkCallbackHandle(ConnectivityManager.NetworkCallback networkCallback, MultiDelegate multiDelegate) {
        // Null check: a null callback throws NullPointerException here.
        networkCallback.getClass();
        this.callback = networkCallback;
        this.owner = multiDelegate;
        this.registered = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
    }

    public final synchronized void unregister() {
        // Once closed, unregister does nothing.
        if (this.closed.get()) {
            return;
        }
        // The compare-and-set clears the flag, so each registration is unregistered at most once.
        if (this.registered.compareAndSet(true, false)) {
            try {
                MultiDelegate multiDelegate = this.owner;
                ConnectivityManager.NetworkCallback networkCallback = this.callback;
                networkCallback.getClass();
                ((ConnectivityManager) multiDelegate.delegate).unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException unused) {
                // An IllegalArgumentException from the manager is only logged, at WARN, and only
                // when WARN is at or above LogConfig.minLevel.
                if (LogLevel.WARN.compareTo(LogConfig.minLevel) >= 0) {
                    LogWriter2.log(LogLevel.WARN, null, "NetworkCallback was unregistered multiple times?");
                }
            }
        }
    }

    @Override
    public final synchronized void close() {
        if (this.closed.get()) {
            return;
        }
        // Unregisters a live registration before marking closed, because unregister returns early
        // once closed is true.
        if (this.registered.get()) {
            unregister();
        }
        this.closed.set(true);
    }
}
