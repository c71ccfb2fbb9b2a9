/*
 * Keeps the auth token in a private SharedPreferences file, reading and writing it under the
 * instance lock; the user counts as logged in while a token is stored.
 */
package com.brirelor.wakiex.data.storage

import android.content.Context
import android.content.SharedPreferences

class AuthTokenProvider(ctx: Context) {

    companion object {
        private const val PREFS_FILE = "auth_prefs"

        private const val KEY_AUTH_TOKEN = "auth_token_key"
    }

    private val prefs: SharedPreferences = ctx.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    @Synchronized
    fun isLoggedIn(): Boolean {
        return get() != null
    }

    @Synchronized
    fun set(token: String) {
        // commit() writes synchronously, so the change is on disk when set returns.
        prefs.edit().putString(KEY_AUTH_TOKEN, token).commit()
    }

    @Synchronized
    fun get() = prefs.getString(KEY_AUTH_TOKEN, null)

    @Synchronized
    fun clear() {
        prefs.edit().remove(KEY_AUTH_TOKEN).commit()
    }
}
