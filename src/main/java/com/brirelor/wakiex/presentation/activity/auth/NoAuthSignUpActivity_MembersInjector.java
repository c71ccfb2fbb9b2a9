/*
 * Assigns the injected AppPreferences directly to the activity's field. That field must stay
 * non-private for this assignment to compile.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import com.brirelor.wakiex.presentation.preferences.AppPreferences;

public final class NoAuthSignUpActivity_MembersInjector {

    public static void injectAppPreferences(NoAuthSignUpActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

}
