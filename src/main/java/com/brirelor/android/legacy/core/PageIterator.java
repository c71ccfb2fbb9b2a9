/*
 * Walks a paged source one page at a time. Each next() or loadNextPage() asks the subclass's
 * fetchPage for the window at the current offset, then moves the offset on by one page size.
 * Iteration ends once a page comes back shorter than a full page. The object returns itself as its
 * own Iterable, so a second for-each loop resumes where the first stopped.
 */
package com.brirelor.android.legacy.core;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PageIterator<V> implements Iterable<Collection<V>>, Iterator {
    protected int offset;
    protected boolean hasMore = true;
    /**
     * This field is static and mutable, so changing it affects every iterator in the process.
     */
    public static int pageSize = 50;

    @SuppressWarnings("unchecked")
    @Override
    public Object next() {
        return loadNextPage();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasNext() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    public Collection<V> loadNextPage() {
        if (hasNext()) {
            Collection<V> source = fetchPage(getOffset(), getPageSize());
            if (source == null) {
                source = Collections.emptyList();
            }
            // A full page means more may follow. With pageSize 50, a 50-item page moves offset
            // from 0 to 50, while a 30-item or null page ends iteration and leaves offset where it
            // was.
            hasMore = source.size() == pageSize;
            if (hasMore) {
                offset += pageSize;
            }
            return source;
        }

        // Reached after the last short page.
        throw new NoSuchElementException();
    }

    @Override
    public Iterator<Collection<V>> iterator() {
        return this;
    }

    protected abstract Collection<V> fetchPage(int offset, int pageSize);
}
