/*
 * Describes a live air session with its listener previews and counts, and writes it into a Parcel
 * field by field. Each preview list is written as its size followed by that many ShortAirListener
 * records, and the Creator rebuilds the list with MutableList(size). The optional userAir is
 * preceded by a 0/1 presence flag. The read order in createFromParcel must mirror writeToParcel
 * exactly.
 */
package com.brirelor.wakiex.domain.model.air

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime

import com.google.gson.annotations.SerializedName

data class Air(
        override val id: String,
        private val contentType: AirContentType,
        val contentId: String,
        @SerializedName("short_listeners") val previewListenerList: List<ShortAirListener>,
        @SerializedName("moder_short_listeners") val previewModerListenerList: List<ShortAirListener>,
        @SerializedName("listeners") val listenerCount: Int,
        @SerializedName("speakers") private val speakerCount: Int,
        @SerializedName("speak_requests") val speakRequestCount: Int,
        private val created: WDateTime,
        var userAir: UserAir?
): Parcelable, Entity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(contentType.name)
        parcel.writeString(contentId)
        // Example: two previews write 2 and then two listener records; on reading, 2 makes
        // MutableList call the lambda twice, and each call consumes one record in order.
        parcel.writeInt(previewListenerList.size)
        for (listener in previewListenerList) listener.writeToParcel(parcel, flags)
        parcel.writeInt(previewModerListenerList.size)
        for (listener in previewModerListenerList) listener.writeToParcel(parcel, flags)
        parcel.writeInt(listenerCount)
        parcel.writeInt(speakerCount)
        parcel.writeInt(speakRequestCount)
        // created goes through writeParcelable, which records its class name, so the reader must
        // use readParcelable rather than WDateTime.CREATOR.
        parcel.writeParcelable(created, flags)
        // 0 marks a null userAir with nothing following; 1 means the UserAir record comes next and
        // is read with UserAir.CREATOR.
        parcel.writeInt(if (userAir == null) 0 else 1)
        userAir?.writeToParcel(parcel, flags)
    }

    internal class Creator: Parcelable.Creator<Air> {

        override fun createFromParcel(source: Parcel) = Air(
                id = source.readString(),
                contentType = AirContentType.valueOf(source.readString()),
                contentId = source.readString(),
                previewListenerList = MutableList(source.readInt()) { ShortAirListener.CREATOR.createFromParcel(source) },
                previewModerListenerList = MutableList(source.readInt()) { ShortAirListener.CREATOR.createFromParcel(source) },
                listenerCount = source.readInt(),
                speakerCount = source.readInt(),
                speakRequestCount = source.readInt(),
                created = source.readParcelable(Air::class.java.classLoader) as WDateTime,
                userAir = if (source.readInt() == 0) null else UserAir.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<out Air?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Air> = Creator()
    }

}
