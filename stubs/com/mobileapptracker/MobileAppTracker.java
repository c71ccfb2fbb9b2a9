// Stand-in for com.mobileapptracker.MobileAppTracker (MobileAppTracker/HasOffers SDK, not served): keeps the ids
// it is given; it measures nothing.
package com.mobileapptracker;

import android.content.Context;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private String userId;
    private String facebookUserId;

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
}
