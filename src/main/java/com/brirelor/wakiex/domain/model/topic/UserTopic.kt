/*
 * Holds a user's per-topic flags and an optional Gift, and passes them between Android components
 * as a Parcelable. The secondary constructor and writeToParcel must stay in step: an id string,
 * six booleans stored as 0/1 ints, then a 0/1 presence marker followed, only after a 1, by the
 * Gift's own parcel data. CREATOR routes unparcelling through that constructor. The var properties
 * can be changed in place, and because they are data class properties this also changes equals and
 * hashCode results.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.pay.Gift
import com.google.gson.annotations.SerializedName

data class UserTopic(
    override val id: String,

    @SerializedName("giver_call_is_allowed")
    var isGiverCallAllowed: Boolean = false,

    @SerializedName("giver_wants_call")
    var isGiverWantsCall: Boolean = false,

    val isSubscribed: Boolean = false,
    val isCommented: Boolean = false,
    val canComment: Boolean = false,
    var isApproving: Boolean = false,
    var gift: Gift? = null

) : Entity, Parcelable {

    /**
     * Reads in writeToParcel's order; a null id makes readString()!! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) Gift.CREATOR.createFromParcel(parcel) else null
    )

    fun clearGiverCallAllowed() {
        isGiverCallAllowed = false
    }

    /**
     * Clears isApproving on an existing instance.
     */
    fun clearApproving() {
        isApproving = false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isGiverCallAllowed) 1 else 0)
        parcel.writeInt(if (isGiverWantsCall) 1 else 0)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeInt(if (isCommented) 1 else 0)
        parcel.writeInt(if (canComment) 1 else 0)
        parcel.writeInt(if (isApproving) 1 else 0)
        if (gift != null) {
            parcel.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            gift!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTopic> {
            override fun createFromParcel(parcel: Parcel): UserTopic {
                return UserTopic(parcel)
            }

            override fun newArray(size: Int): Array<UserTopic?> {
                return arrayOfNulls(size)
            }
        }
    }

}
