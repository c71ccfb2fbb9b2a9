// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served here).
// The token is made once per install, kept in the app's preferences, and stays the same until
// deleteToken(); no messages arrive.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;

    private final SharedPreferences preferences;

    private FirebaseMessaging(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            // The real SDK reaches the app through FirebaseApp; here the running Application is asked.
            Context context = android.app.ActivityThread.currentApplication();
            instance = new FirebaseMessaging(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        }
        return instance;
    }

    public Task<String> getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> deleteToken() {
        preferences.edit().remove(KEY_TOKEN).apply();
        return Tasks.forResult(null);
    }
}
