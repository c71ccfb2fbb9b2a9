/*
 * Wraps a LinkedHashSet, which drops duplicates and keeps items in insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class OrderedUniqueSet {

    public final LinkedHashSet items;

    public OrderedUniqueSet() {
        this.items = new LinkedHashSet();
    }

}
