/*
 * Three-way comparisons for longs and booleans that return -1, 0 or 1, with false ordered before
 * true.
 */
package com.brirelor.android.util;

/** Utilities to compare Java primitives. */
public final class Primitives {

    public static int compareLongs(long a, long b) {
        return (a < b) ? -1 : (a == b ? 0 : 1);
    }

    public static int compareBooleans(boolean a, boolean b) {
        return (a == b) ? 0 : (a == true ? 1 : -1);
    }

    private Primitives() {
    }
}
