/*
 * Pairs a PresetTopic with a language code so they travel through a Parcel as one unit.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

data class PinnedPresetTopic(
        val preset: PresetTopic,
        val languageCode: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
            PresetTopic.CREATOR.createFromParcel(parcel),
            parcel.readString())

    /**
     * The preset's own fields go first, with no marker, and the language code follows. The Parcel
     * constructor depends on this order, reading the preset through PresetTopic.CREATOR before the
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        preset.writeToParcel(parcel, flags)
        parcel.writeString(languageCode)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<PinnedPresetTopic> {
        override fun createFromParcel(parcel: Parcel): PinnedPresetTopic {
            return PinnedPresetTopic(parcel)
        }

        override fun newArray(size: Int): Array<PinnedPresetTopic?> {
            return arrayOfNulls(size)
        }
    }
}
