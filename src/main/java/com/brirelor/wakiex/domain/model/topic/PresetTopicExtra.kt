/*
 * Holds optional on/off texts, an active-from/active-to window and a language list for a preset
 * topic, and moves them through Android parcels. writeToParcel puts the fields in a fixed order
 * and writes a 0/1 presence flag before each nullable object. CREATOR.createFromParcel reads them
 * back in exactly that order, so any change to one side must be mirrored on the other or later
 * fields will be misread.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class PresetTopicExtra(
    val textOn: String?,
    val textOff: String?,
    val activeFrom: WDateTime?,
    val activeTo: WDateTime?,
    val languages: List<Language>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no presence flag because Parcel.writeString already encodes null and
        // readString returns it.
        parcel.writeString(textOn)
        parcel.writeString(textOff)

        if (activeFrom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeFrom.writeToParcel(parcel, flags)
        }

        if (activeTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeTo.writeToParcel(parcel, flags)
        }

        if (languages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many readParcelable calls
            // to make; two languages give flag 1, count 2, then two entries.
            parcel.writeInt(languages.size)
            languages.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresetTopicExtra> = object : Parcelable.Creator<PresetTopicExtra> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PresetTopicExtra {
                val textOn = parcel.readString()
                val textOff = parcel.readString()

                // A 0 flag means the writer skipped the WDateTime body, so nothing more is read
                // for this field.
                val activeFrom = if (parcel.readInt() == 0) {
                    null
                } else {
                    WDateTime.CREATOR.createFromParcel(parcel)
                }
                val activeTo = if (parcel.readInt() == 0) {
                    null
                } else {
                    WDateTime.CREATOR.createFromParcel(parcel)
                }

                val languages = if (parcel.readInt() == 0) {
                    null
                } else {
                    val length = parcel.readInt()
                    // Entries are added as read, without a null check.
                    ArrayList<Language?>(length).apply {
                        repeat(length) {
                            // This class's class loader is passed so the Language type can be
                            // resolved when unparcelling.
                            add(parcel.readParcelable(PresetTopicExtra::class.java.classLoader))
                        }
                    } as List<Language>
                }

                return PresetTopicExtra(textOn, textOff, activeFrom, activeTo, languages)
            }

            override fun newArray(size: Int): Array<PresetTopicExtra?> {
                return arrayOfNulls(size)
            }
        }
    }
}
