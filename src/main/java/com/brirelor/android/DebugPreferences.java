/*
 * Stores a single debug flag in a private SharedPreferences file named debug-prefs, read and
 * written under the x-debug-enabled key.
 */
package com.brirelor.android;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/***
 * The DebugPreferences is a helper class for accessing a variety of debug preferences
 */
@Singleton
public class DebugPreferences {
    private SharedPreferences preferences;
    private Context context;

    @Inject
    public DebugPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("debug-prefs", Context.MODE_PRIVATE);
    }

    public boolean isDebugEnabled() {
        // Returns false until setDebugEnabled has stored a value.
        return preferences.getBoolean("x-debug-enabled", false);
    }

    public void setDebugEnabled(boolean isDebugEnabled) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following isDebugEnabled call already sees the new value.
        preferences.edit().putBoolean("x-debug-enabled", isDebugEnabled).apply();
    }
}
