// Stand-in for com.google.analytics.tracking.android.EasyTracker (Google Analytics v3 SDK, not served): hits are
// dropped.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class EasyTracker {
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /**
     * Empty here, while the v3 tracker starts session and screen tracking.
     */
    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }

    public void send(Map<String, String> params) {
    }
}
