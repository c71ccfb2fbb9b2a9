/*
 * Persists the user's dark-mode choice as an int in a private SharedPreferences file and reads it
 * back as a NightModeType. Saving also tells BackupManager that app data changed, so the setting
 * can be picked up by backup.
 */
package com.brirelor.wakiex.presentation.foundation

import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.helper.NightModeType

class NightModePrefs(private val context: Context) {

    /**
     * The preferences file is opened lazily, on first read or save.
     */
    private val colorThemePrefs: SharedPreferences by fastLazy {
        this.context.getSharedPreferences(PREFS_THEME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREFS_THEME = "prefs_theme"
        private const val PREF_DARK_MODE = "pref_dark_mode"
    }

    val nightMode: NightModeType
        get() {
            // With nothing stored, the default ordinal is 0 below Android 10 and 2 from Android 10
            // on. NightModeType.fromOrdinal decides which modes these are.
            val defaultOrdinal: Int =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) 0
                else 2
            val ordinal = colorThemePrefs.getInt(PREF_DARK_MODE, defaultOrdinal)
            return NightModeType.fromOrdinal(ordinal)
        }

    fun saveNightMode(nightMode: NightModeType) {
        // The stored value is the position in NightModeType.modes, so it reads back correctly only
        // while that list's order matches fromOrdinal. apply() writes asynchronously.
        colorThemePrefs
            .edit()
            .putInt(PREF_DARK_MODE, NightModeType.modes.indexOf(nightMode))
            .apply()

        BackupManager(context).dataChanged()
    }


}
