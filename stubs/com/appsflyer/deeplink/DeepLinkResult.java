// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk, not served here).
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
