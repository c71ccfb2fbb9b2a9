/*
 * Immutable value of four ints, first, firstCompletely, last and lastCompletely; equals compares
 * all four, toString lists them and hashCode folds all four into one value.
 */
package unnamed;

public final class VisibleRange {
    public final int first;
    public final int firstCompletely;
    public final int last;
    public final int lastCompletely;

    public VisibleRange(int first, int firstCompletely, int last, int lastCompletely) {
        this.first = first;
        this.firstCompletely = firstCompletely;
        this.last = last;
        this.lastCompletely = lastCompletely;
    }

    public String toString() {
        return "VisibleRange(first=" + first + ", firstCompletely=" + firstCompletely + ", last=" + last + ", lastCompletely=" + lastCompletely + ")";
    }

    public int hashCode() {
        // Starts from first's hash times 31 and folds in firstCompletely, then last, through
        // com.appsflyer.internal.h.a, then adds lastCompletely's hash.
        int result = com.appsflyer.internal.h.a(firstCompletely, Integer.hashCode(first) * 31, 31);
        result = com.appsflyer.internal.h.a(last, result, 31);
        return Integer.hashCode(lastCompletely) + result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibleRange)) {
            return false;
        }
        VisibleRange visibleRange = (VisibleRange) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (first != visibleRange.first) {
            return false;
        }
        if (firstCompletely != visibleRange.firstCompletely) {
            return false;
        }
        if (last != visibleRange.last) {
            return false;
        }
        return lastCompletely == visibleRange.lastCompletely;
    }
}
