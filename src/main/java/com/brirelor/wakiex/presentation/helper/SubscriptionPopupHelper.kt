package com.brirelor.wakiex.presentation.helper

import android.content.Context
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.SubPeriod

/**
 * Texts shared by the subscription popups.
 */
class SubscriptionPopupHelper(private val context: Context) {

    /**
     * Without a text, the popups' default features title.
     */
    fun buildFeaturesTitleText(text: String? = null): CharSequence {
        return text ?: context.getString(R.string.pay_popup_features_title)
    }

    /**
     * The period's product title, as the subscription product views show it.
     */
    fun getSubscriptionPeriod(period: SubPeriod): String {
        return context.getString(
            when (period) {
                SubPeriod.P1W -> R.string.sub_p1w
                SubPeriod.P1M -> R.string.sub_p1m
                SubPeriod.P3M -> R.string.sub_p3m
                SubPeriod.P6M -> R.string.sub_p6m
                SubPeriod.P1Y -> R.string.sub_p1y
                SubPeriod.LIFETIME -> R.string.sub_lifetime
            }
        )
    }
}
