/*
 * Pairs an ExecutorWrapper for the given Looper with an md3 store built from the listener and the
 * name. The store field is volatile, so reassignments are visible across threads.
 */
package unnamed;

import android.os.Looper;

public final class ThreadBoundStore {
    public final ExecutorWrapper handler;

    public volatile md3 store;

    public ThreadBoundStore(Looper looper, StoreListener action, String name) {
        handler = new ExecutorWrapper(looper);
        ColorConversions.checkNotEmpty(name);
        store = new md3(action, name);
    }
}
