/*
 * Describes a preset topic whose icon is a URL template, filled in per theme, and which crosses a
 * Parcel in a fixed field order. Each optional field is written after an int presence flag, and
 * the booleans are written as ints.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

data class PresetTopic(
        override val id: String,
        val title: String,
        val icon: String,
        val extra: PresetTopicExtra? = null,
        val type: PresetTopicType? = null,
        var isPinned: Boolean,
        val isNew: Boolean
) : Entity {

    /**
     * Replaces every {platform} with android and {type} with the theme, so
     * "img/{platform}/{type}.png" with "dark" gives "img/android/dark.png"; a template without
     * these placeholders comes back unchanged.
     */
    fun buildIconUrl(theme: String): String = icon
            .replace("{platform}", "android")
            .replace("{type}", theme)

    val darkIcon: String get() = buildIconUrl(TYPE_DARK)
    val lightIcon: String get() = buildIconUrl(TYPE_LIGHT)

    companion object {
        private const val TYPE_LIGHT = "light"
        private const val TYPE_DARK = "dark"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PresetTopic> {
            // A flag of 0 means the optional field is absent. The type is stored by its enum name
            // and restored with valueOf.
            override fun createFromParcel(source: Parcel): PresetTopic {
                return PresetTopic(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else PresetTopicExtra.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else PresetTopicType.valueOf(source.readString()),
                        source.readInt() != 0,
                        source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PresetTopic?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(icon)
        // Writes 0 when there is no extra, or 1 followed by its contents, which is what the flag
        // check in CREATOR expects.
        if (extra == null) writeInt(0) else {
            writeInt(1)
            extra.writeToParcel(this, flags)
        }
        if (type == null) writeInt(0) else {
            writeInt(1)
            writeString(type.name)
        }
        writeInt(if (isPinned) 1 else 0)
        writeInt(if (isNew) 1 else 0)
    }
}
