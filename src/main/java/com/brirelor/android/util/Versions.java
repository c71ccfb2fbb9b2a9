/*
 * Compares the running device's API level with a required one; equal levels count as satisfied.
 */
package com.brirelor.android.util;

import android.os.Build;

/**
 * Numeric version checks
 */
public final class Versions {

    public static boolean isApiLevelAtLeast(int requiredVersion) {
        return Build.VERSION.SDK_INT >= requiredVersion;
    }

    private Versions() { /* uninstantiable */ }

}
