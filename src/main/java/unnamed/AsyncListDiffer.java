/*
 * Holds the state kept around a list: registered listeners, a snapshot that starts as the shared
 * empty list, and the host and dispatcher given to the constructor. The listener factory is always
 * the shared default built with argument 1.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AsyncListDiffer {
    public static final ListenerFactory DEFAULT_FACTORY = new ListenerFactory(1);
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during a walk
     * don't throw ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final ListenerFactory factory;
    public final MultiDelegate host;
    public final ListenerScheduler dispatcher;
    public List snapshot = Collections.EMPTY_LIST;
    public List cache;
    public int count;

    public AsyncListDiffer(MultiDelegate host, ListenerScheduler dispatcher) {
        this.host = host;
        this.dispatcher = dispatcher;
        this.factory = DEFAULT_FACTORY;
    }

    /**
     * Walks the registered listeners and reads each one's source; nothing else is done with it.
     */
    public final void notifyListeners() {
        CopyOnWriteArrayList listeners = this.listeners;
        // Elements are read as SourceHolder, so an element of any other type throws
        // ClassCastException during the walk.
        for (SourceHolder sourceHolder : (CopyOnWriteArrayList<SourceHolder>) listeners) {
            ListenerTarget listener = sourceHolder.source;
        }
    }
}
