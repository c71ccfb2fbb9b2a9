/*
 * Extends a club listing with activity counters, live-air state, a description, extra avatars and
 * a category, all parcelled after the base fields. The only constructor takes a Parcel.
 * ClubItem(parcel) consumes the base fields first. Then the property initializers read the extra
 * fields in declaration order, which must mirror the order writeToParcel uses after its super
 * call.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable

open class ClubItemExtended(
        parcel: Parcel
) : ClubItem(parcel) {

    /**
     * Initializers run top to bottom after the super constructor, so reordering these properties
     * changes what each one reads from the parcel.
     */
    val sortOrder = parcel.readInt()
    val newChats = parcel.readInt()
    val newTopics = parcel.readInt()
    /**
     * Each boolean travels as one byte, and any positive byte reads back as true.
     */
    val highlightChats = parcel.readByte() > 0
    val highlightTopics = parcel.readByte() > 0
    val isAirStarted = parcel.readByte() > 0
    val airParticipants = parcel.readInt()
    val airSpeakers = parcel.readInt()
    val description = parcel.readString()
    /**
     * Pairs with writeStringList below and may read back null, which equals compares directly and
     * hashCode counts as 0.
     */
    val avatars = parcel.createStringArrayList()
    /**
     * category is reassignable yet part of equals and hashCode, so changing it alters the hash.
     */
    var category = parcel.readSerializable() as ClubCategory?

    override fun describeContents(): Int {
        return 0
    }

    val isOnAir: Boolean get() = isAirStarted

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals already checks the runtime class and every base field, so only the extra
        // fields are compared after it.
        if (!super.equals(other)) return false

        other as ClubItemExtended

        if (sortOrder != other.sortOrder) return false
        if (newChats != other.newChats) return false
        if (newTopics != other.newTopics) return false
        if (highlightChats != other.highlightChats) return false
        if (highlightTopics != other.highlightTopics) return false
        if (isAirStarted != other.isAirStarted) return false
        if (airParticipants != other.airParticipants) return false
        if (airSpeakers != other.airSpeakers) return false
        if (description != other.description) return false
        if (avatars != other.avatars) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + newChats
        result = 31 * result + newTopics
        result = 31 * result + highlightChats.hashCode()
        result = 31 * result + highlightTopics.hashCode()
        result = 31 * result + isAirStarted.hashCode()
        result = 31 * result + airParticipants
        result = 31 * result + airSpeakers
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (avatars?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the extended fields first, then appends the base class's text.
        return "ClubItemExtended(sortOrder=$sortOrder, newChats=$newChats, newTopics=$newTopics, highlightChats=$highlightChats, highlightTopics=$highlightTopics, " +
                "isAirStarted=$isAirStarted, airParticipants=$airParticipants, airSpeakers=$airSpeakers, description=$description, avatars=$avatars, category=$category) ${super.toString()}"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The base fields must be written first, because the Parcel constructor consumes them
        // through ClubItem(parcel) before any field here is read.
        super.writeToParcel(parcel, flags)
        writeInt(sortOrder)
        writeInt(newChats)
        writeInt(newTopics)
        writeByte(if (highlightChats) 1 else 0)
        writeByte(if (highlightTopics) 1 else 0)
        writeByte(if (isAirStarted) 1 else 0)
        writeInt(airParticipants)
        writeInt(airSpeakers)
        writeString(description)
        writeStringList(avatars)
        writeSerializable(category)
    }

    companion object {
        /**
         * Shadows the base CREATOR, so an item parcelled as this class is rebuilt with its
         * extended fields.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<ClubItemExtended> {
            override fun createFromParcel(parcel: Parcel) = ClubItemExtended(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ClubItemExtended>(size)
        }
    }
}
