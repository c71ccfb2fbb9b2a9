/*
 * Adds two values to a subscription paid feature: a non-null time when more becomes available, and
 * the amount then added, which Gson reads from will_increase. Every other parameter, including the
 * optional discount fields, is passed in the same order to SimpleSubPaidFeature.
 */
package com.brirelor.wakiex.domain.model.pay

import com.brirelor.wakiex.domain.model.datetime.WDateTime

import com.google.gson.annotations.SerializedName

class ConsumableSubPaidFeature(
        status: PaidFeatureStatus,
        products: List<SubscriptionProduct>,
        featureList: List<FeatureName>,
        selectedProduct: String,
        limitedOfferExpiration: WDateTime?,
        discountStartTime: WDateTime?,
        discountDuration: Int?,
        discountAdMessage: String?,
        discountPromoId: String?,

        val willAvailableAt: WDateTime,
        @SerializedName("will_increase")
        val willIncreaseAmount: Int
) : SimpleSubPaidFeature(status, products, featureList, selectedProduct,
        limitedOfferExpiration, discountStartTime, discountDuration, discountAdMessage, discountPromoId)
