/*
 * Immutable integer insets for the four sides, convertible to and from the platform Insets through
 * PlatformInsets.create. Equality and hashing compare all four sides by value. The factory reuses
 * EMPTY for all-zero insets.
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    /**
     * Takes the larger value side by side, e.g. (1,5,0,2) and (3,2,0,0) give (3,5,0,2). Both
     * arguments must be non-null.
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return EdgeInsets.of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // All-zero input returns the shared EMPTY instead of allocating.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * The public constructor skips the EMPTY reuse, so two zero insets may be different objects;
     * compare them with equals, not ==.
     */
    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return PlatformInsets.create(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Exact class comparison rather than instanceof; only another EdgeInsets can be equal.
        if (other == null || getClass() != other.getClass()) return false;

        EdgeInsets insets = (EdgeInsets) other;

        if (this.bottom != insets.bottom) return false;
        if (this.left != insets.left) return false;
        if (this.right != insets.right) return false;
        return this.top == insets.top;
    }

    @Override
    public final int hashCode() {
        // Mixes left, top, right and bottom with factor 31, so equal insets always hash equally.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(this.left);
        sb.append(", top=").append(this.top);
        sb.append(", right=").append(this.right);
        sb.append(", bottom=").append(this.bottom);
        sb.append('}');
        return sb.toString();
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
}
