/*
 * Holds the content of a general alert popup, filled by Gson from the annotated JSON keys and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order and createFromParcel reads them back in that same order, so any field added,
 * removed or reordered must be changed in both places together.
 */
package com.brirelor.wakiex.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.pay.Gift
import com.google.gson.annotations.SerializedName

data class GeneralAlertContent(
    @SerializedName("header")
    val header: String?,
    @SerializedName("popup_title")
    val title: String,
    @SerializedName("text")
    val message: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("button_link")
    val buttonUrl: String?,
    @SerializedName("picture_link")
    val imageUrl: String?,
    @SerializedName("lottie_link")
    val animatedImageUrl: String?,
    @SerializedName("is_update")
    val hasUpdateIcon: Boolean,
    @SerializedName("gift")
    val gift: Gift?
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written as they are, but title, message and buttonText are read back
     * with !!, so each must be non-null when written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(header)
        writeString(title)
        writeString(message)
        writeString(buttonText)
        writeString(buttonUrl)
        writeString(imageUrl)
        writeString(animatedImageUrl)
        // The Boolean travels as an int, 1 for true and 0 for false.
        writeInt(if (hasUpdateIcon) 1 else 0)
        // A leading int marks the gift: 0 means null, and 1 means the gift's own parcel data
        // follows.
        if (gift == null) writeInt(0) else {
            writeInt(1)
            gift.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GeneralAlertContent> {
        /**
         * The gift comes last, read through Gift.CREATOR only when its marker int is not 0.
         */
        override fun createFromParcel(parcel: Parcel) = GeneralAlertContent(
            header = parcel.readString(),
            title = parcel.readString()!!,
            message = parcel.readString()!!,
            buttonText = parcel.readString()!!,
            buttonUrl = parcel.readString(),
            imageUrl = parcel.readString(),
            animatedImageUrl = parcel.readString(),
            hasUpdateIcon = parcel.readInt() != 0,
            gift = if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns an array of nulls of the given size for the parcel framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<GeneralAlertContent>(size)
    }
}
