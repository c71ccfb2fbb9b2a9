/*
 * Holds the network settings kept in the private network_prefs SharedPreferences: the current
 * domain and the environment. The domain comes from a recently saved value or else the default.
 * Release builds fix the environment at PROD, while debug builds read it from preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.brirelor.wakiex.domain.NetworkSettings.Environment

class EnvironmentConfig(
    context: Context,
    @JvmField val debugBuild: Boolean
) {
    @JvmField
    val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("network_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Declared after preferencesLazy, so getSavedDomain can read preferences while the object is
     * being built.
     */
    @JvmField
    var domain: String = getSavedDomain() ?: "app.example"

    val environment: Environment get() {
        // A missing or unknown saved name falls back to TEST.
        if (debugBuild) {
            val envName = preferences.getString("pref_current_env", null)
            for (env in Environment.entries) {
                if (env.name == envName) {
                    return env
                }
            }
            return Environment.TEST
        } else {
            return Environment.PROD
        }
    }

    val preferences: SharedPreferences
        get() = preferencesLazy.value as SharedPreferences

    // A saved domain is only used for three days after it was stored.
    fun getSavedDomain(): String? {
        val domain = preferences.getString("pref_domain", null)
        if (domain != null && System.currentTimeMillis() - preferences.getLong("pref_last_save", 0L) < 259200000L) {
            return domain
        }
        return null
    }
}
