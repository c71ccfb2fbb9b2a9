/*
 * Persists one named HtmlTemplatesData in a private SharedPreferences file, with the data stored
 * as Gson JSON next to its name. Every read and write locks on the preferences object, so within
 * this instance a reader never sees the name from one write paired with data from another.
 */
package com.brirelor.wakiex.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData

class HtmlTemplatesProvider(
    context: Context,
    private val gson: Gson
) : IHtmlTemplatesProvider {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getName(): String? = synchronized(preferences) {
        preferences.getString(KEY_NAME, null)
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, because
     * any Throwable from Gson is swallowed.
     */
    override fun getHtmlTemplatesData(): HtmlTemplatesData? = synchronized(preferences) {
        val value = preferences.getString(KEY_HTML_TEMPLATES_DATA, null)
        if (value != null) {
            try {
                return@synchronized gson.fromJson(value, HtmlTemplatesData::class.java)
            } catch (t: Throwable) {
                // do nothing
            }
        }
        return null
    }

    override fun setHtmlTemplatesData(name: String, htmlTemplatesData: HtmlTemplatesData) {
        synchronized(preferences) {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a later get already sees both new keys.
            preferences.edit()
                .putString(KEY_NAME, name)
                .putString(KEY_HTML_TEMPLATES_DATA, gson.toJson(htmlTemplatesData))
                .apply()
        }
    }

    override fun clear() = synchronized(preferences) {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "templates_storage"
        private const val KEY_NAME = "name"
        private const val KEY_HTML_TEMPLATES_DATA = "templates_data"
    }
}
