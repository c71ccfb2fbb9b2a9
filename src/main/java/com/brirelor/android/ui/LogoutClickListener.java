/*
 * Logs the user out from a settings preference click. It records a "logout" analytics event,
 * clears the stored user data through the app singleton, then opens LaunchedNoAuthActivity from
 * the host activity of the fragment.
 */
package com.brirelor.android.ui;

import android.preference.Preference;

import com.brirelor.android.BrirelorApp;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;

class LogoutClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        this.fragment.analytics.trackSettings("logout");
        BrirelorApp.getInstance().clearUserData();
        LaunchedNoAuthActivity.start(this.fragment.getActivity());
        // Returning true marks the click as consumed.
        return true;
    }
}
