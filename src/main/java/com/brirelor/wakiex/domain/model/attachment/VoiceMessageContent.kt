/*
 * Describes a voice message by an optional waveform, a duration and a URL, and passes between
 * Android components as a Parcelable. The waveform is written with a length prefix, which is -1
 * for null. This lets the parcel constructor rebuild it before reading duration and url in the
 * order writeToParcel used. Equality and hashing ignore the waveform.
 */
package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable

data class VoiceMessageContent(
        var waveform: IntArray?,
        val duration: Int,
        var url: String): Parcelable {

    // The waveform is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as VoiceMessageContent

        if (duration != other.duration) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Hashes only duration and url to stay consistent with equals, so messages that differ only in
     * waveform hash alike.
     */
    override fun hashCode(): Int {
        var result = duration
        result = 31 * result + url.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceMessageContent> = object : Parcelable.Creator<VoiceMessageContent> {
            override fun createFromParcel(inParcel: Parcel) = VoiceMessageContent(inParcel)
            override fun newArray(size: Int) = arrayOfNulls<VoiceMessageContent>(size)
        }
    }

    private constructor(inParcel: Parcel) : this(
        waveform = inParcel.run {
            // A negative size stands for a null waveform and matches the -1 written by
            // writeToParcel. Otherwise an array of exactly that length is allocated for
            // readIntArray to fill.
            val size = readInt()
            if (size < 0) null else IntArray(size).apply { readIntArray(this) }
        },
        duration = inParcel.readInt(),
        url = inParcel.readString()!!
    )

    fun isLocalFile(): Boolean {
        return !url.startsWith("http://", ignoreCase = true)
                && !url.startsWith("https://", ignoreCase = true)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The length prefix must come first because the reader sizes the array from it before
        // reading the elements.
        out.writeInt(waveform?.size ?: -1)
        waveform?.let { out.writeIntArray(it) }
        out.writeInt(duration)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
