/*
 * Immutable pair of ints with value equality and a hash of 31 * first + second, so (1, 2) hashes
 * to 33; toString joins the FilterPromoHelper.describe text of each value with a dash.
 */
package unnamed;

import java.util.Arrays;

public final class IntPair {

    public static final SynchronizedLazy DEFAULT = LazyFactory2.create(new LazyFactory(6));
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        // Requires exactly this class, so null and any other type compare unequal.
        if (!IntPair.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        return this.first == ((IntPair) obj).first && this.second == ((IntPair) obj).second;
    }

    @Override
    public final int hashCode() {
        return (this.first * 31) + this.second;
    }

    @Override
    public final String toString() {
        return String.format(null, "%s-%s", Arrays.copyOf(new Object[]{FilterPromoHelper.describe(this.first), FilterPromoHelper.describe(this.second)}, 2));
    }
}
