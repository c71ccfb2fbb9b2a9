/*
 * Serializable comparator with two orderings selected by kind. Kind 0 uses the objects' own
 * compareTo, and any other kind compares SortKey values by primary, then by secondary.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorHolder extends ComparatorBase implements Serializable {
    public static final ComparatorHolder NATURAL = new ComparatorHolder(0);
    public static final ComparatorHolder BY_FIELD = new ComparatorHolder(1);
    public final int kind;

    public ComparatorHolder(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // getClass throws NullPointerException for a null argument, so nulls are rejected
                // rather than ordered.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                SortKey sortKey = (SortKey) obj;
                SortKey sortKey2 = (SortKey) obj2;
                // secondary only decides the result when the primary values compare equal.
                return CompareChain.START.compare(sortKey.primary, sortKey2.primary).compare(sortKey.secondary, sortKey2.secondary).result();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Kind 0 names itself as natural ordering; other kinds use the base toString.
                return "Ordering.natural()";
            default:
                return super.toString();
        }
    }
}
