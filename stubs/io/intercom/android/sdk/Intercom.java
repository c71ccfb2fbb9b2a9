// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk-base, not served here).
// The user and the messenger state are kept in memory; no messenger opens and nothing is sent.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static Intercom client;

    private Registration registration;
    private boolean unidentified;
    private UserAttributes attributes;
    private Visibility inAppMessageVisibility = Visibility.VISIBLE;

    public enum Visibility {
        GONE, VISIBLE
    }

    private Intercom() {
    }

    /**
     * application, apiKey and appId are ignored; only the first call creates the client.
     */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        this.unidentified = false;
    }

    public void registerUnidentifiedUser() {
        this.registration = null;
        this.unidentified = true;
    }

    public void updateUser(UserAttributes attributes) {
        this.attributes = attributes;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        this.inAppMessageVisibility = visibility;
    }

    public void displayMessenger() {
    }

    public void reset() {
        registration = null;
        unidentified = false;
        attributes = null;
    }
}
