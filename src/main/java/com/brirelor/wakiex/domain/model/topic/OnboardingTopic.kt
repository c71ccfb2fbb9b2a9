/*
 * Pairs a record string with a Topic and writes both into one flat Parcel stream.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

data class OnboardingTopic(
        val record: String,
        val topic: Topic
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            Topic.CREATOR.createFromParcel(parcel))

    /**
     * The topic is written inline rather than through writeParcelable, so the Parcel constructor
     * reads it back with Topic.CREATOR right after the record; the two orders must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(record)
        topic.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<OnboardingTopic> {
        override fun createFromParcel(parcel: Parcel): OnboardingTopic {
            return OnboardingTopic(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingTopic?> {
            return arrayOfNulls(size)
        }
    }
}
