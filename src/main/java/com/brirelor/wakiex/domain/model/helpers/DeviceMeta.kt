/*
 * Every value is read once, when the object is built from a Context. Missing build strings become
 * empty rather than null, so only udid and appVersion can be null.
 */
package com.brirelor.wakiex.domain.model.helpers

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.Locale

/**
 * Describes this device to the server (sent as device_meta with auth and sign-up requests).
 */
class DeviceMeta(context: Context) {
    val udid: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val platform = "android"
    val osVersion: String = Build.VERSION.RELEASE ?: ""
    val manufacturer: String = Build.MANUFACTURER ?: ""
    val model: String = Build.MODEL ?: ""
    val language: String = Locale.getDefault().language
    /**
     * If the package lookup throws, appVersion is left null and construction does not fail.
     */
    val appVersion: String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}
