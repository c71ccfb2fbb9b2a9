/*
 * Fills a horizontal subscription offer card after the base class has done its own binding.
 * Discount state decides the card background, which of the save and discount labels shows, and
 * whether a struck base price sits beside a discount price. Discount state means the discounted
 * flag together with the offer being a discount product. The plan period then chooses between
 * month-based formatting for 3, 6 and 12 month plans and the raw store price strings for any other
 * period.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.SubPeriod
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails

class HorizontalSubProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseSubProductView(context, attrs, defStyleAttr) {

    private val fullPriceView: TextView by bindView(R.id.full_price)
    private val discountPriceView: TextView by bindView(R.id.discount_price)
    private val saveView: TextView by bindView(R.id.save)
    private val discountView: TextView by bindView(R.id.discount)

    override fun bindProduct(offer: FullSubscriptionDetails, fullPrice: Long, discounted: Boolean, compact: Boolean) {
        // The base binding runs first, so this override only adjusts the horizontal-specific views
        // afterwards.
        super.bindProduct(offer, fullPrice, discounted, compact)

        val product = offer.subscriptionProduct
        val discountSkuDetails = offer.discountProductSkuDetails
        // isDiscountProduct is kept as hasTrial. Whenever discounted and hasTrial are both true,
        // discountProductSkuDetails must be non-null, because it is forced with !! below.
        val hasTrial = offer.isDiscountProduct
        val skuDetails = offer.baseProductSkuDetails

        wrapperView.setBackgroundResource(if (discounted && hasTrial) R.drawable.bg_sub_product_discount else R.drawable.bg_sub_product)

        if (discounted) {
            saveView.visibility = View.GONE
            // Compact cards drop the discount label even for a discounted trial offer.
            if (hasTrial && !compact) {
                discountView.visibility = View.VISIBLE
                discountView.text = context.getString(R.string.sub_product_discount,
                        calculateDiscountPercent(skuDetails, discountSkuDetails!!))
            } else {
                discountView.visibility = View.GONE
            }
        } else {
            // Long arithmetic truncates the result. For example, fullPrice 1,000,000 and a daily
            // price of 750,000 give 25, and a result of 0 or less hides the save label.
            val savePercent = (fullPrice - offer.baseProductDailyPriceMicros) * 100 / fullPrice
            // LIFETIME takes priority and shows its own label whatever savePercent is.
            if (product.subscriptionPeriod == SubPeriod.LIFETIME) {
                saveView.visibility = View.VISIBLE
                saveView.setText(R.string.sub_lifetime_label)
            } else if (savePercent > 0) {
                saveView.visibility = View.VISIBLE
                saveView.text = resources.getString(R.string.buy_gifts_product_save, savePercent)
            } else {
                saveView.visibility = View.GONE
            }
            discountView.visibility = View.GONE
        }

        // Only 3, 6 and 12 month periods map to a month count. Every other period gives 0 and uses
        // the raw store price strings below.
        val monthsCount = when (product.subscriptionPeriod) {
            SubPeriod.P3M -> 3
            SubPeriod.P6M -> 6
            SubPeriod.P1Y -> 12
            else -> 0
        }
        if (monthsCount > 0) {
            if (discounted && hasTrial) {
                discountPriceView.visibility = View.VISIBLE
                // The base plan is shown per month and struck through, while the discount SKU is
                // formatted with formatFullPrice for the same month count.
                fullPriceView.text = applyStrikethrough(formatMonthlyPrice(skuDetails, monthsCount))
                discountPriceView.text = formatFullPrice(discountSkuDetails!!, monthsCount)
            } else {
                discountPriceView.visibility = View.GONE
                fullPriceView.text = formatFullPrice(skuDetails, monthsCount)
            }
        } else {
            if (discounted && hasTrial) {
                discountPriceView.visibility = View.VISIBLE
                // With no month count, both prices come straight from the store price strings
                // after passing through replaceNumbers.
                fullPriceView.text = applyStrikethrough(replaceNumbers(skuDetails.price))
                discountPriceView.text = replaceNumbers(discountSkuDetails!!.price)
            } else {
                discountPriceView.visibility = View.GONE
                fullPriceView.text = replaceNumbers(skuDetails.price)
            }
        }
    }
}
