/*
 * Holds a poll's question, the option the user voted for, the total vote count and the options,
 * and passes them through an Android Parcel. writeToParcel and the Parcel constructor must use the
 * same field order, and each option is written by PollOption after a count. update and copyFrom
 * overwrite the mutable fields of an existing instance in place and keep its id.
 */
package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

/**
 * Model class that represents poll.
 */
data class Poll(

        /**
         * Unique identifier
         */
        override val id: String,

        /**
         * Poll question
         */
        var question: String,

        /**
         * Voted option
         */
        var voted: Int?,

        /**
         * Total votes count
         */
        var votes: Int,

        /**
         * Poll options
         */
        var options: List<PollOption>

) : Entity, Parcelable {

    /**
     * Delegates to copyFrom and does nothing else.
     */
    fun update(poll: Poll) = copyFrom(poll)

    /**
     * Assigns every mutable field from the given poll and leaves id unchanged; the options list
     * reference is assigned as is.
     */
    fun copyFrom(poll: Poll) {
        with (poll) {
            this@Poll.question = question
            this@Poll.voted = voted
            this@Poll.votes = votes
            this@Poll.options = options
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them. voted arrives as a presence flag, and
     * its value follows only when the flag is nonzero: voted = 2 is written as 1, 2, and null is
     * written as 0 alone.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            ArrayList<PollOption>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(PollOption.CREATOR.createFromParcel(parcel))
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        if (voted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voted!!)
        }
        parcel.writeInt(votes)
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Poll> {
        override fun createFromParcel(parcel: Parcel): Poll = Poll(parcel)
        override fun newArray(size: Int): Array<Poll?> = arrayOfNulls(size)
    }
}
