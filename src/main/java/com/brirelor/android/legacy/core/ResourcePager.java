/*
 * Gathers items from a subclass's PageIterator into an insertion-ordered map keyed by getKey. A
 * later item with a key already present replaces the value but keeps the original position.
 * loadNextPage pulls pages starting at currentPage. reset clears the items but remembers how many
 * pages were loaded, so the next load refetches them together.
 */
package com.brirelor.android.legacy.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ResourcePager<E> {
    protected int currentPage = 1;
    protected int pagesToLoad = 1;
    protected boolean hasMore;

    protected final Map<Object, E> items = new LinkedHashMap<Object, E>();

    public abstract PageIterator<E> createIterator(int fromPage, int toPage);
    protected abstract Object getKey(E item);

    public ResourcePager<E> reset() {
        // After pages 1 to 3 have loaded, currentPage is 4, so pagesToLoad becomes 3 and the next
        // load fetches three pages.
        pagesToLoad = Math.max(1, currentPage - 1);
        currentPage = 1;
        items.clear();
        hasMore = true;
        createIterator(currentPage, -1).setHasMore(true);
        return this;
    }

    public int getCount() {
        return items.size();
    }

    public List<E> getItems() {
        return new ArrayList<E>(items.values());
    }

    public boolean loadNextPage() {
        final PageIterator<E> iterator = createIterator(currentPage, -1);
        boolean stop = false;
        // An empty page stops the loop early and marks the pager exhausted; transform can drop an
        // element by returning null.
        for (int i = 0; i < pagesToLoad && iterator.hasNext(); i++) {
            Collection<E> elements = iterator.loadNextPage();
            stop = elements.isEmpty();
            if (stop) {
                break;
            }
            for (E element : elements) {
                E transformedElement = transform(element);
                if (transformedElement != null) {
                    items.put(getKey(transformedElement), transformedElement);
                }
            }
        }

        // After a multi-page catch-up, currentPage jumps to the last page fetched before the usual
        // increment, so with pagesToLoad 3 it ends at 4.
        if (pagesToLoad > 1) {
            currentPage = pagesToLoad;
            pagesToLoad = 1;
        }
        currentPage++;
        hasMore = iterator.hasNext() && !stop;
        return hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    protected E transform(E element) {
        return element;
    }
}
