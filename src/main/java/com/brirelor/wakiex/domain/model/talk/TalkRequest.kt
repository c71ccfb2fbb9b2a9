/*
 * Holds one talk request (author, topic, creation and expiry times, an optional sort value and
 * gift, a mutable status and subscription flags) and moves it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. Each nullable field is written as a 0/1 presence int, followed by the value only
 * when the int is 1. equals and hashCode cover all ten fields, including the three vars, so
 * changing status or a subscription flag changes both equality and hash.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

class TalkRequest(
        override val id: String,
        val author: User,
        val topic: Topic,
        val created: WDateTime,
        val sort: Double?,
        val expired: WDateTime,
        val gift: Gift?,
        var status: TalkRequestStatus,
        var isSubscribed: Boolean,
        var isSubscriptionInProgress: Boolean? = false)
: Entity, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TalkRequest> {
            // Reads fields in writeToParcel's order. author goes through writeParcelable, so it
            // carries a class header and needs a class loader. topic, created, expired and gift
            // are written bare, so they are rebuilt directly by their own CREATORs.
            override fun createFromParcel(parcel: Parcel) = TalkRequest(
                    id = parcel.readString()!!,
                    author = parcel.readParcelable<User>(TalkRequest::class.java.classLoader)!!,
                    topic = Topic.CREATOR.createFromParcel(parcel),
                    created = WDateTime.CREATOR.createFromParcel(parcel),
                    sort = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    expired = WDateTime.CREATOR.createFromParcel(parcel),
                    gift = if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel),
                    status = TalkRequestStatus.valueOf(parcel.readString()!!),
                    isSubscribed = parcel.readInt() != 0,
                    isSubscriptionInProgress = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int): Array<TalkRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares every field, the mutable status and subscription flags included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkRequest) return false

        if (id != other.id) return false
        if (author != other.author) return false
        if (topic != other.topic) return false
        if (created != other.created) return false
        if (sort != other.sort) return false
        if (expired != other.expired) return false
        if (gift != other.gift) return false
        if (status != other.status) return false
        if (isSubscribed != other.isSubscribed) return false
        return isSubscriptionInProgress == other.isSubscriptionInProgress
    }

    /**
     * Folds each field with multiplier 31, and a null field contributes 0. It must use the same
     * fields as equals so that equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + expired.hashCode()
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + isSubscribed.hashCode()
        result = 31 * result + (isSubscriptionInProgress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalkRequest(id=$id, author=$author, topic=$topic, created=$created, sort=$sort, expired=$expired, gift=$gift, status=$status, isSubscribed=$isSubscribed, isSubscriptionInProgress=$isSubscriptionInProgress)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding or reordering a field here requires the same change in createFromParcel, or every
     * later read will be misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(author, flags)
        topic.writeToParcel(dest, flags)
        created.writeToParcel(dest, flags)
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sort)
        }
        expired.writeToParcel(dest, flags)
        if (gift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gift.writeToParcel(dest, flags)
        }
        dest.writeString(status.name)
        dest.writeInt(if (isSubscribed) 1 else 0)
        if (isSubscriptionInProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSubscriptionInProgress!!) 1 else 0)
        }
    }
}
