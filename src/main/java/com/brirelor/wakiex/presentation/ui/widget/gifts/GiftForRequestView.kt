/*
 * Draws one gift tile on the gift request screen. The tile has the gift image, a title, a check
 * mark with raised elevation when selected, a "new" badge and a price pill. The pill's tint and
 * short type label depend first on whether the gift is free and then on its GiftType. bind is the
 * only entry point and sets these children from the Gift passed in, so a reused tile follows the
 * current gift. The struck-through original price shows only when the price differs from it.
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
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import java.util.Locale
import androidx.core.content.ContextCompat
import kotterknife.bindView
import unnamed.GiftImageSize

class GiftForRequestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val titleView: TextView by bindView(R.id.title)
    private val checkBoxView: View by bindView(R.id.checkBox)
    private val priceContainerView: View by bindView(R.id.price_container)
    private val giftTypeView: TextView by bindView(R.id.gift_type)
    private val coinIconView: View by bindView(R.id.coin_icon)
    private val priceView: TextView by bindView(R.id.price)
    private val originalPriceView: TextView by bindView(R.id.originalPrice)
    private val badgeView: View by bindView(R.id.new_badge)

    /**
     * Read from resources once, on first use, and kept; NONE means there is no locking around that
     * first read.
     */
    private val selectedElevation: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.elevation_tiny) }

    fun bind(gift: Gift, isSelected: Boolean) {
        giftImageView.showGift(gift, GiftImageSize.SMALL, true)

        titleView.setText(gift.title)
        // COMMON titles get a color state list, which can follow this view's selected state set
        // below; every other type uses plain white.
        if (gift.type == GiftType.COMMON) {
            titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.text_tertiary_dark))
        } else {
            titleView.setTextColor(context.getColor(R.color.white))
        }

        // Sets the View's own selected state, so state-based drawables and colors in this tile can
        // follow the selection.
        this.isSelected = isSelected

        checkBoxView.setVisibility(if (isSelected) View.VISIBLE else View.GONE)
        // Selected tiles are lifted by the elevation_tiny dimension and unselected tiles lie flat
        // at 0.
        elevation = if (isSelected) selectedElevation.toFloat() else 0f
        badgeView.setVisibility(if (gift.isNew) View.VISIBLE else View.GONE)

        priceContainerView.setVisibility(View.VISIBLE)
        // The free check comes before any type check, so a free GOLD gift gets the green pill and
        // no type label.
        if (gift.cost == 0) {
            giftTypeView.setVisibility(View.GONE)
            priceContainerView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green))
        } else if (gift.type == GiftType.COMMON) {
            giftTypeView.setVisibility(View.GONE)
            priceContainerView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.purple_very_light))
        } else if (gift.type == GiftType.SILVER) {
            giftTypeView.setVisibility(View.VISIBLE)
            giftTypeView.setText(R.string.gift_label_silver_short)
            priceContainerView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gift_silver))
        } else if (gift.type == GiftType.GOLD) {
            giftTypeView.setVisibility(View.VISIBLE)
            giftTypeView.setText(R.string.gift_label_gold_short)
            priceContainerView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gift_gold))
        } else if (gift.type == GiftType.BRILLIANT) {
            giftTypeView.setVisibility(View.VISIBLE)
            giftTypeView.setText(R.string.gift_label_brilliant_short)
            priceContainerView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.gift_brilliant))
        }

        // Free gifts show no coin icon, only the free label set below.
        coinIconView.setVisibility(if (gift.cost > 0) View.VISIBLE else View.GONE)

        priceView.setVisibility(View.VISIBLE)
        if (gift.cost > 0) {
            // Formats with the default locale, so the digits follow the user's locale settings.
            priceView.setText(String.format(Locale.getDefault(), "%d", gift.cost))
        } else {
            priceView.setText(context.getString(R.string.gift_price_free))
        }

        // A zero originalCost or a zero cost means there is nothing to compare, so no struck price
        // shows. For example, cost 80 with originalCost 100 shows "100" crossed out, and cost 100
        // with originalCost 100 hides it.
        if (gift.originalCost != 0 && gift.cost != 0 && gift.cost != gift.originalCost) {
            originalPriceView.setVisibility(View.VISIBLE)
            val originalPriceString = String.format(Locale.getDefault(), "%d", gift.originalCost)
            val spannableString = SpannableString(originalPriceString)
            // The span covers the whole number, from index 0 to its length.
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            originalPriceView.setText(spannableString)
        } else {
            originalPriceView.setVisibility(View.GONE)
        }
    }
}
