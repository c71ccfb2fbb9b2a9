/*
 * Describes a subscription-based paid feature with its products, feature keys and optional
 * discount data. hasDiscount compares discountDuration and discountStartTime with the current
 * clock to decide whether a discount is still running.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.datetime.WDateTime

open class SimpleSubPaidFeature (

    val status: PaidFeatureStatus,

    val products: List<SubscriptionProduct>,

    @SerializedName("features_keys")
    private val featureKeyList: List<FeatureName>,

    val selectedProduct: String,

    @SerializedName("offer_available_till")
    val limitedOfferExpiration: WDateTime?,

    @SerializedName("discount_start_date")
    val discountStartTime: WDateTime?,

    val discountDuration: Int?,

    @SerializedName("ad_message")
    val discountAdMessage: String?,

    @SerializedName("discount_key")
    val discountPromoId: String?

) {

    /**
     * Gives a new ArrayList on each read; the stored list is left unchanged.
     */
    val featureKeyListCopy: ArrayList<FeatureName> get() = ArrayList(featureKeyList)

    /**
     * With no duration there is no discount. A duration with no start time counts as a discount
     * that never ends. Example: a start at 1,000,000 ms and a duration of 3600 give an expiration
     * of 4,600,000 ms, so any later clock reading returns false.
     */
    val hasDiscount: Boolean get() {
        val duration = discountDuration ?: return false
        val startTime = discountStartTime
        if (startTime != null) {
            // The duration is in seconds and is turned into milliseconds. Multiplying by 1000L
            // makes the product a Long, so large durations do not overflow Int.
            val expiration = startTime.toMillis(false) + duration * 1000L
            // An expiration equal to the current time still counts as active.
            if (expiration < System.currentTimeMillis()) return false
        }
        return true
    }

    /**
     * True only with two or more products; an empty list or a single product gives false.
     */
    fun hasMultipleProducts() = products.size > 1
}
