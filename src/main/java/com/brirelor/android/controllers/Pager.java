/*
 * Keeps an in-memory list of entities loaded page by page. It also tracks the highest and lowest
 * sort keys seen, as top and bottom markers, and whether more pages are available. addPage appends
 * to the end and prependItems inserts at getInsertIndex; each one widens the markers using the
 * first and last new items. Subclasses supply the sort key and can move the insert index.
 */
package com.brirelor.android.controllers;

import com.brirelor.android.model.Entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public abstract class Pager<T extends Entity, K extends Comparable<K>> {
    private List<T> items = new ArrayList<>();
    private K topItemMarker;
    private K bottomItemMarker;
    /**
     * Starts as true, so a new or cleared pager reports that there is more to load.
     */
    private boolean hasMore = true;

    public boolean getHasMore() {
        return hasMore;
    }

    public void clear() {
        items.clear();
        bottomItemMarker = null;
        topItemMarker = null;
        hasMore = true;
    }

    public void addPage(List<T> page, boolean service$hasMore) {
        items.addAll(page);
        updateMarkers(page);
        hasMore = service$hasMore;
    }

    public void prependItems(List<T> newItems) {
        // New items are inserted at getInsertIndex, which is 0 here. hasMore is not changed.
        items.addAll(getInsertIndex(), newItems);
        updateMarkers(newItems);
    }

    protected int getInsertIndex() {
        return 0;
    }

    protected void refreshMarkers() {
        // Does nothing when no items lie at or after the insert index. Otherwise it applies the
        // keys of that item and of the last item.
        if (items.size() > getInsertIndex()) {
            applyMarker(items.get(getInsertIndex()));
            applyMarker(items.get(items.size() - 1));
        }
    }

    protected void updateMarkers(List<T> newItems) {
        // Only the first and last items are read, so the list must be ordered by sort key for the
        // markers to cover all of it. An empty list leaves the markers unchanged.
        if (!newItems.isEmpty()) {
            applyMarker(newItems.get(0));
            applyMarker(newItems.get(newItems.size() - 1));
        }
    }

    private void applyMarker(T item) {
        K itemKey = getSortKey(item);
        // Example: with top 50 and bottom 20, key 60 raises top to 60 and key 10 lowers bottom to
        // 10. The first key applied to null markers sets both.
        if (topItemMarker == null || itemKey.compareTo(topItemMarker) > 0) {
            topItemMarker = itemKey;
        }
        if (bottomItemMarker == null || itemKey.compareTo(bottomItemMarker) < 0) {
            bottomItemMarker = itemKey;
        }
    }

    protected abstract K getSortKey(T item);

    public boolean replaceItem(T item) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            // The first item with a matching id is replaced at the same index. The markers are not
            // updated.
            if (items.get(i).getId() == item.getId()) {
                items.set(i, item);
                return true;
            }
        }
        return false;
    }

    public boolean removeItem(int itemId) {
        // getItems returns the stored list itself, so iterator.remove removes the entry from the
        // pager.
        Iterator<T> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (item.getId() == itemId) {
                iterator.remove();
                refreshMarkers();
                return true;
            }
        }
        return false;
    }
}
