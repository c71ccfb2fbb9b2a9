// Stand-in for com.mobileapptracker.MobileAppTracker (MobileAppTracker/HasOffers SDK, not served): keeps the ids
// it is given; it measures nothing.
package com.mobileapptracker;

import android.content.Context;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private String userId;
    private String facebookUserId;
    private String androidId;
    private String googleAdvertisingId;
    private boolean limitAdTrackingEnabled;
    private boolean existingUser;
    private boolean debugMode;

    /**
     * context, advertiserId and conversionKey are ignored; the first call makes the one instance
     * and later calls return it unchanged.
     */
    public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) {
            instance = new MobileAppTracker();
        }
        return instance;
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setGoogleAdvertisingId(String adId, boolean isLATEnabled) {
        this.googleAdvertisingId = adId;
        this.limitAdTrackingEnabled = isLATEnabled;
    }

    public void setExistingUser(boolean existingUser) {
        this.existingUser = existingUser;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
