/*
 * Fills a vertical subscription card: after the base class sets the title, it shows the effective
 * price and chooses the background, divider, price colour, crossed-out price and badge. A selected
 * card takes one path and returns early. If it is a discount offer it gets discount styling and a
 * percent badge, otherwise a plain look with no badge. An unselected card shows a yellow price and
 * crosses out the base price when the product carries a discountId. Its badge comes from the
 * product's badge object, then from its badgeText, or else is hidden.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FullSubscriptionDetails
import kotterknife.bindView
import androidx.core.content.res.ResourcesCompat

class VerticalSubProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseSubProductView(context, attrs, defStyleAttr) {

    private val actualPriceView   by bindView<TextView>(R.id.actual_price)
    private val strikethroughPriceView by bindView<TextView>(R.id.srikethrough_price)
    private val dividerView by bindView<View>(R.id.divider)
    private val badgeView by bindView<View>(R.id.badge)
    private val badgeIconView  by bindView<SimpleDraweeView>(R.id.badge_icon)
    private val badgeTextView by bindView<TextView>(R.id.badge_text)

    override fun bindProduct(offer: FullSubscriptionDetails, id: Long, isSelected: Boolean, isHighlighted: Boolean) {
        super.bindProduct(offer, id, isSelected, isHighlighted)

        // Nullable. It is dereferenced with !! only on paths where isDiscountProduct is true, so a
        // discount offer without these details throws.
        val discountDetails = offer.discountProductSkuDetails
        val product = offer.subscriptionProduct
        val defaultDetails = offer.baseProductSkuDetails

        val hasDiscount = offer.isDiscountProduct
        // The price shown as the actual price is taken from this entry, not from the base or
        // discount details directly.
        val effectiveDetails = offer.skuDetails

        actualPriceView.text = replaceNumbers(effectiveDetails.price)

        wrapperView.setBackgroundResource(
                if (isSelected && hasDiscount) R.drawable.bg_sub_product_vertical_discount
                else R.drawable.bg_sub_product_vertical
        )

        // Either a colour resource or a drawable resource serves as the divider background.
        dividerView.setBackgroundResource(
                if (isSelected && hasDiscount) R.color.discount
                else R.drawable.bg_sub_product_vertical_divider
        )

        if (isSelected) {
            if (hasDiscount) {
                actualPriceView.setTextColor(context.resources.getColor(R.color.discount))

                badgeView.visibility = View.VISIBLE
                badgeIconView.visibility = View.GONE
                // Fills the badge with the rounded-down percent, for example "30" for a 33% cut.
                badgeTextView.text = context.getString(
                        R.string.sub_product_discount,
                        calculateDiscountPercent(defaultDetails, discountDetails!!)
                )

                strikethroughPriceView.visibility = View.VISIBLE
                // The base product's price, crossed out, sits beside the lower actual price.
                strikethroughPriceView.text = applyStrikethrough(replaceNumbers(defaultDetails.price))

            } else {
                actualPriceView.setTextColor(context.resources.getColor(R.color.text_secondary))

                badgeView.visibility = View.GONE
                strikethroughPriceView.visibility = View.GONE
            }

            // The discount tint is set in both selected cases, even when the badge is hidden.
            badgeView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.discount, null)
            // Skips the unselected styling below.
            return

        }

        actualPriceView.setTextColor(context.resources.getColor(R.color.yellow))

        // try to show active discount in default view
        if (product.discountId == null) {
            strikethroughPriceView.visibility = View.GONE

        } else {
            strikethroughPriceView.visibility = View.VISIBLE
            // The strikethrough follows discountId alone, so it can show without isDiscountProduct
            // being true.
            strikethroughPriceView.text = applyStrikethrough(replaceNumbers(defaultDetails.price))
        }


        val badge = product.badge
        val badgeText = product.badgeText
        // A badge object wins over the plain badgeText.
        if (badge != null) {
            badgeView.visibility = View.VISIBLE
            // force an opaque alpha channel on the badge color
            badgeView.backgroundTintList = ColorStateList.valueOf(badge.color or 0xff000000.toInt())

            if (badge.iconUrl == null) {
                badgeIconView.visibility = View.GONE
            } else {
                badgeIconView.visibility = View.VISIBLE
                badgeIconView.setImageURI(Uri.parse(badge.iconUrl))
            }

            // With no badge text on a discount offer, the computed percent is shown. With no text
            // and no discount, the text is set to null and the badge shows no text.
            if (badge.text == null && hasDiscount) {
                badgeTextView.text = context.getString(
                        R.string.sub_product_discount,
                        calculateDiscountPercent(defaultDetails, discountDetails!!)
                )
            } else {
                badgeTextView.text = badge.text
            }

        } else if (badgeText != null) {
            // The plain-text badge always gets the green tint and no icon.
            badgeView.visibility = View.VISIBLE
            badgeView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)

            badgeTextView.text = badgeText
            badgeIconView.visibility = View.GONE

        } else {
            badgeView.visibility = View.GONE
        }
    }

}
