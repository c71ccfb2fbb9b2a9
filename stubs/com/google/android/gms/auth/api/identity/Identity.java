// Stand-in for play-services-auth's Identity API (not served here): the phone-number hint answers
// as a device without Google Play services (the hint task fails with API_NOT_CONNECTED).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient();
    }
}
