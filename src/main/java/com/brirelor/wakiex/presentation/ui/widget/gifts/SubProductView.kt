/*
 * Shows one subscription option. bindProduct sets a period title, a price text and an optional
 * savings or lifetime badge from FullSubscriptionDetails, and compares the product's daily price
 * with a baseline daily price that the caller passes in. The 3, 6 and 12 month periods show the
 * full price followed by a per-month figure from getPriceWMonthly. Each price passes through
 * dropZeroDecimals, which trims a zero fraction.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.brirelor.android.R

import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import com.brirelor.wakiex.domain.model.pay.SubPeriod

import kotterknife.bindView

class SubProductView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView by bindView(R.id.title)
    private val priceView: TextView by bindView(R.id.price)
    private val saveView: TextView by bindView(R.id.save)

    lateinit var fullSubscriptionDetails: FullSubscriptionDetails

    fun bindProduct(fullSubscriptionDetails: FullSubscriptionDetails, baseDailyPriceMicros: Long) {
        this.fullSubscriptionDetails = fullSubscriptionDetails

        // Whole percent below the baseline, truncated by Long division: a baseline of 1000000 and
        // a product of 700000 give 30. A product that costs more than the baseline gives a
        // negative value, and the badge is hidden.
        val savingsPercent = ((baseDailyPriceMicros - fullSubscriptionDetails.baseProductDailyPriceMicros) * 100) / baseDailyPriceMicros

        // Lifetime is checked first, so it shows its label instead of any percentage.
        if (fullSubscriptionDetails.subscriptionProduct.subscriptionPeriod == SubPeriod.LIFETIME) {
            saveView.visibility = View.VISIBLE
            saveView.setText(R.string.sub_lifetime_label)
        } else if (savingsPercent > 0) {
            saveView.visibility = View.VISIBLE
            saveView.text = resources.getString(R.string.buy_gifts_product_save, savingsPercent)
        } else {
            saveView.visibility = View.GONE
        }

        // Week, month and lifetime show the store price alone; the 3, 6 and 12 month periods add a
        // monthly figure.
        when (fullSubscriptionDetails.subscriptionProduct.subscriptionPeriod) {
            SubPeriod.P1W -> {
                titleView.setText(R.string.sub_p1w)
                priceView.text = fullSubscriptionDetails.skuDetails.price.dropZeroDecimals()
            }
            SubPeriod.P1M -> {
                titleView.setText(R.string.sub_p1m)
                priceView.text = fullSubscriptionDetails.skuDetails.price.dropZeroDecimals()
            }
            SubPeriod.P3M -> {
                titleView.setText(R.string.sub_p3m)
                priceView.text = getPriceWMonthly(fullSubscriptionDetails.skuDetails, 3)
            }
            SubPeriod.P6M -> {
                titleView.setText(R.string.sub_p6m)
                priceView.text = getPriceWMonthly(fullSubscriptionDetails.skuDetails, 6)
            }
            SubPeriod.P1Y -> {
                titleView.setText(R.string.sub_p1y)
                priceView.text = getPriceWMonthly(fullSubscriptionDetails.skuDetails, 12)
            }
            SubPeriod.LIFETIME -> {
                titleView.setText(R.string.sub_lifetime)
                priceView.text = fullSubscriptionDetails.skuDetails.price.dropZeroDecimals()
            }
        }
    }

    /**
     * For 59990000 micros over 12 months this gives 4999166 micros, formatted as 5.00 in the
     * default locale. "$59.99" becomes "$5.00", which is trimmed to "$5" inside the per-month
     * string after "$59.99".
     */
    private fun getPriceWMonthly(skuDetails: SkuDetails, months: Int): String {
        // Swap the amount inside the localized price string for the monthly amount
        val correctedPrice = (skuDetails.priceAmountMicros / months).let {
            skuDetails.price.replace("([0-9][0-9.,\\s]+[0-9])|([0-9]+)".toRegex(),
                    String.format("%1$.02f", it.toDouble() / 1000000L))
        }
        return "${skuDetails.price.dropZeroDecimals()} (${resources.getString(R.string.sub_price_per_month, correctedPrice.dropZeroDecimals())})"
    }

    /**
     * Strips only a literal ",00" or ".00" suffix: "€10,00" becomes "€10", while "$9.90" and
     * "10,00 €" stay unchanged.
     */
    private fun String.dropZeroDecimals(): String {
        return if (endsWith(",00") || endsWith(".00")) {
            dropLast(3)
        } else {
            this
        }
    }

}
