/*
 * Presents a map's entries as a read-only list. Its size is the map's entry count, and each
 * element is built on demand from a pair of array slots.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

/** List of entries backed by the map's array of alternating keys and values. */
public final class MapEntryList extends IndexedReadOnlyList {
    public final ArrayBackedMap map;

    public MapEntryList(ArrayBackedMap map) {
        super(2);
        this.map = map;
    }

    @Override
    public int size() {
        return map.entryCount;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, map.entryCount);
        // Entry i uses slots 2i and 2i+1, so index 3 reads its key from slot 6 and its value from
        // slot 7.
        int base = index * 2;

        Object key = map.keysAndValues[base];
        Objects.requireNonNull(key);
        Object value = map.keysAndValues[base + 1];
        Objects.requireNonNull(value);
        // Each call builds a new immutable entry, so changes to the entry never reach the map.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
