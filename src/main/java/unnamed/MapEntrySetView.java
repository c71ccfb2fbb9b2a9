/*
 * Each Set operation branches on viewType. Type 0 wraps an ItemList, types 1 to 3 treat the
 * backing object as a map of entries, and any other value wraps a ListHolder. The map types answer
 * membership by comparing the map's value for the entry's key, and their add, remove and clear go
 * to the map. Type 0 and the rest fall back to AbstractSet behaviour driven by their own size and
 * iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Set view over one of several backing collections, chosen by the view type. For the map-backed
 * types, add, remove and clear write through to the backing map.
 */
public class MapEntrySetView extends AbstractSet {

    /**
     * Fixed at construction; the backing object must match the type, or the first cast throws
     * ClassCastException.
     */
    public final int viewType;
    public final Object backing;

    public MapEntrySetView(int type, Object value) {
        this.viewType = type;
        this.backing = value;
    }

    @Override
    public final int size() {
        Object wrapped = this.backing;
        if (viewType == 0) {
            return ((ItemList) wrapped).count;
        }
        else if (viewType == 1) {
            return ((MutableMapView) wrapped).size();
        }
        else if (viewType == 2) {
            return ((SortedMapView) wrapped).size();
        }
        else if (viewType == 3) {
            return ((MapAccessor) wrapped).size();
        }
        // Any viewType outside 0 to 3 lands here, as in every method below.
        ListHolder holder = (ListHolder) this.backing;
        return holder.size;
    }

    @Override
    public boolean contains(Object o) {
        Object wrapped = this.backing;
        if (viewType == 0) {
            // The inherited contains scans this view's iterator using equals.
            return super.contains(o);
        }
        else if (viewType == 1) {
            // The argument must be a Map.Entry; anything else throws ClassCastException rather
            // than returning false.
            Map.Entry entry = (Map.Entry) o;
            Object value = ((MutableMapView) wrapped).get(entry.getKey());
            Object entryValue = entry.getValue();
            // Null-safe equality: an entry (k, null) matches whenever get(k) returns null.
            boolean contains = (value == entryValue || (value != null && value.equals(entryValue)));
            return contains;
        }
        else if (viewType == 2) {
            Map.Entry entry = (Map.Entry) o;
            Object value = ((SortedMapView) wrapped).get(entry.getKey());
            Object entryValue = entry.getValue();
            boolean contains = (value == entryValue || (value != null && value.equals(entryValue)));
            return contains;
        }
        else if (viewType == 3) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = ((MapAccessor) wrapped).get(key);
            Object expected = entry.getValue();
            boolean contains = ((value == expected) || (value != null && value.equals(expected)));
            return contains;
        }
        return super.contains(o);
    }

    @Override
    public Iterator iterator() {
        Object wrapped = this.backing;
        if (viewType == 0) {
            return new ItemIterator((ItemList) wrapped);
        }
        else if (viewType == 1) {
            return new EntryIterator((MutableMapView) wrapped, 0);
        }
        else if (viewType == 2) {
            return new EntryIterator((SortedMapView) wrapped, 1);
        }
        else if (viewType == 3) {
            return new EntryIterator((MapAccessor) wrapped);
        }
        return new SetIterator(this, 1);
    }

    @Override
    public boolean add(Object o) {
        Object wrapped = this.backing;
        if(viewType == 0) {
            // AbstractSet inherits AbstractCollection.add, which throws
            // UnsupportedOperationException; the same holds for the fallback at the end.
            return super.add(o);
        }
        else if(viewType == 1) {
            Map.Entry entry = (Map.Entry) o;
            // Returns false when the same key-value mapping is already present. If the key exists
            // with another value, putSorted is still called with the new value. The key must be
            // Comparable, or the cast throws.
            if (!contains(entry)) {
                ((MutableMapView) wrapped).putSorted((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }
        else if(viewType == 2) {
            Map.Entry entry = (Map.Entry) o;
            if (!contains(entry)) {
                ((SortedMapView) wrapped).putSorted((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }
        else if(viewType == 3) {
            Map.Entry entry = (Map.Entry) o;
            if (!contains(entry)) {
                ((MapAccessor) wrapped).putSorted((Comparable) entry.getKey(), entry.getValue());
                return true;
            }
            return false;
        }
        return super.add(o);
    }

    @Override
    public boolean remove(Object o) {
        Object wrapped = this.backing;
        if (viewType == 0) {
            return super.remove(o);
        }
        else if (viewType == 1) {
            Map.Entry entry = (Map.Entry) o;
            // Removes by key only when the exact key-value mapping exists. A matching key with a
            // different value leaves the map unchanged and returns false.
            if (contains(entry)) {
                ((MutableMapView) wrapped).remove(entry.getKey());
                return true;
            }
            return false;
        }
        else if (viewType == 2) {
            Map.Entry entry = (Map.Entry) o;
            if (contains(entry)) {
                ((SortedMapView) wrapped).remove(entry.getKey());
                return true;
            }
            return false;
        }
        else if (viewType == 3) {
            Map.Entry entry = (Map.Entry) o;
            if (contains(entry)) {
                ((MapAccessor) wrapped).remove(entry.getKey());
                return true;
            }
            return false;
        }
        return super.remove(o);
    }

    @Override
    public void clear() {
        Object wrapped = this.backing;
        if (viewType == 0) {
            // The inherited clear removes elements one by one through this view's iterator.
            super.clear();
        }
        else if (viewType == 1) {
            ((MutableMapView) wrapped).clear();
        }
        else if (viewType == 2) {
            ((SortedMapView) wrapped).clear();
        }
        else if (viewType == 3) {
            ((MapAccessor) wrapped).clear();
        }
        else {
            super.clear();
        }
    }
}
