/*
 * Renders one gift owned by a user as a compact cell: a small gift image without the discount
 * marker, the title, an optional count and a coloured type label. bind is the only entry point,
 * and each call sets every child's visibility, so binding the same view again with another gift
 * leaves nothing from the previous gift visible.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.pay.UserGift
import unnamed.SpanUtils
import androidx.core.content.res.ResourcesCompat
import kotterknife.bindView
import unnamed.GiftImageSize

class UserGiftView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val giftImageView by bindView<GiftImageView>(R.id.giftImage)
    private val titleView by bindView<TextView>(R.id.title)
    private val giftCountView by bindView<TextView>(R.id.gift_count)
    private val labelView by bindView<TextView>(R.id.label)

    fun bind(userGift: UserGift) {
        giftImageView.showGift(userGift.gift, GiftImageSize.SMALL, showDiscount = false)
        titleView.text = userGift.gift.title

        // The count appears only for duplicates: a single gift shows no number, and two or more
        // show the count formatted by SpanUtils.
        if (userGift.count > 1) {
            giftCountView.visibility = View.VISIBLE
            giftCountView.text = SpanUtils.formatCount(context, userGift.count.toLong())
        } else {
            giftCountView.visibility = View.GONE
        }

        // Same mapping as the header's free-gift label: COMMON hides the label, while silver, gold
        // and brilliant each get their own tint colour and short text.
        when (userGift.gift.type) {
            GiftType.COMMON -> {
                labelView.visibility = View.GONE
            }
            GiftType.SILVER -> {
                labelView.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_silver, null)
                labelView.setText(R.string.gift_label_silver_short)
            }
            GiftType.GOLD -> {
                labelView.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_gold, null)
                labelView.setText(R.string.gift_label_gold_short)
            }
            GiftType.BRILLIANT -> {
                labelView.visibility = View.VISIBLE
                labelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_brilliant, null)
                labelView.setText(R.string.gift_label_brilliant_short)
            }
        }
    }

}
