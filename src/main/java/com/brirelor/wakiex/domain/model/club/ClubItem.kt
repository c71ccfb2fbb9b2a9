/*
 * Holds one club's listing data and carries it between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. ClubItemExtended relies on this, because it appends its own fields after this
 * class's block. Equality and hashing cover every constructor field. The avatar helpers expand a
 * size placeholder in the avatar template.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime

/**
 * The class is open so subclasses can extend the parcel layout. userClub is the only reassignable
 * field, and it takes part in equals and hashCode, so reassigning it changes the hash.
 */
open class ClubItem(
        override val id: String,
        val title: String,
        val url: String,
        val type: ClubType,
        val avatar: String?,
        val language: Language,
        val created: WDateTime,
        val stats: ClubStats,
        var userClub: UserClub?,
        val updated: WDateTime?,
        val canBePromoted: Boolean?,
        val promotionTarget: ClubPromotionTarget?
) : Entity, Parcelable {

    val isPrivate: Boolean
        get() = (type == ClubType.PRIVATE)

    val isPublic: Boolean
        get() = (type == ClubType.PUBLIC)

    /**
     * Puts the pixel size into every "{size}" placeholder: the template a/{size}/b with 80 gives
     * a/80/b. A null avatar gives null, and a template without the placeholder comes back
     * unchanged.
     */
    fun getAvatarUrl(size: Int) = avatar?.replace("{size}", size.toString())

    val avatarSmall: String? get() = getAvatarUrl(SIZE_AVATAR_SMALL)
    val avatarLarge: String? get() = getAvatarUrl(SIZE_AVATAR_LARGE)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a ClubItem never equals a ClubItemExtended, even when
        // every base field matches.
        if (javaClass != other?.javaClass) return false

        other as ClubItem

        if (canBePromoted != other.canBePromoted) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (avatar != other.avatar) return false
        if (language != other.language) return false
        if (created != other.created) return false
        if (stats != other.stats) return false
        if (userClub != other.userClub) return false
        if (updated != other.updated) return false
        if (promotionTarget != other.promotionTarget) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from canBePromoted and folds in each field with the 31 multiplier. A null field
        // adds 0, which keeps hashCode consistent with equals over the same fields.
        var result = canBePromoted?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + stats.hashCode()
        result = 31 * result + (userClub?.hashCode() ?: 0)
        result = 31 * result + (updated?.hashCode() ?: 0)
        result = 31 * result + (promotionTarget?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val avatarSmall = getAvatarUrl(SIZE_AVATAR_SMALL)
        val avatarMedium = getAvatarUrl(SIZE_AVATAR_MEDIUM)
        val avatarLarge = getAvatarUrl(SIZE_AVATAR_LARGE)
        // The full-size variant puts the literal "orig" where a pixel size would go.
        val avatarFullsize = avatar?.replace("{size}", "orig")
        val isPrivate = isPrivate
        val isPublic = isPublic

        return "ClubItem(" +
                "id='$id', title='$title', url='$url', type=$type, avatar=$avatar, language=$language, created=$created, stats=$stats, userClub=$userClub, " +
                "updated=$updated, " +
                "canBePromoted=$canBePromoted, promotionTarget=$promotionTarget, " +
                "avatarSmall=$avatarSmall, avatarMedium=$avatarMedium, avatarLarge=$avatarLarge, avatarFullsize=$avatarFullsize, " +
                "isPrivate=$isPrivate, isPublic=$isPublic" +
                ")"
    }

    /**
     * This order is the wire format. The Parcel constructor must read the same types in the same
     * sequence, and subclasses append their data after this block.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
        writeString(url)
        writeSerializable(type)
        writeString(avatar)
        writeParcelable(language, flags)
        writeParcelable(created, flags)
        writeParcelable(stats, flags)
        writeParcelable(userClub, flags)
        writeParcelable(updated, flags)
        // Presence flag first, then the value itself
        if (canBePromoted == null) {
            writeByte(0)
        } else {
            writeByte(1)
            // So false is written as the bytes 1, 0 and true as 1, 1, while null is the single
            // byte 0.
            writeByte(if (canBePromoted) 1 else 0)
        }
        writeSerializable(promotionTarget)
    }

    /**
     * Reads in writeToParcel order. The !! calls throw if id, title, url, language, created or
     * stats come back null. canBePromoted reads its second byte only when the first byte is
     * positive.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as ClubType,
            parcel.readString(),
            parcel.readParcelable(Language::class.java.classLoader)!!,
            parcel.readParcelable(WDateTime::class.java.classLoader)!!,
            parcel.readParcelable(ClubStats::class.java.classLoader)!!,
            parcel.readParcelable(UserClub::class.java.classLoader),
            parcel.readParcelable(WDateTime::class.java.classLoader),
            if (parcel.readByte() > 0) parcel.readByte() > 0 else null,
            parcel.readSerializable() as ClubPromotionTarget?
    )

    companion object {
        // Pixel sizes put into the avatar template. The medium size is used only by toString.
        private const val SIZE_AVATAR_SMALL = 80
        private const val SIZE_AVATAR_MEDIUM = 304
        private const val SIZE_AVATAR_LARGE = 1280

        // Exposed as a static field so the Parcelable machinery can find it; it rebuilds items
        // through the Parcel constructor.
        @JvmField val CREATOR = object : Parcelable.Creator<ClubItem> {
            override fun createFromParcel(parcel: Parcel) = ClubItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ClubItem>(size)
        }
    }
}
