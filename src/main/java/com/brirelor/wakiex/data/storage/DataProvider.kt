/*
 * Keeps the profile, takeoff status and paid features in memory and persists them as JSON strings
 * in a private SharedPreferences file, loading each lazily on first read through DataHolder. At
 * construction, a stored version number is compared with PROFILE_VERSION, and a mismatch wipes the
 * persisted holders so data saved in an older shape is not parsed. The moderation action
 * dictionary lives only in memory, and the pinned preset topic is only written here. Preference
 * access locks the preferences object, and results are wrapped in Observable.just.
 */
package com.brirelor.wakiex.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import rx.Observable

class DataProvider(context: Context, private val gson: Gson) : IDataProvider {

    companion object {
        private const val PREFS_FILE = "data_storage"

        private const val KEY_PROFILE = "profile"
        private const val KEY_PROFILE_VERSION = "profile_version"
        private const val KEY_TAKEOFF = "takeoff"
        private const val KEY_PAID_FEATURES = "paid_features"
        private const val KEY_PINNED_PRESET = "pinned_preset"

        private const val PROFILE_VERSION = 320
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    private val profileHolder: DataHolder<Profile> = DataHolder(preferences, KEY_PROFILE, gson, Profile::class.java)
    private val takeoffStatusHolder: DataHolder<TakeoffStatus> = DataHolder(preferences, KEY_TAKEOFF, gson, TakeoffStatus::class.java)
    private val paidFeaturesHolder: DataHolder<PaidFeatures> = DataHolder(preferences, KEY_PAID_FEATURES, gson, PaidFeatures::class.java)

    /**
     * Runs after the holder fields above, since Kotlin initializes in declaration order. A version
     * of -1 means none was ever stored, so nothing is erased and only the current number is
     * written. A stored 310 against 320 erases the three holders first. The pinned preset entry is
     * not erased here.
     */
    init {
        val version = synchronized(preferences) {
            preferences.getInt(KEY_PROFILE_VERSION, -1)
        }
        if (version != PROFILE_VERSION) {
            if (version >= 0) {
                profileHolder.erase()
                takeoffStatusHolder.erase()
                paidFeaturesHolder.erase()
            }

            synchronized(preferences) {
                preferences.edit().putInt(KEY_PROFILE_VERSION, PROFILE_VERSION).apply()
            }
        }
    }

    override fun getProfile(): Observable<Profile> = profileHolder.get()

    override fun saveProfile(profile: Profile): Observable<Void> {
        return profileHolder.set(profile).map { null }
    }

    override fun getTakeoffStatus(): Observable<TakeoffStatus> = takeoffStatusHolder.get()

    override fun saveTakeoffStatus(status: TakeoffStatus): Observable<TakeoffStatus> {
        // Removes the profile and paidfeatures members from the stored JSON only; the in-memory
        // copy returned keeps the full object. The null check matters because saving null passes a
        // JsonNull tree.
        return takeoffStatusHolder.set(status) { jsonElement ->
            if (!jsonElement.isJsonNull && jsonElement.isJsonObject) {
                jsonElement.asJsonObject.remove("profile")
                jsonElement.asJsonObject.remove("paidfeatures")
            }
        }
    }

    override fun getPaidFeatures(): Observable<PaidFeatures> = paidFeaturesHolder.get()

    override fun savePaidFeatures(paidFeatures: PaidFeatures): Observable<PaidFeatures> {
        return paidFeaturesHolder.set(paidFeatures)
    }

    private var moderationActionDictionary: Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>? = null

    override fun getModeratorActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>?> {
        synchronized(this) {
            return Observable.just(moderationActionDictionary)
        }
    }

    override fun setModeratorActionDictionary(dictionary: Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>) {
        synchronized(this) {
            this.moderationActionDictionary = dictionary
        }
    }

    override fun savePinnedPresetTopic(topic: PinnedPresetTopic?): Observable<PinnedPresetTopic> {
        synchronized(preferences) {
            // A null topic serializes to the text null. A failure stores a null string, which
            // SharedPreferences treats as removing the key.
            val json: String? = try {
                gson.toJson(topic)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

            preferences.edit().putString(KEY_PINNED_PRESET, json).apply()
        }

        return Observable.just(topic)
    }

    override fun clear(): Observable<Void> {
        profileHolder.erase()
        takeoffStatusHolder.erase()
        paidFeaturesHolder.erase()

        synchronized(preferences) {
            // Clears every key, including the pinned preset, then writes the version back so the
            // next construction sees a match and erases nothing. The in-memory moderation
            // dictionary is left as is.
            preferences.edit().clear().putInt(KEY_PROFILE_VERSION, PROFILE_VERSION).apply()
        }

        return Observable.just(null)
    }

    private class DataHolder<T>(
            private val preferences: SharedPreferences,
            private val prefKey: String,
            private val gson: Gson,
            private val clazz: Class<T>
    ) {
        /**
         * Null means not loaded yet or nothing stored, so get retries the read on each call until
         * a value is found.
         */
        @Volatile private var data: T? = null

        fun get(): Observable<T> {
            synchronized(preferences) {
                if (data == null) initFromPrefs()
                return Observable.just(data)
            }
        }

        fun set(data: T?, jsonMapper: ((JsonElement) -> Unit)? = null): Observable<T> {
            synchronized(preferences) {
                // The in-memory value is replaced before writing, so even when serialization
                // fails, the new value is kept and returned for this run.
                this.data = data

                try {
                    writeToPrefs(data, jsonMapper)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CrashlyticsUtils.logException(RuntimeException("Can't serialize $prefKey object: $data", e))
                }

                return Observable.just(data)
            }
        }

        fun erase() {
            synchronized(preferences) {
                data = null
                writeToPrefs(null, null)
            }
        }

        private fun writeToPrefs(data: T?, jsonMapper: ((JsonElement) -> Unit)?) {
            // Erasing passes null, which Gson turns into a JsonNull tree whose text is null; that
            // string is stored rather than removing the key.
            val json: JsonElement? = gson.toJsonTree(data)
            if (json != null && jsonMapper != null) {
                jsonMapper.invoke(json)
            }

            preferences.edit().putString(prefKey, json?.toString()).apply()
        }

        private fun initFromPrefs() {
            val value = preferences.getString(prefKey, null)
            // Missing or empty text leaves data null. The stored text null parses back to null
            // too, so an erased entry reads as null, and a parse failure is logged and also leaves
            // data null.
            if (value == null || value.isEmpty()) return

            try {
                data = gson.fromJson(value, clazz)
            } catch (ex: Exception) {
                ex.printStackTrace()

                CrashlyticsUtils.logException(RuntimeException("Can't parse stored $prefKey value: $value", ex))
            }
        }
    }
}
