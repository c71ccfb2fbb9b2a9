/*
 * Tells whether a named SharedPreferences file holds any of a given set of keys, or any entry at
 * all, once the migration condition allows it. ALL_KEYS is matched by identity, so only that exact
 * set means every key; any other set is copied in its order.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceChecker(
        private val context: Context,
        private val prefsName: String,
        keys: Set<String>,
        private val condition: MigrationCondition,
        private val migration: PreferenceMigration
) {
    private val prefs: SharedPreferences by lazy(PrefsRequest(context, 4, prefsName))

    // null means that every stored key counts
    private val keys: LinkedHashSet<String>? =
            if (keys === Defaults.ALL_KEYS) null else LinkedHashSet(keys)

    suspend fun hasStoredPreferences(o: Any?): Boolean {
        // A failing condition returns before the lazy prefs are opened.
        if (!condition.shouldRun(o)) {
            return false
        }
        if (keys == null) {
            return prefs.all.isNotEmpty()
        }
        val preferences = prefs
        // For keys a and b with only b stored, the result is true.
        return keys.any { preferences.contains(it) }
    }
}
