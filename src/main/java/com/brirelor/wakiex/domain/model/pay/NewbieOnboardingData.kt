/*
 * Holds onboarding popup data that Gson parses from snake_case keys and that is parcelled by hand.
 * The purpose options go out as a count followed by each option's own parcel output. They come
 * back by looping over that count with the creator that kotlinx.parcelize resolves for
 * PurposePopupOption. The feature strings use writeStringList and createStringArrayList, and the
 * read order must match the write order exactly.
 */
package com.brirelor.wakiex.domain.model.pay

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewbieOnboardingData(
        @SerializedName("show_purpose_popup")
        val isPurposePopupAvailable: Boolean,
        @SerializedName("purpose_popup_header")
        val purposePopupTitle: String,
        @SerializedName("purpose_popup_list")
        val purposePopupOptions: List<PurposePopupOption>,
        @SerializedName("pre_popup_header")
        val prePopupFeaturesTitle: String,
        @SerializedName("pre_popup_preheader")
        val prePopupTitle: String,
        @SerializedName("pre_popup_feature_list")
        val prePopupFeatureList: List<String>
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (isPurposePopupAvailable) 1 else 0)
            writeString(purposePopupTitle)
            writeInt(purposePopupOptions.size)
            // Options are written back to back with no per-item header, so the count written just
            // before is the only way the reader knows how many records to consume. For example,
            // two options give the int 2 followed by two option records.
            purposePopupOptions.forEach { it.writeToParcel(parcel, flags) }
            writeString(prePopupFeaturesTitle)
            writeString(prePopupTitle)
            writeStringList(prePopupFeatureList)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<NewbieOnboardingData> {
        override fun createFromParcel(parcel: Parcel): NewbieOnboardingData {
            return parcel.run {
                NewbieOnboardingData(
                        isPurposePopupAvailable = readInt() != 0,
                        purposePopupTitle = readString()!!,
                        purposePopupOptions = (0 until readInt()).map { parcelableCreator<PurposePopupOption>().createFromParcel(parcel) },
                        prePopupFeaturesTitle = readString()!!,
                        prePopupTitle = readString()!!,
                        prePopupFeatureList = createStringArrayList()!!
                )
            }
        }

        override fun newArray(size: Int): Array<NewbieOnboardingData?> = arrayOfNulls(size)
    }

}
