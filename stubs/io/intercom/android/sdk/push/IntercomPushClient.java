// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk-base, not served here).
// Intercom pushes carry "receiver" = "intercom_sdk"; handling one does nothing here.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.os.Bundle;

public class IntercomPushClient {
    public boolean isIntercomPush(Bundle message) {
        return "intercom_sdk".equals(message.getString("receiver"));
    }

    public void handlePush(Application application, Bundle message) {
    }
}
