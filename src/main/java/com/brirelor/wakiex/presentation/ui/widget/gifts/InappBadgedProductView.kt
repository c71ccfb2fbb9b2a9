/*
 * Renders a coin pack row with an optional promotional badge. bind stores the details, picks an
 * icon by list position and shows the coin count as a locale-grouped number in the matching plural
 * form. It also shows the store price with non-breaking spaces inside the amount. With no badge,
 * the badge is made INVISIBLE, so it keeps its space. Otherwise its tint, optional icon and text
 * come from the badge, and a computed discount percent stands in when the badge has no text.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import java.text.NumberFormat
import java.util.Locale
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import kotterknife.bindView

class InappBadgedProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val badgeView: View by bindView(R.id.badge)
    private val badgeIconView: SimpleDraweeView by bindView(R.id.badge_icon)
    private val badgeTextView: TextView by bindView(R.id.badge_text)
    private val iconView: ImageView by bindView(R.id.icon)
    private val titleView: TextView by bindView(R.id.title)
    private val priceView: TextView by bindView(R.id.price)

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
            0 -> 2131231427
            1 -> 2131231428
            2 -> 2131231429
            else -> 2131231430
        })

        // The count is grouped for the default locale, for example 10000 becomes 10,000 in an
        // English locale. The raw count also selects the plural form.
        val coins = NumberFormat.getIntegerInstance(Locale.getDefault()).format(inappDetails.inappProduct.itemCount)
        titleView.text = resources.getQuantityString(R.plurals.coins, inappDetails.inappProduct.itemCount, coins)
        // The regex matches a digit run, optionally with dots, commas or whitespace between a
        // first and last digit. Plain spaces inside each match become non-breaking spaces, so a
        // layout will not break the amount at them, as in 1 299,00.
        priceView.text = inappDetails.skuDetails.price.replace(amountRegex) { match ->
            match.value.replace(' ', '\u00A0')
        }
        val badge = inappDetails.inappProduct.badge
        if (badge == null) {
            badgeView.visibility = View.INVISIBLE
        } else {
            badgeView.visibility = View.VISIBLE
            // ORing forces the alpha byte to fully opaque, so badge.color 0x3366CC becomes
            // 0xFF3366CC.
            badgeView.backgroundTintList = ColorStateList.valueOf(0xFF000000.toInt() or badge.color)

            if (badge.iconUrl == null) {
                badgeIconView.visibility = View.GONE
            } else {
                badgeIconView.visibility = View.VISIBLE
                badgeIconView.setImageURI(Uri.parse(badge.iconUrl))
            }
            if (badge.text == null) {
                // With no badge text, the percent compares the store price with itemCount times
                // coinPrice and rounds by adding 0.5 before truncating. For example, price
                // 1,000,000 and money 800,000 give 100 - 80 + 0.5 = 20.5, which is shown as 20.
                val price = inappDetails.inappProduct.itemCount * coinPrice
                val money = inappDetails.skuDetails.priceAmountMicros.toDouble()
                val percent = (100.0 - money / price * 100.0 + 0.5).toInt()
                badgeTextView.text = resources.getString(R.string.inapp_product_badge_discount, percent)
            } else {
                badgeTextView.text = badge.text
            }
        }
    }
}
