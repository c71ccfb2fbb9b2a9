/*
 * Static hooks run when the user logs in or out, keeping the API session and analytics user ids in
 * step with the stored profile. onLoggedIn marks the API session and tags Mint and
 * MobileAppTracker with the profile id and, when present, the Facebook id. onLoggedOut undoes
 * this: it marks the stored take-off response unauthenticated, drops the profile, ends the API
 * session and its cookies, closes any Facebook session and clears the analytics ids.
 */
package com.brirelor.android.auth;

import android.content.Context;
import android.util.Log;

import com.facebook.Session;
import com.mobileapptracker.MobileAppTracker;
import com.splunk.mint.Mint;
import com.brirelor.android.legacy.api.BrirelorAPI;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.profile.Profile;

/**
 * Helper class to tweak with login
 */
public class LoginHelper {

    private static final String TAG = LoginHelper.class.getSimpleName();

    @SuppressWarnings("ConstantConditions")
    public static void onLoggedIn(final Context context, final Preferences prefs) {
        Log.d(TAG, "onLoggedIn");

        final BrirelorAPI api = BrirelorAPI.getInstance(context);
        api.setSession(true, false);

        // Requires a profile to be stored already; getId is called on it without a null check.
        final Profile profile = prefs.getProfile();

        /** Analytics **/
        String identifier = String.valueOf(profile.getId());
        // The profile id, as a string, is the identifier given to Mint and to
        // MobileAppTracker as its user id.
        Mint.setUserIdentifier(identifier);
        MobileAppTracker.getInstance().setUserId(identifier);

        final String fbId = profile.getFbId();
        // Without a Facebook id the tracker's Facebook user id is left as it was.
        if (fbId != null)
        {
            MobileAppTracker.getInstance().setFacebookUserId(fbId);
        }
    }

    public static void onLoggedOut(final Context context, final Preferences prefs) {
        TakeOffResponse takeOffResponse = prefs.getTakeOffResponse();
        takeOffResponse.setAuthenticated(false);

        // The response is read, changed and written back so the cleared flag is kept in the stored
        // preferences.
        prefs.setTakeOffResponse(takeOffResponse);
        prefs.setProfile(null);

        final BrirelorAPI api = BrirelorAPI.getInstance(context);
        api.setSessionActive(false);
        api.clearCookies();

        final Session session = Session.getActiveSession();
        // With no active Facebook session there is nothing to close.
        if (session != null) {
            session.closeAndClearTokenInformation();
        }

        /** Analytics **/
        Mint.setUserIdentifier(null);
        MobileAppTracker.getInstance().setUserId(null);
        MobileAppTracker.getInstance().setFacebookUserId(null);
    }
}
