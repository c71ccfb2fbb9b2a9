/*
 * Holds a user's full profile on top of what FavUser carries: the chat, block, mute and delete
 * flags, a birthday, custom info rows, the profile fields to show, complaints, moderations and
 * distance. equals, hashCode and toString each extend the FavUser result with these ten fields.
 * The Parcel constructor and writeToParcel are a pair that must keep the same order: FavUser's
 * part first, then the chat and block bytes, birthday, show, distance, and the mute and delete
 * bytes. customInfo, complaints and moderations are not part of that sequence. Outside code can
 * set only isChatAllowed and isMuted directly, and can clear isBlocked only through unblock.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.moderation.Moderation
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.profile.ProfileField

/**
 * The class is open, but writeToParcel is final, so subclasses cannot add fields of their own to
 * the parcel.
 */
open class FullUser : FavUser {

    var isChatAllowed: Boolean = false

    var isBlocked: Boolean = false
        private set

    var birthday: WDate? = null
        private set

    /**
     * A list of rows, where each row is a list of columns.
     */
    var customInfo: ArrayList<ArrayList<UserInfoColumn>>? = null
        private set

    var show: List<ProfileField>? = null
        private set

    var complaints: List<ModerationContentType>? = null
        private set

    var moderations: Map<ModerationContentType, Moderation>? = null
        private set

    var distance: DistanceToUser? = null
        private set

    var isMuted: Boolean = false
    var isDeleted: Boolean = false
        private set

    constructor(id: String) : super(id)

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Because of this exact class check, a FullUser never equals an instance of a subclass or
        // a plain FavUser, even when the shared fields match.
        if (javaClass != o?.javaClass) return false
        if (!super.equals(o)) return false

        // The class check above has already ruled out null, so the !! below cannot throw.
        val fullUser = o as FullUser?

        if (isChatAllowed != fullUser!!.isChatAllowed) return false
        if (isBlocked != fullUser.isBlocked) return false
        if (isMuted != fullUser.isMuted) return false
        if (isDeleted != fullUser.isDeleted) return false
        // Each of these lines is null-safe equality: two nulls count as equal, and a single null
        // counts as unequal.
        if (if (birthday != null) birthday != fullUser.birthday else fullUser.birthday != null) return false
        if (if (customInfo != null) customInfo != fullUser.customInfo else fullUser.customInfo != null) return false
        if (if (show != null) show != fullUser.show else fullUser.show != null) return false
        if (if (complaints != null) complaints != fullUser.complaints else fullUser.complaints != null) return false
        if (if (moderations != null) moderations != fullUser.moderations else fullUser.moderations != null) return false
        return if (distance != null) distance == fullUser.distance else fullUser.distance == null
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so users that are equal also hash equally; a null field
        // adds 0.
        var result = super.hashCode()
        result = 31 * result + isChatAllowed.hashCode()
        result = 31 * result + isBlocked.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (customInfo?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (complaints?.hashCode() ?: 0)
        result = 31 * result + (moderations?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullUser(" +
                "isChatAllowed=$isChatAllowed, " +
                "isBlocked=$isBlocked, " +
                "birthday=$birthday, " +
                "customInfo=$customInfo, " +
                "show=$show, " +
                "complaints=$complaints, " +
                "moderations=$moderations, " +
                "distance=$distance, " +
                "isMuted=$isMuted, " +
                "isDeleted=$isDeleted" +
                ") " +
                super.toString()
    }

    /**
     * Reads must mirror writeToParcel step for step. The super call consumes FavUser's part first,
     * and any positive byte reads as true.
     */
    constructor(inParcel: Parcel) : super(inParcel) {
        this.isChatAllowed = inParcel.readByte().toInt() > 0
        this.isBlocked = inParcel.readByte().toInt() > 0
        this.birthday = inParcel.readParcelable<WDate>(WDate::class.java.classLoader)
        // show is written with writeSerializable as an ArrayList, so it comes back as an
        // ArrayList, or null if it was null.
        this.show = inParcel.readSerializable() as ArrayList<ProfileField>?
        this.distance = inParcel.readParcelable<DistanceToUser>(DistanceToUser::class.java.classLoader)
        this.isMuted = inParcel.readByte().toInt() > 0
        this.isDeleted = inParcel.readByte().toInt() > 0
    }

    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte((if (isChatAllowed) 1 else 0).toByte())
        parcel.writeByte((if (isBlocked) 1 else 0).toByte())
        parcel.writeParcelable(birthday, flags)
        parcel.writeSerializable(this.show as ArrayList<ProfileField>?)
        parcel.writeParcelable(distance, flags)
        parcel.writeByte((if (isMuted) 1 else 0).toByte())
        parcel.writeByte((if (isDeleted) 1 else 0).toByte())
    }

    fun unblock() {
        this.isBlocked = false
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FullUser> = object : Parcelable.Creator<FullUser> {
            override fun createFromParcel(parcel: Parcel): FullUser = FullUser(parcel)
            override fun newArray(size: Int): Array<FullUser?> = arrayOfNulls(size)
        }
    }
}
