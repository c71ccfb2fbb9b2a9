/*
 * Extends FullUser with settings, params, contacts, deletion and ban flags, and the last boost
 * time and topic, giving Gson names to two fields. The Parcel constructor passes the whole read to
 * FullUser, and property initializers run after it, so every field declared here starts at null or
 * false. equals and hashCode look only at fields declared here, not at anything inherited from
 * FullUser. findContact and findLanguage search the contacts and inherited languages lists.
 */
package com.brirelor.wakiex.domain.model.users.profile

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.google.gson.annotations.SerializedName

class Profile : FullUser {

    var settings: ProfileSettings? = null

    var params: ProfileParams? = null

    @SerializedName(FIELD_WILL_BE_DELETED)
    var willBeDeleted: Boolean = false

    var contacts: List<ProfileContact>? = null

    var isPermBanned: Boolean = false

    @SerializedName("last_boost_updated")
    var lastBoostUpdatedTime: WDateTime? = null

    var lastBoostedTopicId: String? = null


    constructor(inParcel: Parcel) : super(inParcel)

    constructor(id: String) : super(id)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Profile

        if (willBeDeleted != other.willBeDeleted) return false
        if (isPermBanned != other.isPermBanned) return false
        if (settings != other.settings) return false
        if (params != other.params) return false
        if (contacts != other.contacts) return false
        if (lastBoostUpdatedTime != other.lastBoostUpdatedTime) return false
        if (lastBoostedTopicId != other.lastBoostedTopicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = willBeDeleted.hashCode()
        result = 31 * result + isPermBanned.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + (lastBoostUpdatedTime?.hashCode() ?: 0)
        result = 31 * result + (lastBoostedTopicId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profile(settings=$settings, params=$params, willBeDeleted=$willBeDeleted, " +
                "contacts=$contacts, isPermBanned=$isPermBanned, " +
                "lastBoostUpdatedTime=$lastBoostUpdatedTime, lastBoostedTopicId=$lastBoostedTopicId) ${super.toString()}"
    }

    /**
     * Returns the first contact of the given type, or null when contacts is null or has no match.
     */
    fun findContact(type: ProfileContactType): ProfileContact? {
        contacts?.forEach {
            if (it.type == type) return it
        }
        return null
    }

    /**
     * Tries four steps in order: an exact code match, then a NATIVE entry with code "en" or "ar",
     * then the entry matching params.topicDefaultLanguageCode, then the first entry. It returns
     * null only when languages is null or empty. For example, with [de NATIVE, en SPEAK] and code
     * "fr", step two fails because en is not NATIVE, so de is returned unless params names "en".
     */
    fun findLanguage(code: String?): UserLanguage? {
        return languages?.firstOrNull { it.code == code }
                ?: languages?.firstOrNull { it.level == UserLanguageLevel.NATIVE && it.code in arrayOf("en", "ar") }
                ?: languages?.firstOrNull { it.code == params?.topicDefaultLanguageCode }
                ?: languages?.getOrNull(0)
    }

    companion object {

        const val MIN_NAME_LENGTH = 2
        const val MAX_NAME_LENGTH = 30

        const val MAX_UPLOADING_AVATAR_SIZE = 1280
        const val MAX_UPLOADING_BACKGROUND_SIZE = 2688

        /**
         * This is also the SerializedName value on willBeDeleted, so changing it changes that annotation too.
         */
        const val FIELD_WILL_BE_DELETED = "will_be_deleted"

        /**
         * Rebuilds through the Parcel constructor, so only FullUser restores anything from the
         * Parcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel) = Profile(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
