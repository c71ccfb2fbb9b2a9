/*
 * Describes one subscription product: its code, period, trial settings, optional discount and
 * badged product codes, and badge text or a custom badge. Gson maps the snake_case keys onto these
 * names.
 */
package com.brirelor.wakiex.domain.model.pay

import com.google.gson.annotations.SerializedName

data class SubscriptionProduct (

    @SerializedName("product_code")
    val id: String,

    val subscriptionPeriod: SubPeriod,

    @SerializedName("product_is_trial")
    val isTrial: Boolean,

    @SerializedName("product_trial_days")
    val trialPeriod: Int,

    @SerializedName("discount_product_code")
    val discountId: String?,

    val badgeText: String?,

    @SerializedName("badged_product_code")
    val badgedId: String?,

    @SerializedName("custom_badge")
    val badge: ProductBadge?
)
