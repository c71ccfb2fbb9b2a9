/*
 * Exposes an mc3 map as a Set whose behavior depends on mode. Mode 0 acts as an entry set:
 * membership and removal need both the key and the stored value to match. Any other mode acts as a
 * key set: it checks and removes by key alone. Both modes clear and size through the map itself,
 * and iteration hands the mode to a jc3 iterator. Writes through the view change the map directly.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapCollectionView extends AbstractSet {
    public final mc3 map;
    public final int mode;

    public MapCollectionView(final mc3 map, final int mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public void clear() {
        final mc3 map;

        switch (this.mode) {
            case 0:
                map = this.map;
                break;
            default:
                map = this.map;
                break;
        }
        map.clear();
    }

    @Override
    public boolean contains(final Object o) {
        return switch (this.mode) {
            case 0 -> this.containsImpl(o);
            default -> this.map.containsKey(o);
        };
    }

    /**
     * Looks the entry's key up with map.a(key, false) and compares the node's t field to the
     * entry's value with Objects.equals, so a null stored value matches only a null entry value.
     */
    private boolean containsImpl(final Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry) o;
        final Object key = entry.getKey();
        lc3 node = null;
        lookup:
        {
            if (key != null) {
                try {
                    node = this.map.a(key, false);
                    break lookup;
                } catch (ClassCastException ex) {
                    // a key of another type is not in the map
                }
            }
            // Reached only for a null key or a key whose lookup threw ClassCastException; a
            // successful lookup breaks out above. Either case counts as absent.
            node = null;
        }
        if (node != null && Objects.equals(node.t, entry.getValue())) {
            return true;
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        return switch (this.mode) {
            case 0 -> new jc3(this.map, 0);
            default -> new jc3(this.map, 1);
        };
    }

    @Override
    public boolean remove(final Object o) {
        // In key mode a null key or a mismatched key type gives no node, so nothing is removed and
        // the result is false.
        return switch (this.mode) {
            case 0 -> this.removeImpl(o);
            default -> {
                lc3 node = null;
                if (o != null) {
                    try {
                        node = this.map.a(o, false);
                    } catch (ClassCastException ex) {
                        // a key of another type is not in the map
                    }
                }
                if (node != null) {
                    this.map.c(node, true);
                }
                yield node != null;
            }
        };
    }

    /**
     * Removes only when the key is present and its current value equals the entry's value. For
     * example, an entry (k, 1) leaves the map unchanged if k now maps to 2.
     */
    private boolean removeImpl(final Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry) o;
        final Object key = entry.getKey();
        lc3 node;
        if (key != null) {
            try {
                node = this.map.a(key, false);
            } catch (ClassCastException ex) {
                node = null;
            }
        } else {
            node = null;
        }
        if (node != null && Objects.equals(node.t, entry.getValue())) {
            this.map.c(node, true);
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        // Both modes report the map's p count, because each key has exactly one entry.
        return switch (this.mode) {
            case 0 -> this.map.p;
            default -> this.map.p;
        };
    }
}
