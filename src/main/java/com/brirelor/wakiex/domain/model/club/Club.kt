/*
 * Holds a club's full details on top of the fields inherited from ClubItemExtended and passes them
 * between components as a Parcelable. Instances are built only from a Parcel through CREATOR: the
 * parent constructor reads its own fields first, then this class reads its fields in declaration
 * order, which must mirror writeToParcel exactly. The two WDateTime fields also carry Gson names,
 * so the JSON keys allow_edit_name_after and allow_edit_avatar_after map onto them.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.google.gson.annotations.SerializedName

class Club private constructor(parcel: Parcel) : ClubItemExtended(parcel) {

    /**
     * Each non-null string is read with !!, so a Parcel holding null here throws a
     * NullPointerException during construction; only faq may come back null.
     */
    val about: String = parcel.readString()!!
    val membersName: String = parcel.readString()!!
    val question: String = parcel.readString()!!
    val rules: String = parcel.readString()!!
    val ownerName: String = parcel.readString()!!
    val faq: String? = parcel.readString()
    @SerializedName("allow_edit_name_after") val allowEditNameDate: WDateTime? = parcel.readParcelable(WDateTime::class.java.classLoader)
    @SerializedName("allow_edit_avatar_after") val allowEditAvatarDate: WDateTime? = parcel.readParcelable(WDateTime::class.java.classLoader)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a Club never equals an instance of its parent or of any subclass,
        // even when the shared fields are equal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Club
        if (about != other.about) return false
        if (membersName != other.membersName) return false
        if (question != other.question) return false
        if (rules != other.rules) return false
        if (ownerName != other.ownerName) return false
        if (faq != other.faq) return false
        if (allowEditNameDate != other.allowEditNameDate) return false
        if (allowEditAvatarDate != other.allowEditAvatarDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + about.hashCode()
        result = 31 * result + membersName.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + rules.hashCode()
        result = 31 * result + ownerName.hashCode()
        // faq is nullable, and Kotlin's hashCode on a null receiver yields 0, the same fallback
        // written out for the dates below.
        result = 31 * result + faq.hashCode()
        result = 31 * result + (allowEditNameDate?.hashCode() ?: 0)
        result = 31 * result + (allowEditAvatarDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Club(" +
                "about='$about', " +
                "membersName='$membersName', " +
                "question='$question', " +
                "rules='$rules', " +
                "ownerName='$ownerName', " +
                "faq=$faq, " +
                "allowEditNameDate=$allowEditNameDate, " +
                "allowEditAvatarDate=$allowEditAvatarDate) " +
                super.toString()
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parent fields go first because the private constructor hands the Parcel to the parent
        // before reading these.
        super.writeToParcel(out, flags)
        out.writeString(about)
        out.writeString(membersName)
        out.writeString(question)
        out.writeString(rules)
        out.writeString(ownerName)
        out.writeString(faq)
        out.writeParcelable(allowEditNameDate, flags)
        out.writeParcelable(allowEditAvatarDate, flags)
    }

    companion object CREATOR : Parcelable.Creator<Club> {
        override fun createFromParcel(parcel: Parcel) = Club(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Club>(size)
    }
}
