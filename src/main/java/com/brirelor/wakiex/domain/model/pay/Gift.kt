/*
 * Gift is a gift record that Gson reads from JSON using the "caption" and "url" keys, and that is
 * passed between Android components as a Parcelable. Its image URLs are templates: the build
 * methods replace "{size}" with a size string such as the size constants below. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, writing booleans as ints and the type
 * as its enum name.
 */
package com.brirelor.wakiex.domain.model.pay

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.google.gson.annotations.SerializedName

data class Gift constructor(
        override val id: String,
        @SerializedName("caption")
        val title: String,
        @SerializedName("url")
        val imageUrl: String,
        val backgroundUrl: String?,
        val foregroundUrl: String?,
        val animatedUrl: String?,
        val isNew: Boolean,
        val cost: Int,
        val originalCost: Int,
        val type: GiftType,
        val isInWishlist: Boolean
) : Entity, Parcelable {
    /**
     * Only call this when foregroundUrl is non-null, because the !! throws a NullPointerException
     * otherwise.
     */
    fun buildForegroundUrl(size: String): String = foregroundUrl!!.replace("{size}", size)
    /**
     * Each "{size}" in the template is replaced, so ".../{size}/g.png" with "300" gives
     * ".../300/g.png". A template without the placeholder comes back unchanged.
     */
    fun buildImageUrl(size: String): String = imageUrl.replace("{size}", size)

    /**
     * This is recomputed on every access with the "720" size.
     */
    val fullSizeUrl: String get() = buildImageUrl(FULL_SIZE_NAME)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(title)
        writeString(imageUrl)
        writeString(backgroundUrl)
        writeString(foregroundUrl)
        writeString(animatedUrl)
        // Booleans go out as 1 or 0 because createFromParcel reads them back with readInt() != 0.
        writeInt(if (isNew) 1 else 0)
        writeInt(cost)
        writeInt(originalCost)
        // The enum is stored by name, and GiftType.valueOf throws IllegalArgumentException for a
        // name that has no matching constant.
        writeString(type.name)
        writeInt(if (isInWishlist) 1 else 0)
    }

    companion object {
        private const val MICRO_SIZE_NAME = "108"
        const val SMALL_SIZE_NAME = "300"
        private const val LARGE_SIZE_NAME = "480"
        private const val FULL_SIZE_NAME = "720"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Gift> {

            override fun createFromParcel(parcel: Parcel): Gift = parcel.run {
                // Fields are read in exactly the order writeToParcel wrote them. The !! on id,
                // title and imageUrl holds because those are non-null properties.
                Gift(
                        id = readString()!!,
                        title = readString()!!,
                        imageUrl = readString()!!,
                        backgroundUrl = readString(),
                        foregroundUrl = readString(),
                        animatedUrl = readString(),
                        isNew = readInt() != 0,
                        cost = readInt(),
                        originalCost = readInt(),
                        type = GiftType.valueOf(readString()!!),
                        isInWishlist = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
        }
    }
}
