/*
 * Summarises a club for a profile list: title, url, type, avatar template, language, creation
 * time, stats and an optional club link. The parcel layout is fixed: the strings first, then the
 * type as its enum name and the nullable avatar as a plain string. After that come the language as
 * a nested Parcelable, then created and stats inline, and finally a 0/1 flag before userClub.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class ProfileClubItem(
        override val id: String,
        val title: String,
        val url: String,
        val type: ClubType,
        val avatar: String?,
        val language: Language,
        val created: WDateTime,
        val stats: ClubStats,
        var userClub: UserClub?
) : Entity, Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        ClubType.valueOf(source.readString()!!),
        source.readString(),
        source.readParcelable<Language>(ProfileClubItem::class.java.classLoader)!!,
        WDateTime.CREATOR.createFromParcel(source),
        ClubStats.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else UserClub.CREATOR.createFromParcel(source)
    )

    /**
     * Puts 80 in place of the {size} placeholder in the avatar template, so avatars/{size}.png
     * becomes avatars/80.png. A null avatar gives null.
     */
    fun getAvatarUrlSmall(): String? {
        return avatar?.replace("{size}", SIZE_AVATAR_SMALL.toString())
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(url)
        writeString(type.name)
        // writeString and readString both carry null, so avatar needs no flag.
        writeString(avatar)
        writeParcelable(language, flags)
        created.writeToParcel(this, flags)
        stats.writeToParcel(this, flags)
        // userClub is a var, so Kotlin cannot smart-cast it after the null check, and the write
        // needs !!.
        if (userClub == null) writeInt(0) else {
            writeInt(1)
            userClub!!.writeToParcel(this, flags)
        }
    }

    companion object {
        private val SIZE_AVATAR_SMALL = 80
        private val SIZE_AVATAR_MEDIUM = 304
        private val SIZE_AVATAR_LARGE = 1280

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileClubItem> = object : Parcelable.Creator<ProfileClubItem> {
            override fun createFromParcel(source: Parcel): ProfileClubItem = ProfileClubItem(source)
            override fun newArray(size: Int): Array<ProfileClubItem?> = arrayOfNulls(size)
        }
    }
}
