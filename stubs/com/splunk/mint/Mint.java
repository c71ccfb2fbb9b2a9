// Stand-in for com.splunk.mint.Mint (Splunk MINT SDK, not served): crash reporting goes to the log.
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public final class Mint {
    private static final String TAG = "Mint";
    private static String userIdentifier;

    private Mint() {
    }

    /**
     * Does nothing here: no session starts and apiKey is ignored.
     */
    public static void initAndStartSession(Context context, String apiKey) {
    }

    public static void disableNetworkMonitoring() {
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.d(TAG, breadcrumb);
    }

    public static void logException(Exception exception) {
        Log.w(TAG, "user " + userIdentifier, exception);
    }
}
