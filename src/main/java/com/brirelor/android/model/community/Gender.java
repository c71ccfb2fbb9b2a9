/*
 * Gender values, with a lookup from an integer.
 */
package com.brirelor.android.model.community;

public enum Gender {

    FEMALE,
    MALE;

    /**
     * Returns the constant whose ordinal equals value, so 0 gives FEMALE; other values throw.
     */
    public static Gender valueOf(int value) {
        for (Gender v : values()) {
            if (v.ordinal() == value) return v;
        }
        throw new IllegalArgumentException("no Gender enum constant for value: " + value);
    }

}
