/*
 * Stores one auth token in a private SharedPreferences file, with save, read, presence check and
 * removal all working on a single key.
 */
package com.brirelor.android.auth;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Authentication token provider.
 */

@Singleton
public class AuthTokenProvider {

    private SharedPreferences prefs;

    @Inject
    public AuthTokenProvider(Context context) {
        this.prefs = context.getSharedPreferences("login-prefs", Context.MODE_PRIVATE);
    }

    public void saveAuthToken(final String token) {
        // apply writes to disk in the background, but getAuthToken sees the new value at once from
        // the in-memory copy.
        prefs.edit().putString("auth-token-key", token).apply();
    }

    public boolean hasAuthToken() {
        // Absence is signalled by the null default passed to getString.
        return getAuthToken() != null;
    }

    public String getAuthToken() {
        return prefs.getString("auth-token-key", null);
    }

    public void clearAuthToken() {
        prefs.edit().remove("auth-token-key").apply();
    }

}
