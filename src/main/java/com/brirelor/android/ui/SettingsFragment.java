/*
 * Shows the settings preference screen: logout and delete-profile actions, plus a switch for
 * storing records whose checked state is the inverse of the server's records-privacy flag. Each
 * resume registers the fragment on the event bus and asks ProfileController to load the settings.
 * A change to the switch sends an update, then disables the switch and shows progress until a
 * SettingsReadEvent or SettingsUpdatedEvent re-enables it. The previously stored value is
 * remembered so that a failed update can roll the switch back.
 */
package com.brirelor.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.SettingsReadEvent;
import com.brirelor.android.events.SettingsUpdatedEvent;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.model.activity.Settings;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
    @Inject Bus bus;
    @Inject SharedPreferences prefs;
    @Inject ProfileController controller;
    @Inject Analytics analytics;

    /**
     * Stored privacy preference as read just before an update is sent; onSettingsUpdated puts the
     * switch back to this value when the update fails.
     */
    private boolean savedRecordsPrivacy;
    /**
     * True only while initRecordsPreference replays the stored value through onPreferenceChange,
     * so that the replay sends no update to the server.
     */
    private boolean initializing;

    @Override
    public void onCreate(Bundle savedInstanceStateIsValue) {
        super.onCreate(savedInstanceStateIsValue);
        // Fills the @Inject fields (bus, prefs, controller, analytics); this must happen before
        // the listeners below can use analytics.
        BrirelorApp.getInstance().injectObject(this);
        addPreferencesFromResource(R.xml.settings);

        findPreference(getString(R.string.settings_logout_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                analytics.trackSettings("logout");

                BrirelorApp.getInstance().clearUserData();
                LaunchedNoAuthActivity.start(getActivity());
                return true;
            }
        });

        findPreference(getString(R.string.settings_delete_profile_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ProfileDeleteActivity.start(getActivity());
                return true;
            }
        });

        Preference recordsPref = findPreference(getString(R.string.settings_records_privacy_key));
        initRecordsPreference(recordsPref);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // The privacy key is absent from SharedPreferences until the preference has been written,
        // so its absence counts as never changed. That flag goes to loadSettings, and in that case
        // the switch stays disabled until onSettingsRead re-enables it.
        boolean neverChanged = !prefs.contains(getString(R.string.settings_records_privacy_key));
        controller.loadSettings(neverChanged);
        if (neverChanged) {
            findPreference(getString(R.string.settings_records_privacy_key)).setEnabled(false);
        }
    }

    @Override
    public void onPause() {
        // Paired with the register call in onResume, so bus events posted while the fragment is
        // paused are not delivered to it.
        bus.unregister(this);
        super.onPause();
    }

    public void setProgressBarVisible(boolean visible) {
        // getActivity() returns null once the fragment is detached, and the progress call is
        // skipped then.
        Activity activity = getActivity();
        if (activity != null) activity.setProgressBarVisibility(visible);
    }

    private void initRecordsPreference(Preference recordsPref) {
        initializing = true;
        recordsPref.setOnPreferenceChangeListener(this);
        // Runs the change handler once with the stored value (false when absent); because
        // initializing is set, the handler only returns true.
        onPreferenceChange(recordsPref, prefs.getBoolean(recordsPref.getKey(), false));
        initializing = false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValueIsValue) {
        // Only a user change to the privacy key sends an update. Other keys and the initial replay
        // fall through to return true, which lets the preference keep the new value.
        if (!initializing && preference.getKey().equals(getString(R.string.settings_records_privacy_key))) {
            // The change listener runs before the preference persists newValue, so this still
            // reads the previous stored value.
            savedRecordsPrivacy = prefs.getBoolean(getString(R.string.settings_records_privacy_key), false);
            Boolean newValue = (Boolean) newValueIsValue;
            // records privacy is the inverse of the checked state: storing records on <-> privacy off
            controller.updateSettings(new Settings(!newValue));
            // The switch stays disabled until one of the bus callbacks below re-enables it.
            preference.setEnabled(false);
            setProgressBarVisible(true);
        }
        return true;
    }

    @Subscribe
    public void onSettingsRead(SettingsReadEvent event) {
        Preference recordsPref = findPreference(getString(R.string.settings_records_privacy_key));
        recordsPref.setEnabled(true);
        setProgressBarVisible(false);

        // On failure the switch is only re-enabled and keeps its current state. On success, for
        // example, a server privacy flag of true unchecks the switch.
        if (event.success) {
            boolean isRecordsPrivacyEnabled = event.settings.isRecordsPrivacyEnabled();
            // ugly hack: record privacy is enabled <-> records storing is disabled
            ((TwoStatePreference) recordsPref).setChecked(!isRecordsPrivacyEnabled);
        }
    }

    @Subscribe
    public void onSettingsUpdated(SettingsUpdatedEvent event) {
        Preference recordsPref = findPreference(getString(R.string.settings_records_privacy_key));
        recordsPref.setEnabled(true);
        setProgressBarVisible(false);
        // On failure the switch returns to the value saved before the update; for example, an
        // uncheck that fails restores savedRecordsPrivacy = true. On success the new state is
        // reported to analytics.
        if (!event.success) {
            ((TwoStatePreference) recordsPref).setChecked(savedRecordsPrivacy);
        }
        else {
            boolean isRecordsPrivacyEnabled = event.settings.isRecordsPrivacyEnabled();
            // ugly hack: record privacy is enabled <-> records storing is disabled
            analytics.trackSettings(isRecordsPrivacyEnabled ? "record_all_off" : "record_all_on");
        }
    }

}
