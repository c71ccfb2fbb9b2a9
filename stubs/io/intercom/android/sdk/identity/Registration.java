// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk-base, not served here).
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
