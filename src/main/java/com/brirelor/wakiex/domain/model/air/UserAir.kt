/*
 * Describes one user's membership in an air: its role, listener info, speaking and moderator
 * flags, talking and microphone state, and timestamps. After creation, only the talking and
 * microphone flags can change, through stopTalking and setMicrophoneOn. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. The nested ListenerInfo is handled
 * by its own writer and CREATOR, so both sides stay in step.
 */
package com.brirelor.wakiex.domain.model.air

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.annotations.SerializedName

data class UserAir(
        override val id: String,
        val airId: String,
        val user: User,
        val role: UserAirRole?,
        @SerializedName("listener") val listenerInfo: ListenerInfo,
        private val canSpeak: Boolean,
        private val isModerator: Boolean,
        private var isTalking: Boolean,
        val lastTalking: WDateTime?,
        @SerializedName("is_mic") private var isMicrophoneOn: Boolean,
        val created: WDateTime
) : Entity, Parcelable {

    fun isModerator() = isModerator
    fun isTalking(): Boolean = isTalking
    /**
     * Changes this instance in place, and equals and hashCode include this flag, so the instance's
     * equality changes with it.
     */
    fun setMicrophoneOn(isMicrophoneOn: Boolean) { this.isMicrophoneOn = isMicrophoneOn }
    fun stopTalking() { this.isTalking = false }

    fun canSpeak() = canSpeak

    /**
     * @return leader or admin
     */
    fun isAdminOrLeader(): Boolean {
        // A null role, GUEST or MEMBER gives false.
        return role == UserAirRole.ADMIN || role == UserAirRole.LEADER
    }

    /**
     * @return member, admin or leader
     */
    fun isMemberOrAbove(): Boolean {
        // Only GUEST and a null role give false.
        return role == UserAirRole.MEMBER || role == UserAirRole.ADMIN || role == UserAirRole.LEADER
    }

    fun isMicrophoneOn(): Boolean = isMicrophoneOn

    /**
     * Non-null fields are read with !!, so a parcel without id, airId, user or created throws. Of
     * the parcelable fields, only lastTalking may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<User>(UserAir::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else UserAirRole.valueOf(parcel.readString()!!),
            ListenerInfo.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable<WDateTime>(UserAir::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readParcelable<WDateTime>(UserAir::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(airId)
        parcel.writeParcelable(user, flags)
        // The role uses a presence int and then the enum name, which matches the constructor's
        // valueOf read.
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(role.name)
        }
        // ListenerInfo is written inline rather than as a nested Parcelable, so the constructor
        // must call ListenerInfo.createFromParcel directly at this same position.
        listenerInfo.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0 ints, and the constructor reads any non-zero int back as
        // true.
        parcel.writeInt(if (canSpeak) 1 else 0)
        parcel.writeInt(if (isModerator) 1 else 0)
        parcel.writeInt(if (isTalking) 1 else 0)
        parcel.writeParcelable(lastTalking, flags)
        parcel.writeInt(if (isMicrophoneOn) 1 else 0)
        parcel.writeParcelable(created, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAir> {
        override fun createFromParcel(parcel: Parcel): UserAir {
            return UserAir(parcel)
        }

        override fun newArray(size: Int): Array<UserAir?> {
            return arrayOfNulls(size)
        }
    }
}
