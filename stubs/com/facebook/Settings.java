// Stand-in for com.facebook.Settings of the Facebook SDK 3.x (clashes with SDK 16.3.0 by package).
package com.facebook;

public final class Settings {
    private static volatile boolean platformCompatibilityEnabled;

    private Settings() {
    }

    public static void setPlatformCompatibilityEnabled(boolean enabled) {
        platformCompatibilityEnabled = enabled;
    }

    public static boolean getPlatformCompatibilityEnabled() {
        return platformCompatibilityEnabled;
    }
}
