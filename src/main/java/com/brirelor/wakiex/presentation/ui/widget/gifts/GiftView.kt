/*
 * Renders one gift tile, with every child view supplied as a kotterknife delegate and filled by
 * bind from a Gift and two flags. The image comes from GiftImageView. The title colour depends on
 * whether the gift is COMMON, and the new badge follows isNew. A price pill appears when showPrice
 * is set and for every non-common gift. Cost and type choose its tint and type label. showPrice
 * decides whether it also holds the coin icon, the price and a struck-through original price.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import java.util.Locale
import kotterknife.bindView
import unnamed.GiftImageSize

class GiftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each view field is resolved by id on first access, so bind must run only after the layout
     * containing these ids has been inflated into this view.
     */
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val titleView: TextView by bindView(R.id.title)
    private val priceContainerView: View by bindView(R.id.price_container)
    private val giftTypeView: TextView by bindView(R.id.gift_type)
    private val coinIconView: View by bindView(R.id.coin_icon)
    private val priceView: TextView by bindView(R.id.price)
    private val originalPriceView: TextView by bindView(R.id.originalPrice)
    private val badgeView: View by bindView(R.id.new_badge)

    /**
     * showPrice drives the coin icon, price and original price. forceImage is used only in the
     * image call, where it is ORed with showPrice.
     */
    fun bind(gift: Gift, showPrice: Boolean, forceImage: Boolean) {
        giftImageView.showGift(gift, GiftImageSize.SMALL, showPrice || forceImage)
        titleView.text = gift.title
        // COMMON titles take a colour state list from resources, and every other type takes plain
        // white.
        if (gift.type == GiftType.COMMON) {
            titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.text_tertiary_dark))
        } else {
            titleView.setTextColor(context.getColor(R.color.white))
        }
        badgeView.visibility = if (gift.isNew) View.VISIBLE else View.GONE

        // A non-common gift keeps the pill even when showPrice is false, and then it shows only
        // the tint and type label. A common gift without showPrice hides the pill entirely.
        if (showPrice || gift.type != GiftType.COMMON) {
            priceContainerView.visibility = View.VISIBLE
            // Branch order matters here. Cost 0 is tested first, so a free SILVER gift gets the
            // green tint and no type label instead of the silver styling.
            when {
                gift.cost == 0 -> {
                    giftTypeView.visibility = View.GONE
                    priceContainerView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.green)
                }
                gift.type == GiftType.COMMON -> {
                    giftTypeView.visibility = View.GONE
                    priceContainerView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.purple_very_light)
                }
                gift.type == GiftType.SILVER -> {
                    giftTypeView.visibility = View.VISIBLE
                    giftTypeView.setText(R.string.gift_label_silver_short)
                    priceContainerView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gift_silver)
                }
                gift.type == GiftType.GOLD -> {
                    giftTypeView.visibility = View.VISIBLE
                    giftTypeView.setText(R.string.gift_label_gold_short)
                    priceContainerView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gift_gold)
                }
                gift.type == GiftType.BRILLIANT -> {
                    giftTypeView.visibility = View.VISIBLE
                    giftTypeView.setText(R.string.gift_label_brilliant_short)
                    priceContainerView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.gift_brilliant)
                }
            }

            // The coin is shown only next to a positive price, so a free gift shows the free label
            // with no coin.
            coinIconView.visibility = if (showPrice && gift.cost > 0) View.VISIBLE else View.GONE
            if (showPrice) {
                priceView.visibility = View.VISIBLE
                // A cost of zero or below falls through to the free label. Positive costs are
                // formatted as plain integers in the default locale.
                if (gift.cost > 0) {
                    priceView.text = String.format(Locale.getDefault(), "%d", gift.cost)
                } else {
                    priceView.text = context.getString(R.string.gift_price_free)
                }

                val originalCost = gift.originalCost
                // The old price appears only as a real markdown, with both prices nonzero and
                // different. For example, cost 80 with originalCost 100 shows 80 next to a
                // struck-through 100, while equal prices or a free gift hide it.
                if (originalCost != 0 && gift.cost != 0 && gift.cost != originalCost) {
                    originalPriceView.visibility = View.VISIBLE
                    val string = String.format(Locale.getDefault(), "%d", originalCost)
                    val spannableString = SpannableString(string)
                    // The span runs from 0 to the full length and excludes text inserted at either
                    // edge.
                    spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    originalPriceView.text = spannableString
                } else {
                    originalPriceView.visibility = View.GONE
                }
            } else {
                priceView.visibility = View.GONE
                originalPriceView.visibility = View.GONE
            }

        } else {
            priceContainerView.visibility = View.GONE
        }

    }
}
