/*
 * Describes a profile badge whose url is a template with {color} and {size} placeholders, and
 * builds concrete image URLs from it. The large, small and inline getters each pick a color string
 * and a size string and pass them to formatUrl. The badge is parceled as id, title, url, then
 * premium as an int.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills title from the JSON key caption.
 */
data class ProfileBadge(
        val id: String,
        @SerializedName("caption")
        val title: String,
        val url: String,
        val isPremium: Boolean
) : Parcelable {

    /**
     * Replaces every occurrence of each placeholder, and a placeholder missing from the template
     * simply has no effect. For example, .../{color}/{size}.png with grey and 84 becomes
     * .../grey/84.png.
     */
    fun formatUrl(color: String, size: String): String {
        return url
                .replace("{color}", color)
                .replace("{size}", size)
    }

    /**
     * isGrey selects grey instead of white, and the large size string is 84.
     */
    fun getLargeBadgeUrl(isGrey: Boolean) = formatUrl(if (isGrey) COLOR_GRAY else COLOR_WHITE, SIZE_LARGE)

    fun getSmallBadgeUrl(isGrey: Boolean) = formatUrl(if (isGrey) COLOR_GRAY else COLOR_WHITE, SIZE_SMALL)

    /**
     * The badge drawn inside a line of text, on a transparent ground.
     */
    val inlineBadgeUrl: String get() = formatUrl(COLOR_CLEAR, SIZE_INLINE)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileBadge> = object : Parcelable.Creator<ProfileBadge> {
            // Reads in the same order writeToParcel writes, and any nonzero int means premium.
            override fun createFromParcel(source: Parcel) = ProfileBadge(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ProfileBadge?> = arrayOfNulls(size)
        }

        private const val SIZE_LARGE = "84"
        private const val SIZE_SMALL = "60"
        private const val SIZE_INLINE = "48"

        private const val COLOR_WHITE = "white"
        private const val COLOR_GRAY = "grey"
        private const val COLOR_CLEAR = "transparent"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeInt(if (isPremium) 1 else 0)
    }
}
