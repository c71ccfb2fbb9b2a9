/*
 * Singleton comparator that orders values by their own compareTo. Both arguments are cast to
 * Comparable, so a non-Comparable throws ClassCastException and a null throws NullPointerException
 * at getClass.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        comparable.getClass();
        comparable2.getClass();
        return comparable.compareTo(comparable2);
    }

    /**
     * Returns the shared reverse-order singleton rather than building a new wrapper.
     */
    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.REVERSE_ORDER;
    }
}
