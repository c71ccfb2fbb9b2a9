/*
 * Read-only String list that reads through to the w93 delegate and its backing list without
 * copying, so it reflects later changes to that list. Indexing, size and both iterator kinds read
 * through the delegate, adding a ByteStringWrapper throws, and asUnmodifiableView returns the same
 * object.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList implements
        unnamed.StringListInterface, RandomAccess {
    public final w93 delegate;

    public StringListView(w93 list) {
        this.delegate = list;
    }

    /**
     * Reads the backing list directly and skips delegate.get, so the element comes back uncast.
     */
    @Override
    public final Object getRawItem(int index) {
        return delegate.list.get(index);
    }

    @Override
    public final Object get(int index) {
        // The cast throws ClassCastException if the delegate returns a non-String element.
        return (String) delegate.get(index);
    }

    @Override
    public final Iterator iterator() {
        // The returned iterator only wraps the delegate's iterator; the list position is held in
        // that source.
        unnamed.StringListIterator iterator = new unnamed.StringListIterator();
        iterator.source = delegate.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int index) {
        unnamed.StringListListIterator iterator = new unnamed.StringListListIterator();
        iterator.source = delegate.listIterator(index);
        return iterator;
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(delegate.list);
    }

    @Override
    public final void addByteString(ByteStringWrapper element) {
        // Adding bytes is always rejected, and AbstractList's own add, set and remove also throw,
        // so the view cannot be changed through itself.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return delegate.list.size();
    }

    @Override
    public final unnamed.StringListInterface asUnmodifiableView() {
        return this;
    }
}
