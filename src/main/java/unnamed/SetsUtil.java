/*
 * Set helpers; the constructor passes 0 to the base class.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class SetsUtil extends SetsUtilBase {
    public SetsUtil() {
        super(0);
    }

    /**
     * Returns a new LinkedHashSet holding the set's elements, then the iterable's, in order and
     * without duplicates. Its capacity comes from the combined size when the iterable is a
     * Collection (a set of 3 and a list of 4 gives capacityFor(7)); otherwise it comes from twice
     * the set size. Null arguments throw.
     */
    public static <T> LinkedHashSet<T> unionOf(Set<? extends T> set, Iterable<? extends T> iterable) {
        set.getClass();
        iterable.getClass();
        Integer size = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtils.capacityFor(size != null ? set.size() + size.intValue() : set.size() * 2));
        linkedHashSet.addAll(set);
        CollectionUtils2.addAllTo(iterable, linkedHashSet);
        return linkedHashSet;
    }
}
