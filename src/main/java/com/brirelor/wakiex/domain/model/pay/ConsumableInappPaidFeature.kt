/*
 * Adds a consumable balance to a one-off in-app paid feature: current and maximum amounts, an
 * increase interval and amount, a next-available time, and topup cost and item count. Gson reads
 * willIncreaseAmount from will_increase. The first four parameters go straight to
 * SimpleInappPaidFeature.
 */
package com.brirelor.wakiex.domain.model.pay

import com.brirelor.wakiex.domain.model.datetime.WDateTime

import com.google.gson.annotations.SerializedName

class ConsumableInappPaidFeature(
        status: PaidFeatureStatus,
        featureKeyList: List<FeatureName>,
        selectedProduct: String,
        products: List<InappProduct>,

        @SerializedName("will_increase")
        private val willIncreaseAmount: Int,
        val topupCost: Int,
        private val willAvailableAt: WDateTime?,
        val topupItemsCount: Int,
        val currentAmount: Int,
        private val maximumAmount: Int,
        private val increaseInterval: Int
) : SimpleInappPaidFeature(status, featureKeyList, selectedProduct, products)
