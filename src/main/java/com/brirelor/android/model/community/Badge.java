/*
 * Kinds of community badge, with a lookup from an integer.
 */
package com.brirelor.android.model.community;

public enum Badge {

    MODER,
    TEAM,
    BRIRELOR_OF_DAY,
    BRIRELOR_OF_WEEK,
    BRIRELOR_OF_MONTH;

    /**
     * Matches on declaration position, so reordering constants changes the mapping; unknown values
     * throw IllegalArgumentException.
     */
    public static Badge valueOf(int value) {
        for (Badge v : values()) {
            if (v.ordinal() == value) return v;
        }
        throw new IllegalArgumentException("no Badge enum constant for value: " + value);
    }

}
