/*
 * Defines the kinds of content an attachment can hold, each one Parcelable with its own CREATOR.
 * Image and VoiceRecord write their own fields. Gift and Poll hand the parcel straight to the
 * wrapped model, so their layout is that model's layout. Being sealed, a when expression over
 * AttachmentContent is checked by the compiler to cover all four kinds.
 */
package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable

import dev.drewhamilton.poko.Poko

sealed interface AttachmentContent : Parcelable {

    @Poko
    class Image(
            val width: Int,
            val height: Int,
            var url: String,
            val isBlured: Boolean = false
    ) : Parcelable, AttachmentContent {

        override fun describeContents() = 0

        fun getUrlWithSize(size: String) = if (isFinalUrl()) "file://$url" else url.replace("{size}", size)
        /**
         * True when the url holds no {size} placeholder; an empty url also counts as final.
         */
        fun isFinalUrl() = !url.contains("{size}")

        /**
         * Order must match createFromParcel: width, height, url, then the flag as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(width)
            parcel.writeInt(height)
            parcel.writeString(url)
            parcel.writeInt(if (isBlured) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel)
                        = Image(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
                override fun newArray(size: Int): Array<Image?> {
                    return arrayOfNulls(size)
                }
            }

            private const val LOW_RES_NAME       = "50"
            private const val PREVIEW_NAME       = "448"
            private const val FULLSIZE_NAME      = "1280"
            private const val ORIGINAL_NAME      = "orig"
        }
    }

    @Poko
    class VoiceRecord(
            var waveform: IntArray?,
            val duration: Int,
            var url: String
    ) : Parcelable, AttachmentContent {

        override fun describeContents() = 0

        /**
         * writeIntArray records a null waveform and createIntArray reads it back as null, so a
         * missing waveform survives the round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeIntArray(waveform)
            parcel.writeInt(duration)
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoiceRecord> = object : Parcelable.Creator<VoiceRecord> {
                override fun createFromParcel(parcel: Parcel)
                        = VoiceRecord(parcel.createIntArray(), parcel.readInt(), parcel.readString()!!)
                override fun newArray(size: Int): Array<VoiceRecord?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The fully qualified type is needed because this nested class shares its simple name with the
     * model it wraps.
     */
    @Poko
    class Gift(
            val gift: com.brirelor.wakiex.domain.model.pay.Gift
    ) : AttachmentContent {

        override fun describeContents() = 0

        /**
         * Adds no bytes of its own; the parcel holds only the wrapped gift, read back through that
         * model's CREATOR. Both sides stay in step only while that model's write and read agree.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            gift.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
                override fun createFromParcel(parcel: Parcel)
                        = Gift(com.brirelor.wakiex.domain.model.pay.Gift.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<Gift?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Poko
    class Poll(
            val poll: com.brirelor.wakiex.domain.model.attachment.Poll
    ) : AttachmentContent {

        override fun describeContents() = 0

        /**
         * Same pattern as Gift: the wrapped poll writes itself, and the model's CREATOR reads it
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            poll.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Poll> = object : Parcelable.Creator<Poll> {
                override fun createFromParcel(parcel: Parcel)
                        = Poll(com.brirelor.wakiex.domain.model.attachment.Poll.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<Poll?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
