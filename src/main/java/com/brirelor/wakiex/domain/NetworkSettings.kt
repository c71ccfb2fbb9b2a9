/*
 * Builds the backend host URLs by putting the current domain into the URL templates of the active
 * environment. The domain starts as the stored value, if it was saved less than three days ago, or
 * else as the built-in default, and can then be changed in memory. Debug builds take the
 * environment from a stored name, while release builds always use PROD. All stored values live in
 * one private preferences file, which is opened on first use.
 */
package com.brirelor.wakiex.domain

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class NetworkSettings(context: Context, private val isDebug: Boolean) {

    enum class Environment(
        private val title: String,
        internal val wsHost: String,
        internal val attachmentsHost: String,
        internal val pusherHost: String,
        internal val restApiHost: String,
        internal val serviceStatusHost: String,
        internal val bytesunGameId: Long
    ) {
        PROD(
            title = "Brirelor Production",
            wsHost = "wss://wizdom.%1\$s/v2/",
            attachmentsHost = "https://attachments-wizdom.%1\$s",
            pusherHost = "https://pusher.%1\$s",
            restApiHost = "https://wizdom.%1\$s",
            serviceStatusHost = "https://status.%1\$s",
            bytesunGameId = 3749664670L
        ),
        TEST(
            title = "Brirelor Test",
            wsHost = "wss://octopus-test-wizdom.%1\$s/v2/",
            attachmentsHost = "https://attachments-test-wizdom.%1\$s",
            pusherHost = "https://pusher-test-wizdom.%1\$s",
            restApiHost = "https://octopus-test-wizdom.%1\$s",
            serviceStatusHost = "https://status.%1\$s",
            bytesunGameId = 6406257127L
        );

        companion object {
            fun from(name: String?): Environment {
                // Matches the constant name exactly, so null or an unknown name such as "prod"
                // falls back to TEST.
                return values().firstOrNull { it.name == name } ?: TEST
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "network_prefs"
        private const val KEY_ENV = "pref_current_env"
        private const val KEY_DOMAIN = "pref_domain"
        private const val KEY_DOMAIN_LAST_SAVE = "pref_last_save"

        private const val DEFAULT_DOMAIN = "chatapp.example"
        /**
         * Equals 259,200,000 ms, which fits in an Int.
         */
        private const val DOMAIN_LIFETIME = 3 * 24 * 60 * 60 * 1000 // 3 days
    }

    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    /**
     * Read once at construction, so later assignments stay in memory until saveDomainIfNeeded
     * stores them.
     */
    var currentDomain = savedDomain ?: DEFAULT_DOMAIN
    val currentEnvironment: Environment
        get() = if (isDebug) {
            Environment.from(prefs.getString(KEY_ENV, null))
        } else {
            Environment.PROD
        }

    var savedDomain: String?
        get() {
            val domain = prefs.getString(KEY_DOMAIN, null)
            // A stored domain only counts while less than DOMAIN_LIFETIME has passed since its
            // timestamp, so a value written at time T reads as null from T + 259,200,000 ms on.
            if (domain == null || System.currentTimeMillis() - prefs.getLong(KEY_DOMAIN_LAST_SAVE, 0L) >= DOMAIN_LIFETIME) {
                return null
            }
            return domain
        }
        set(value) {
            prefs.edit()
                .putString(KEY_DOMAIN, value)
                .putLong(KEY_DOMAIN_LAST_SAVE, System.currentTimeMillis())
                .apply()
        }

    fun saveDomainIfNeeded() {
        // Writes only when nothing unexpired is stored, so the timestamp is not refreshed and the
        // lifetime runs from the first save.
        if (savedDomain == null) {
            savedDomain = currentDomain
        }
    }

    fun resetDomain() {
        // Storing null removes the domain key but still writes a new timestamp.
        savedDomain = null
        currentDomain = DEFAULT_DOMAIN
    }

    fun getWsHost(): String = String.format(Locale.US, currentEnvironment.wsHost, currentDomain)

    fun getAttachmentsHost(): String = String.format(Locale.US, currentEnvironment.attachmentsHost, currentDomain)

    fun getPusherHost(): String = String.format(Locale.US, currentEnvironment.pusherHost, currentDomain)

    fun getRestApiHost(): String = String.format(Locale.US, currentEnvironment.restApiHost, currentDomain)

    fun getServiceStatusHost(): String = String.format(Locale.US, currentEnvironment.serviceStatusHost, currentDomain)

    fun getBytesunGameId(): Long = currentEnvironment.bytesunGameId
}
