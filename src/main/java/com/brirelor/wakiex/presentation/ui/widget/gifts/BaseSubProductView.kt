/*
 * Draws the title of a subscription offer card and supplies the price and discount formatting its
 * subclasses use. bindProduct stores the offer and picks the title string from the product's
 * period. Every store price string goes through replaceNumbers, which drops a trailing ",00" or
 * ".00" from each number. formatMonthlyPrice spreads the price over a number of months and formats
 * it in the SKU's currency. formatFullPrice adds the full price in brackets after that monthly
 * figure.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.SubPeriod
import java.text.NumberFormat
import java.util.Currency
import unnamed.DebugLog
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import kotterknife.bindView

abstract class BaseSubProductView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {

    val wrapperView   by bindView<View>(R.id.wrapper)
    val titleView by bindView<TextView>(R.id.title)

    /**
     * Matches either a run of digits with dots, commas or whitespace inside that starts and ends
     * with a digit, or a bare digit run, so "1 299,00" is taken as one number.
     */
    private val numberRegex = Regex("([0-9][0-9.,\\s]+[0-9])|([0-9]+)")

    /**
     * Lateinit: it is only set by bindProduct, so reading it before the first bind throws.
     */
    open lateinit var fullSubscriptionDetails: FullSubscriptionDetails


    open fun bindProduct(offer: FullSubscriptionDetails, id: Long, isSelected: Boolean, isHighlighted: Boolean) {
        fullSubscriptionDetails = offer
        val product = offer.subscriptionProduct
        // An unlisted period is reported and the title keeps whatever text it already had.
        when (product.subscriptionPeriod) {
            SubPeriod.P1W -> titleView.setText(R.string.sub_p1w)
            SubPeriod.P1M -> titleView.setText(R.string.sub_p1m)
            SubPeriod.P3M -> titleView.setText(R.string.sub_p3m)
            SubPeriod.P6M -> titleView.setText(R.string.sub_p6m)
            SubPeriod.P1Y -> titleView.setText(R.string.sub_p1y)
            SubPeriod.LIFETIME -> titleView.setText(R.string.sub_lifetime)
            else -> DebugLog.report()
        }
    }

    /**
     * Only an exact ",00" or ".00" ending is dropped: "$4.00" becomes "$4", while "4.50" and "4,0"
     * stay as they are.
     */
    fun replaceNumbers(text: String): String {
        return text.replace(numberRegex) {
            val result = it.value
            if (result.endsWith(",00") || result.endsWith(".00")) result.dropLast(3) else result
        }
    }

    fun formatMonthlyPrice(skuDetails: SkuDetails, numberOfMonths: Int): String {
        // Micros are millionths of the unit, and Long division truncates. 59,990,000 micros over
        // 12 months gives 4,999,166. A numberOfMonths of 0 throws ArithmeticException.
        val pricePerMonth = skuDetails.priceAmountMicros / numberOfMonths

        // Layout and symbol come from the device's default locale, while the currency comes from
        // the SKU. 4.999166 in USD rounds to "$5.00", which replaceNumbers turns into "$5".
        val formatter = NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(skuDetails.priceCurrencyCode)
        }

        val monetaryValue = formatter.format(pricePerMonth / 1000000.0)

        return resources.getString(R.string.sub_price_per_month, replaceNumbers(monetaryValue))
    }

    /**
     * Gives, for example, "<monthly text> ($59.99)".
     */
    fun formatFullPrice(skuDetails: SkuDetails, numberOfMonths: Int): String = with(skuDetails) {
        "${formatMonthlyPrice(skuDetails, numberOfMonths)} (${replaceNumbers(price)})"
    }

    companion object {
        // percentage rounded down to a multiple of 5
        @JvmStatic
        fun calculateDiscountPercent(defaultDetails: SkuDetails, discount: SkuDetails): Int {
            val defaultPrice = defaultDetails.priceAmountMicros
            val discountPrice = discount.priceAmountMicros
            // Example: a default price of 10,000,000 micros and a discount price of 6,700,000 give
            // 33, which is returned as 30. A default price of 0 throws on the division.
            val percents = (defaultPrice - discountPrice) * 100L / defaultPrice
            return percents.toInt() / 5 * 5
        }

        @JvmStatic
        fun applyStrikethrough(text: String): SpannableString = SpannableString(text).apply {
            // The span covers the whole string.
            setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
