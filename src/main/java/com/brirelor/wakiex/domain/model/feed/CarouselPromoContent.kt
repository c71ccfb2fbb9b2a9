/*
 * Carries the topics, avatar strings, a card flag and an optional user count for a carousel promo,
 * and moves them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must use
 * the same order: topic count, then each topic, then the avatar list, then the flag as 0 or 1,
 * then a presence marker and the count.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.topic.Topic

data class CarouselPromoContent(
        val topics: List<Topic>,
        val avatars: List<String?>,
        val isSetUpMyCard: Boolean,
        private var _carouselUserCount: Int?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CarouselPromoContent> {

            override fun createFromParcel(parcel: Parcel): CarouselPromoContent {
                return CarouselPromoContent(
                        topics = MutableList(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) },
                        avatars = parcel.createStringArrayList(),
                        isSetUpMyCard = parcel.readInt() != 0,
                        _carouselUserCount = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<CarouselPromoContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads as 0 while the stored count is null, so callers never see null; setting any value
     * makes it non-null from then on.
     */
    var carouselUserCount
        get() = _carouselUserCount ?: 0
        set(value) {
            _carouselUserCount = value
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcelObj: Parcel, flags: Int) {
        with(parcelObj) {
            writeInt(topics.size)
            topics.forEach { it.writeToParcel(this, flags) }

            writeStringList(avatars)

            writeInt(if (isSetUpMyCard) 1 else 0)

            _carouselUserCount.let {
                if (it != null) {
                    writeInt(1)
                    writeInt(it)
                } else {
                    writeInt(0)
                }
            }
        }
    }
}
