// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
