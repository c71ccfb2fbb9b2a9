/*
 * Immutable value with four list positions: the first and last visible items, and the first and
 * last fully visible ones. equals compares all four fields and hashCode mixes all four.
 */
package unnamed;

public final class ClubChatVisibleRange {
    public final int first;
    public final int firstCompletely;
    public final int last;
    public final int lastCompletely;

    public ClubChatVisibleRange(int first, int firstCompletely, int last, int lastCompletely) {
        this.first = first;
        this.firstCompletely = firstCompletely;
        this.last = last;
        this.lastCompletely = lastCompletely;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubChatVisibleRange)) {
            return false;
        }
        ClubChatVisibleRange other = (ClubChatVisibleRange) obj;
        if (this.first != other.first) {
            return false;
        }
        if (this.firstCompletely != other.firstCompletely) {
            return false;
        }
        if (this.last != other.last) {
            return false;
        }
        return this.lastCompletely == other.lastCompletely;
    }

    @Override
    public final int hashCode() {
        // The hash starts from hash(first) times 31, passes firstCompletely and last through the
        // helper with 31 each, and then adds hash(lastCompletely). Every field that equals checks
        // feeds the hash.
        return Integer.hashCode(this.lastCompletely) + com.appsflyer.internal.h.a(this.last, com.appsflyer.internal.h.a(this.firstCompletely, Integer.hashCode(this.first) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with VisibleRange rather than the class name. For example, (2, 3, 9, 8)
        // prints VisibleRange(first=2, firstCompletely=3, last=9, lastCompletely=8).
        StringBuilder sb = new StringBuilder("VisibleRange(first=");
        sb.append(this.first);
        sb.append(", firstCompletely=");
        sb.append(this.firstCompletely);
        sb.append(", last=");
        sb.append(this.last);
        sb.append(", lastCompletely=");
        sb.append(this.lastCompletely);
        sb.append(")");
        return sb.toString();
    }
}
