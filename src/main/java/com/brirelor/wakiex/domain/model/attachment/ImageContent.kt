package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable

data class ImageContent(
        val width: Int,
        val height: Int,
        var url: String): Parcelable {

    companion object {
        private const val LOW_RES_NAME = "50"
        private const val PREVIEW_NAME = "448"
        private const val FULLSIZE_NAME = "1280"
        private const val ORIGINAL_NAME = "orig"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageContent> = object : Parcelable.Creator<ImageContent> {
            override fun createFromParcel(inParcel: Parcel) = ImageContent(inParcel)
            override fun newArray(size: Int) = arrayOfNulls<ImageContent>(size)
        }
    }

    // Height is parcelled before width
    private constructor(inParcel: Parcel) : this(
        height = inParcel.readInt(),
        width = inParcel.readInt(),
        url = inParcel.readString()!!
    )

    fun getLowResUrl() = getUrlForName(LOW_RES_NAME)
    fun getPreviewUrl() = getUrlForName(PREVIEW_NAME)
    fun getFullsizeUrl() = getUrlForName(FULLSIZE_NAME)
    fun getOriginalUrl() = getUrlForName(ORIGINAL_NAME)

    /**
     * A URL with no {size} placeholder counts as a local path, so all four size getters then
     * return the same file URL.
     */
    fun isLocalPhoto() = !url.contains("{size}")

    private fun getUrlForName(name: String): String {
        if (isLocalPhoto()) {
            return "file://" + url
        } else {
            // Example: "…/{size}.jpg" becomes "…/448.jpg" for the preview, and every occurrence of
            // the placeholder is replaced.
            return url.replace("{size}", name)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(height)
        out.writeInt(width)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
