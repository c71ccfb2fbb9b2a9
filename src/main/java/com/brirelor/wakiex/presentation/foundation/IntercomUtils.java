/*
 * Wraps the Intercom messaging SDK in static calls: set it up with the application, register or
 * reset the current user, push profile fields as user attributes, and toggle the in-app launcher
 * or open the messenger. Every method other than initIntercom goes through Intercom.client(), so
 * initIntercom must run first. updateUser turns a Profile and the feed preference into named
 * attributes, and createUser calls it after registering the profile id.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.app.Application;

import com.brirelor.wakiex.domain.model.users.UserRole;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

public class IntercomUtils {

    public static void initIntercom(Application app) {
        Intercom.initialize(app, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }

    public static void resetUser() {
        Intercom.client().reset();
    }

    public static void createAnonymousUserIfNeeded() {
        Intercom.client().registerUnidentifiedUser();
    }

    public static void createUser(Profile profile, AppPreferences appPreferences) {
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(profile.getId()));
        updateUser(profile, appPreferences);
        Intercom.client().registerUnidentifiedUser();
    }

    public static void updateUser(Profile profile, AppPreferences appPreferences) {
        UserAttributes.Builder uaBuilder = new UserAttributes.Builder().withName(profile.getName());

        // Only the English title of the first language is sent as language_native. A null or empty
        // list leaves the attribute out of this update rather than sending a value.
        if (profile.getLanguages() != null && !profile.getLanguages().isEmpty()) {
            uaBuilder.withCustomAttribute("language_native", profile.getLanguages().get(0).getTitleEn());
        }

        // A missing gender sends gender as null. A gender other than FEMALE or MALE also ends up
        // null through the default branch.
        if (profile.getGender() == null) {
            uaBuilder.withCustomAttribute("gender", null);
        } else {
            String gender = null;
            switch (profile.getGender()) {
                case FEMALE:
                    gender = "Female";
                    break;
                case MALE:
                    gender = "Male";
                    break;
                default:
                    break;
            }

            uaBuilder.withCustomAttribute("gender", gender);
        }

        // A missing rating is sent as 0f, the same value a real zero rating would send.
        if (profile.getRating() == null) uaBuilder.withCustomAttribute("rating", 0f);
        else uaBuilder.withCustomAttribute("rating", profile.getRating().getValue());

        uaBuilder.withCustomAttribute("is_peboless", appPreferences.isPebolessFeed());

        // Null roles send an empty string. Otherwise each role's lower-cased toString is joined
        // with commas and null entries are skipped, so roles whose toString values are A, null and
        // B produce "a,b".
        if (profile.getRoles() == null) {
            uaBuilder.withCustomAttribute("user_roles", "");
        } else {
            StringBuilder roles = new StringBuilder();
            for (UserRole role : profile.getRoles()) {
                if (role == null) continue;
                if (roles.length() > 0) roles.append(",");
                roles.append(role.toString().toLowerCase());
            }
            uaBuilder.withCustomAttribute("user_roles", roles.toString());
        }

        Intercom.client().updateUser(uaBuilder.build());
    }

    /**
     * showLauncher and hideLauncher only switch in-app message visibility between VISIBLE and
     * GONE.
     */
    public static void showLauncher() {
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
    }

    public static void hideLauncher() {
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
    }

    public static void openMessenger() {
        Intercom.client().displayMessenger();
    }

}
