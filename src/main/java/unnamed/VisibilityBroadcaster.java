/*
 * Forwards each visibility change to every VisibilityObserver in VisibilityRegistry.listeners. It
 * iterates while holding the VisibilityRegistry class lock, so code that uses the same lock cannot
 * change the map mid-iteration. current starts as null.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class VisibilityBroadcaster implements VisibilityListener {

    public static final AtomicReference current = new AtomicReference(null);

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Reading the random field makes VisibilityRegistry initialise before its lock and map are
        // used; the value itself is not used.
        Random random = VisibilityRegistry.random;
        synchronized (VisibilityRegistry.class) {
            Collection values = VisibilityRegistry.listeners.values();
            Iterator it = values.iterator();
            while (it.hasNext()) {
                ((VisibilityObserver) it.next()).notifyVisibility(visible);
            }
        }
    }
}
