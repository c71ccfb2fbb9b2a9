package com.brirelor.android.util;

/** Utilities to compare Java objects. */
public final class Objects {

    public static boolean equal(Object o1, Object o2) {
        // Two nulls are equal, and equals is never called on a null first argument.
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }

    private Objects() {
    }
}
