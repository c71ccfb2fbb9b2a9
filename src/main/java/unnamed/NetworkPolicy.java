package unnamed;

import android.util.SparseArray;

/**
 * Wire numbers 0 to 4 follow declaration order. UNRECOGNIZED pairs with -1 for values outside that
 * range.
 */
public enum NetworkPolicy {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        // Lookup table from wire number to constant; it is built but not kept.
        SparseArray array = new SparseArray<>();
        array.put(0, DEFAULT);
        array.put(1, UNMETERED_ONLY);
        array.put(2, UNMETERED_OR_DAILY);
        array.put(3, FAST_IF_RADIO_AWAKE);
        array.put(4, NEVER);
        array.put(-1, UNRECOGNIZED);
    }

    NetworkPolicy() {}
}
