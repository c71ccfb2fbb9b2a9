/*
 * Iterator adapter that wraps each String from the delegate in a new JsonString as it is returned.
 * hasNext simply defers to the delegate.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator delegate;

    public StringIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // A non-String element fails this cast with ClassCastException.
        return new JsonString((String) this.delegate.next());
    }
}
