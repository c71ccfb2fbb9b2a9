// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served here).
// Nothing is sent and no attribution or deep link ever arrives; the customer id is kept in memory.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        return this;
    }

    public void subscribeForDeepLink(DeepLinkListener deepLinkListener) {
    }

    public void start(Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
