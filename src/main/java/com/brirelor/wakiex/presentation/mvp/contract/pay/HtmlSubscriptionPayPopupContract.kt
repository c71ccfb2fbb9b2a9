package com.brirelor.wakiex.presentation.mvp.contract.pay

import com.android.billingclient.api.SkuDetails
import java.util.Locale

interface HtmlSubscriptionPayPopupContract {

    class AnalyticsData(
        val category: String,
        val event: String,
        val value: String,
        val attributes: Map<String, String>?,
    )

    /**
     * Each promo field is nullable on its own; nothing here makes them set together.
     */
    data class TemplateData(
        val productList: List<TemplateSubProduct>,
        val promoId: String?,
        val promoStartTime: Int?,
        val promoDuration: Int?,
    )

    /**
     * @param subscriptionPeriod - string representation of subscription duration
     */
    data class TemplateSubProduct(
        val storeProduct: TemplateStoreProduct,
        val subscriptionPeriod: String,
        val isTrialAvailable: Boolean,
        val trialPeriod: Int,
        val oldStoreProduct: TemplateStoreProduct?,
    )

    data class TemplateStoreProduct(
        val code: String,
        val locale: String,
        val priceCurrencyCode: String,
        val priceAmountMicros: Long,
    ) {

        /**
         * The locale comes from the device default when this runs, not from skuDetails, so it may
         * not match the currency's region.
         */
        constructor(skuDetails: SkuDetails) : this(
            code = skuDetails.d(),
            // language tag such as "en-US", or just the language when no country is set
            locale = with (Locale.getDefault()) {
                language + country?.takeIf { it.isNotBlank() }?.let { "-$it" }.orEmpty()
            },
            priceCurrencyCode = skuDetails.c(),
            priceAmountMicros = skuDetails.b(),
        )
    }

}
