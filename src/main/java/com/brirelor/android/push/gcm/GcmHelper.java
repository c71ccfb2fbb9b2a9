package com.brirelor.android.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.brirelor.android.R;
import com.brirelor.android.model.requests.SaveTokenRequest;
import com.brirelor.android.network.BrirelorApi;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Keeps this device's GCM registration token and hands it to the server. The token is kept in the
 * shared preferences; a reset forgets it, so the next registration asks GCM for a new one.
 */
@Singleton
public class GcmHelper {
    private static final String PREF_TOKEN = "gcm-token";

    private final Context context;
    private final GoogleCloudMessaging gcm;
    private final SharedPreferences preferences;
    private final BrirelorApi api;

    @Inject
    public GcmHelper(Context context, GoogleCloudMessaging gcm, SharedPreferences preferences, BrirelorApi api) {
        this.context = context;
        this.gcm = gcm;
        this.preferences = preferences;
        this.api = api;
    }

    /**
     * Registers with GCM and sends the token to the server, on a background thread. Without force
     * nothing happens while a token is kept.
     */
    public void registerDevice(final boolean force) {
        if (!force && preferences.getString(PREF_TOKEN, null) != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String token = gcm.register(context.getString(R.string.gcm_defaultSenderId));
                    api.saveToken(new SaveTokenRequest(token));
                    preferences.edit().putString(PREF_TOKEN, token).apply();
                } catch (IOException | RuntimeException e) {
                    Timber.w(e, "GCM registration failed");
                }
            }
        }, "gcm-register").start();
    }

    public void resetToken() {
        preferences.edit().remove(PREF_TOKEN).apply();
    }

    /** Debug menu: registers again from scratch. */
    public void runDebugAction() {
        resetToken();
        registerDevice(true);
    }
}
