/*
 * Supplies client identity and locale values for websocket connections: a persisted device id, an
 * Accept-Language string, a country code and a user-agent. Most values are computed lazily once
 * per instance. The language string is rebuilt on every read, so it follows locale changes. The
 * device id is read from private preferences and, on first use, derived from device identifiers
 * and stored there.
 */
package com.brirelor.wakiex.data.foundation

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.UUID

@SuppressLint("HardwareIds")
class WsSettings(private val ctx: Context,
                 private val telephonyManager: TelephonyManager) {

    val deviceId: String by lazy { populateDeviceId(ctx, telephonyManager) }

    val httpAcceptLanguage: String
        get() = buildHttpAcceptLanguageString()

    /**
     * The SIM country wins; otherwise the configuration locale's country is used, lowercased, so
     * "US" becomes "us".
     */
    val countryCode: String by lazy {
        simCountry ?: ctx.resources.configuration.locale.country.lowercase(Locale.US)
    }

    val simCountry: String? by lazy {
        telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
    }

    private val networkCountry: String? by lazy {
        telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
    }

    val userAgent: String by lazy {
        "Wizdom/6.27.0; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}"
    }

    /**
     * This is initialized during construction, before any lazy delegate can be read, so
     * populateDeviceId always finds it set.
     */
    private val prefs: SharedPreferences = ctx.getSharedPreferences("ws-prefs", Context.MODE_PRIVATE)

    @SuppressLint("BuildSerial")
    private fun populateDeviceId(context: Context, telephonyManager: TelephonyManager): String {
        var deviceId: String? = prefs.getString("device-id", null)
        if (deviceId == null) {
            synchronized(WsSettings::class.java) {
                var serial: String? = Settings.Secure
                        .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                // Known broken ANDROID_ID shared by many devices
                if ("9774d56d682e549c" == serial) {
                    @Suppress("DEPRECATION")
                    serial = telephonyManager.deviceId ?: Build.SERIAL
                }
                try {
                    // A known serial maps to a name-based UUID, so the same input always yields
                    // the same id; with no serial, a random UUID is stored instead.
                    deviceId = (serial?.let {
                        UUID.nameUUIDFromBytes(it.toByteArray(charset("utf8")))
                    } ?: UUID.randomUUID()).toString()
                    prefs.edit().putString("device-id", deviceId).apply()
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException(e)
                }
            }
        }
        return deviceId!!
    }

    private fun buildHttpAcceptLanguageString(): String {
        val languages = mutableListOf<String>()
        val locales = ctx.resources.configuration.locales
        for (i in 0 until locales.size()) {
            val tag = locales.get(i).toLanguageTag()
            languages.add(tag)
        }
        // With joinToString's default separator, two locales give for example "en-US, fr-FR".
        return languages.joinToString { removeUnsupportedChars(it) }
    }

    /**
     * Keeps only printable ASCII chars between 0x20 and 0x7E.
     */
    private fun removeUnsupportedChars(string: String): String {
        return string.toCharArray()
                .filter { it.toInt() > 0x1f && it.toInt() < 0x7f }
                .joinToString("")
    }
}
