// Stand-in for com.google.analytics.tracking.android.GoogleAnalytics (Google Analytics v3 SDK, not served).
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Stored but read nowhere, since hits are never sent in any case.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }
}
