/*
 * Registers the prefs_theme SharedPreferences file with Android backup under the helper key
 * theme_prefs; this agent adds no other file.
 */
package com.brirelor.wakiex.presentation.helper;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public final class PrefsBackupAgent extends BackupAgentHelper {

    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, "prefs_theme");
        addHelper("theme_prefs", helper);
    }
}
