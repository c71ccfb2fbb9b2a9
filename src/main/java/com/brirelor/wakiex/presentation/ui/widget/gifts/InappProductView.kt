/*
 * Renders a coin pack row that shows a markdown when the pack's per-item price differs from the
 * reference coinPrice. bind records the details, picks an icon by position and sets a pluralised
 * coin title with locale grouping. When itemPriceMicros equals coinPrice, only the store price is
 * shown. Otherwise a struck-through regular price in the store currency is shown next to the store
 * price, which then serves as the discount price.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brirelor.android.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import kotterknife.bindView

class InappProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView by bindView(R.id.icon)
    private val titleView: TextView by bindView(R.id.title)
    private val fullPriceView: TextView by bindView(R.id.full_price)
    private val discountPriceView: TextView by bindView(R.id.discount_price)

    /**
     * This is set on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fullInappDetails: FullInappDetails

    // numeric part of a formatted price
    private val amountRegex = "([0-9][0-9.,\\s]+[0-9])|([0-9]+)".toRegex()

    fun bind(inappDetails: FullInappDetails, coinPrice: Long, position: Int) {
        this.fullInappDetails = inappDetails

        // icon drawable for the product's position in the list
        iconView.setImageResource(when (position) {
            // Positions 0 to 2 each get their own drawable, and every later position shares the
            // last one.
            0 -> 2131231423
            1 -> 2131231424
            2 -> 2131231425
            else -> 2131231426
        })

        val coins = NumberFormat.getIntegerInstance(Locale.getDefault()).format(inappDetails.inappProduct.itemCount)
        titleView.text = resources.getQuantityString(R.plurals.coins, inappDetails.inappProduct.itemCount, coins)

        // This is the pack's cost at coinPrice per coin, in the same units as coinPrice, for
        // example 100 coins at 50,000 give 5,000,000.
        val regularPrice = coinPrice * inappDetails.inappProduct.itemCount

        // If the per-item price equals coinPrice, there is no discount, so only the store price is shown.
        if (inappDetails.itemPriceMicros == coinPrice) {
            fullPriceView.text = inappDetails.skuDetails.price.replace(amountRegex) { match ->
                match.value.replace(' ', '\u00A0')
            }
            discountPriceView.visibility = View.GONE
        } else {
            // The currency formatter uses the default locale with the SKU's currency code and
            // shows no fraction digits.
            val format = NumberFormat.getCurrencyInstance()
            format.currency = Currency.getInstance(inappDetails.skuDetails.priceCurrencyCode)
            format.maximumFractionDigits = 0
            // Integer division by 1,000,000 drops the remainder before formatting, so 4,990,000
            // becomes 4 rather than 5.
            val fullText = format.format(regularPrice / 1_000_000L)

            fullPriceView.text = SpannableString(fullText).apply {
                setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // The store's own price string becomes the discount price, with the same
            // non-breaking-space treatment of the amount.
            discountPriceView.text = inappDetails.skuDetails.price.replace(amountRegex) { match ->
                match.value.replace(' ', '\u00A0')
            }
        }
    }
}
