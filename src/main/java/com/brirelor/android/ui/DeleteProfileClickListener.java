/*
 * Handles a click on a settings preference by starting ProfileDeleteActivity from the host
 * activity of the fragment, and returns true so the click counts as handled.
 */
package com.brirelor.android.ui;

import android.preference.Preference;

class DeleteProfileClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    DeleteProfileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        ProfileDeleteActivity.start(this.fragment.getActivity());
        return true;
    }
}
