/*
 * Iterable whose iterator method always returns the shared CoroutineViewUtils.INSTANCE object.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return CoroutineViewUtils.INSTANCE;
    }
}
