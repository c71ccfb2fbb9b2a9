/*
 * Keeps app-wide settings in a private SharedPreferences file named global-prefs: a stable device
 * id, one-time flags for splash screens, hints and the rate dialog, and the sets of invited or
 * rejected local contacts. The device id is built lazily on the first getDeviceId call, derived
 * from a platform identifier when one is available, and persisted so later runs reuse it. Flag
 * getters return defaults until their setter writes, and clearSplashFlags removes most flags at
 * once.
 */
package com.brirelor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/***
 * The GlobalPreferences is a helper class for accessing a variety of global preferences
 */
@Singleton
public class GlobalPreferences {

    /**
     * Shared defaults that getStringSet returns when a key is absent; the getters copy the result,
     * so these sets are never handed to callers.
     */
    private static final HashSet<String> EMPTY_INVITED_CONTACTS = new HashSet<String>();
    private static final HashSet<String> EMPTY_REJECTED_CONTACTS = new HashSet<String>();

    private Context context;
    private SharedPreferences preferences;
    private TelephonyManager telephonyManager;
    private String deviceId;

    @Inject
    public GlobalPreferences(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
        preferences = context.getSharedPreferences("global-prefs", Context.MODE_PRIVATE);
    }

    private String loadOrCreateDeviceId(Context c, TelephonyManager telephonyManager) {
        // The first read is unlocked, so the common case, where an id is already stored, skips
        // synchronization.
        String result = preferences.getString("device-id", null);
        if (result == null) {
            synchronized (GlobalPreferences.class) {
                // Re-read under the class lock: another thread may have stored an id between the
                // first read and acquiring the lock, and returning that id keeps both threads on
                // the same value.
                result = preferences.getString("device-id", null);
                if (result != null) {
                    return result;
                }
                String kernelId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
                // For this fixed ANDROID_ID value fall back to the telephony device id, then the serial
                if ("9774d56d682e549c".equals(kernelId)) {
                    kernelId = telephonyManager.getDeviceId();
                    if (kernelId == null) {
                        kernelId = Build.SERIAL;
                    }
                }
                final UUID uuid;
                try {
                    // nameUUIDFromBytes is deterministic, so the same source id always yields the
                    // same UUID string; clearing global-prefs and recomputing on the same device
                    // gives back the previous id. Only when every source is null is a random UUID
                    // used, and that one changes if the stored value is lost.
                    uuid = kernelId != null ? UUID.nameUUIDFromBytes(kernelId.getBytes("utf8"))
                            : UUID.randomUUID();
                    result = uuid.toString();
                    // apply makes the value visible at once to other readers of preferences, which
                    // the locked re-read relies on.
                    preferences.edit().putString("device-id", result).apply();
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return result;
    }

    public String getDeviceId() {
        // Not synchronized: two threads may both call loadOrCreateDeviceId, but the locked re-read
        // makes them agree on one id.
        if (deviceId == null) {
            deviceId = loadOrCreateDeviceId(context, telephonyManager);
        }
        return deviceId;
    }

    public void clearSplashFlags() {
        // Removing these keys restores their defaults: the was-* flags read false again,
        // show-turnoff-voicemail-splash and show-rate-app-dialog read true, and both contact sets
        // read empty. was-rated-locally-shown and device-id are not removed and survive.
        preferences.edit().remove("was-set-alarm-splash-shown")
                .remove("was-sms-invite-splash-shown")
                .remove("show-turnoff-voicemail-splash")
                .remove("show-rate-app-dialog")
                .remove("was-english-only-hint-shown")
                .remove("was-first-alarm-hint-shown")
                .remove("was-recurring-alarm-hint-shown")
                .remove("invited-local-contacts")
                .remove("rejected-local-contacts")
                .apply();
    }

    public boolean wasSetAlarmSplashShown() {
        return preferences.getBoolean("was-set-alarm-splash-shown", false);
    }

    public void setAlarmSplashShown() {
        preferences.edit().putBoolean("was-set-alarm-splash-shown", true).apply();
    }

    public boolean wasSmsInviteSplashShown() {
        return preferences.getBoolean("was-sms-invite-splash-shown", false);
    }

    public void setSmsInviteSplashShown() {
        preferences.edit().putBoolean("was-sms-invite-splash-shown", true).apply();
    }

    public boolean showTurnoffVoicemailSplash() {
        return preferences.getBoolean("show-turnoff-voicemail-splash", true);
    }

    public void setTurnoffVoicemailSplash(boolean showTurnoffVoicemailSplash) {
        preferences.edit().putBoolean("show-turnoff-voicemail-splash", showTurnoffVoicemailSplash).apply();
    }

    public boolean showRateAppDialog() {
        return preferences.getBoolean("show-rate-app-dialog", true);
    }

    public void hideRateAppDialog() {
        preferences.edit().putBoolean("show-rate-app-dialog", false).apply();
    }

    public boolean wasRatedLocallyShown() {
        return preferences.getBoolean("was-rated-locally-shown", false);
    }

    public void setRatedLocallyShown() {
        preferences.edit().putBoolean("was-rated-locally-shown", true).apply();
    }

    public boolean wasEnglishOnlyHintShown() {
        return preferences.getBoolean("was-english-only-hint-shown", false);
    }

    public void setEnglishOnlyHintShown() {
        preferences.edit().putBoolean("was-english-only-hint-shown", true).apply();
    }

    public boolean wasFirstAlarmHintShown() {
        return preferences.getBoolean("was-first-alarm-hint-shown", false);
    }

    public void setFirstAlarmHintShown() {
        preferences.edit().putBoolean("was-first-alarm-hint-shown", true).apply();
    }

    public boolean wasRecurringAlarmHintShown() {
        return preferences.getBoolean("was-recurring-alarm-hint-shown", false);
    }

    public void setRecurringAlarmHintShown() {
        preferences.edit().putBoolean("was-recurring-alarm-hint-shown", true).apply();
    }

    public Set<String> getInvitedLocalContacts() {
        Set<String> results = preferences.getStringSet("invited-local-contacts", EMPTY_INVITED_CONTACTS);
        // The copy lets callers modify the result, since SharedPreferences requires that the set
        // it returns is not modified.
        return new HashSet<String>(results);
    }

    public void setInvitedLocalContacts(Set<String> invitedContacts) {
        // The passed set replaces the stored one; to add a contact, read it with
        // getInvitedLocalContacts, add to it, then write it back.
        preferences.edit().putStringSet("invited-local-contacts", invitedContacts).apply();
    }

    public Set<String> getRejectedLocalContacts() {
        Set<String> results = preferences.getStringSet("rejected-local-contacts", EMPTY_REJECTED_CONTACTS);
        return new HashSet<String>(results);
    }

    public void setRejectedLocalContacts(Set<String> rejectedContacts) {
        preferences.edit().putStringSet("rejected-local-contacts", rejectedContacts).apply();
    }
}
