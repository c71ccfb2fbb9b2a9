/*
 * Describes a started talk and lets Android parcel it. writeToParcel writes fields in a fixed
 * order and Creator.createFromParcel reads them back in that same order, so a field that is added
 * or moved must change in both.
 */
package com.brirelor.wakiex.domain.model.event

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.annotations.SerializedName

data class TalkStartedEvent(
        val talkId: String,
        val contentType: TalkContentType,
        val contentId: String,
        val maxDuration: Int,
        val partner: User,

        @SerializedName("partner_with_video")
        val isPartnerWithVideo: Boolean?,
        val isMiniGameSupported: Boolean = false,
        val gameplayList: List<MiniGameplay> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(talkId)
        // Stored by name; valueOf on read throws for a name that is not a TalkContentType
        // constant.
        parcel.writeString(contentType.name)
        parcel.writeString(contentId)
        parcel.writeInt(maxDuration)
        parcel.writeParcelable(partner, flags)
        // Nullable flag: presence marker followed by the value
        if (isPartnerWithVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, false writes 1 then 0, while null writes only 0.
            parcel.writeInt(if (isPartnerWithVideo) 1 else 0)
        }
        parcel.writeInt(if (isMiniGameSupported) 1 else 0)
        // Read back with MiniGameplay.CREATOR.
        parcel.writeTypedList(gameplayList)
    }

    class Creator : Parcelable.Creator<TalkStartedEvent> {
        override fun createFromParcel(parcel: Parcel): TalkStartedEvent = with(parcel) {
            // Each !! throws if the parcel holds null at that spot; the video flag's value is read
            // only when its marker is nonzero.
            TalkStartedEvent(
                    talkId = readString()!!,
                    contentType = TalkContentType.valueOf(readString()!!),
                    contentId = readString()!!,
                    maxDuration = readInt(),
                    partner = readParcelable<User>(TalkStartedEvent::class.java.classLoader)!!,
                    isPartnerWithVideo = if (readInt() == 0) null else readInt() != 0,
                    isMiniGameSupported = readInt() != 0,
                    gameplayList = createTypedArrayList(MiniGameplay.CREATOR)!!
            )
        }

        /**
         * The returned array's slots all start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TalkStartedEvent>(size)
    }

    companion object {
        /**
         * Android finds this static field by the name CREATOR when unparcelling.
         */
        @JvmField val CREATOR = Creator()
    }
}
