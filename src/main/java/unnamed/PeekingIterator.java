/*
 * Wraps an iterator and can hold one element already taken from it. hasNext, next and remove check
 * that held element before falling back to the underlying iterator.
 */
package unnamed;

import java.util.Iterator;

public final class PeekingIterator<E> implements Iterator<E> {

    public final Iterator<? extends E> iterator;
    public boolean hasPeeked;
    public E peekedElement;

    public PeekingIterator(Iterator<? extends E> iterator) {
        // getClass throws NullPointerException here if the iterator is null.
        iterator.getClass();
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        // A held element counts as remaining even when the underlying iterator is exhausted.
        return (hasPeeked || iterator.hasNext());
    }

    @Override
    public final E next() {
        if (!hasPeeked) {
            return iterator.next();
        }
        // Clearing the held element drops the reference to it and sends the next call back to the
        // underlying iterator.
        E result = peekedElement;
        hasPeeked = false;
        peekedElement = null;
        return result;
    }

    @Override
    public final void remove() {
        // Removal is refused while an element is held, because the underlying iterator has already
        // moved past it.
        if (!hasPeeked) {
            iterator.remove();
        } else {
            ThrowingDispatcher.throwIllegalState("Can't remove after you've peeked at next");
        }
    }
}
