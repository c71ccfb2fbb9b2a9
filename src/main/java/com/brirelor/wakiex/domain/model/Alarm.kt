package com.brirelor.wakiex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WTime

/**
 * The user's last alarm: its time, the weekdays it repeats on (null when it does not repeat) and
 * whether it is on. A new alarm has no id yet.
 */
data class Alarm(
        val id: String?,
        val time: WTime,
        val repeat: List<Int>?,
        val isActive: Boolean
) : Parcelable {
    constructor(time: WTime, repeat: List<Int>?, isActive: Boolean) : this(null, time, repeat, isActive)

    val repeatOn: List<Int>? get() = repeat

    override fun describeContents() = 0

    /**
     * Layout is id, time, repeat days (null or a list) and isActive as an int. CREATOR reads in
     * that same order. Screens pass the alarm in the ARG_ALARM extra.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(time, flags)
        dest.writeValue(repeat)
        dest.writeInt(if (isActive) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Alarm> = object : Parcelable.Creator<Alarm> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Alarm {
                val id = parcel.readString()
                val time = parcel.readParcelable<WTime>(WTime::class.java.classLoader)!!
                val repeat = parcel.readValue(Alarm::class.java.classLoader) as List<Int>?
                val isActive = parcel.readInt() != 0
                return Alarm(id, time, repeat, isActive)
            }

            override fun newArray(size: Int): Array<Alarm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
