/*
 * Builds the header of the multi-send gift screen, which shows the gift itself and the state of
 * the recipient list below it. bind fills the image, title and wish button, and shows either a
 * coin price panel (setupPrice) or a type label (setupLabel). userListTab selects loader, error or
 * users mode; updateLoaderState turns that mode into visibilities and a height. applyScrollScale
 * shrinks the gift image as the header scrolls off the top. Retry and wish taps are forwarded to
 * the retryClicked and wishClicked callbacks.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotterknife.bindView
import kotterknife.bindViews
import java.util.Locale
import unnamed.GiftImageSize
import unnamed.UserListTab

class MultisendGiftHeaderItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val userLoaderContainerView by bindView<View>(R.id.user_loader_container)
    private val userLoaderView by bindView<View>(R.id.user_loader)
    private val errorView by bindView<View>(R.id.error_view)
    private val retryTextView by bindView<TextView>(R.id.retry_text)
    private val retryBtn by bindView<View>(R.id.retry_btn)

    private val giftImageView by bindView<GiftImageView>(R.id.giftImage)
    private val giftTitleView by bindView<TextView>(R.id.gift_title)
    private val giftLabelView by bindView<TextView>(R.id.label)
    private val giftWishBtn by bindView<View>(R.id.wish_btn)
    private val giftWishHintView by bindView<View>(R.id.wish_hint)
    private val priceContainerView by bindView<View>(R.id.price_container)
    private val giftTypeView by bindView<TextView>(R.id.gift_type)
    private val coinIconView by bindView<View>(R.id.coin_icon)
    private val priceView by bindView<TextView>(R.id.price)
    private val originalPriceView by bindView<TextView>(R.id.originalPrice)

    /**
     * The divider and title that introduce the user list; they are visible only in USERS mode.
     */
    private val headerViews by bindViews<View>(R.id.header_divider, R.id.header_title)

    var retryClicked: (() -> Unit)? = null
    var wishClicked: (() -> Unit)? = null

    /**
     * Assigning this directly does not touch any view; changeState both stores the mode and
     * applies it.
     */
    var userListTab: UserListTab = UserListTab.LOADER

    fun changeState(state: UserListTab) {
        userListTab = state
        updateLoaderState()
    }

    /**
     * In LOADER and ERROR modes the header stretches to MATCH_PARENT and hides the list header, so
     * the spinner or error fills the screen. USERS mode shrinks the header back to WRAP_CONTENT
     * and hides the whole loader container, without touching the inner loader or error visibility.
     */
    fun updateLoaderState() {
        when (userListTab) {
            UserListTab.LOADER -> {
                userLoaderContainerView.visibility = View.VISIBLE
                userLoaderView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                headerViews.forEach { it.visibility = View.GONE }
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                invalidate()
            }
            UserListTab.ERROR -> {
                userLoaderContainerView.visibility = View.VISIBLE
                userLoaderView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
                headerViews.forEach { it.visibility = View.GONE }
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                invalidate()
            }
            UserListTab.USERS -> {
                userLoaderContainerView.visibility = View.GONE
                headerViews.forEach { it.visibility = View.VISIBLE }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                invalidate()
            }
        }
    }

    /**
     * isPaidGift picks exactly one of the two panels. Each setup method hides the other panel, so
     * rebinding the same view with a different flag leaves no stale panel showing.
     */
    fun bind(gift: Gift, isPaidGift: Boolean, showWishBtn: Boolean) {
        with(giftImageView) {
            showGift(gift, GiftImageSize.HIGH_RES, showDiscount = true)
        }

        giftTitleView.text = gift.title

        if (isPaidGift) {
            setupPrice(gift)
        } else {
            setupLabel(gift)
        }

        if (showWishBtn) {
            giftWishBtn.visibility = View.VISIBLE
            giftWishBtn.isActivated = gift.isInWishlist
        } else {
            giftWishBtn.visibility = View.GONE
        }
    }

    private fun setupPrice(gift: Gift) {
        giftLabelView.visibility = View.GONE

        priceContainerView.visibility = View.VISIBLE
        // A zero cost is shown as the free string with no coin icon. A positive cost is shown as a
        // plain number in the device locale, e.g. 150 → "150".
        if (gift.cost > 0) {
            coinIconView.visibility = View.VISIBLE
            priceView.text = String.format(Locale.getDefault(), "%d", gift.cost)
        } else {
            coinIconView.visibility = View.GONE
            priceView.text = context.getString(R.string.gift_price_free)
        }

        // The struck-through old price appears only when both prices are nonzero and differ. For
        // example, cost 80 with originalCost 100 shows a struck "100". Cost 0 with originalCost
        // 100 hides it, because a free gift has its own display.
        if (gift.originalCost != 0 && gift.cost != 0 && gift.cost != gift.originalCost) {
            originalPriceView.visibility = View.VISIBLE

            val s = String.format(Locale.getDefault(), "%d", gift.originalCost)
            val ss = SpannableString(s)
            ss.setSpan(StrikethroughSpan(), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            originalPriceView.text = ss

        } else {
            originalPriceView.visibility = View.GONE
        }

        when {
            // Cost is checked first, so a free gift gets the green panel and no type text whatever
            // its type. Only paid gifts are tinted and labelled by type.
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
    }

    /**
     * Free-gift path: the price panel is hidden. Only non-COMMON types get a tinted short label,
     * so a COMMON gift shows neither panel nor label.
     */
    private fun setupLabel(gift: Gift) {
        priceContainerView.visibility = View.GONE

        when (gift.type) {
            GiftType.COMMON -> {
                giftLabelView.visibility = View.GONE
            }
            GiftType.SILVER -> {
                giftLabelView.visibility = View.VISIBLE
                giftLabelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_silver, null)
                giftLabelView.setText(R.string.gift_label_silver_short)
            }
            GiftType.GOLD -> {
                giftLabelView.visibility = View.VISIBLE
                giftLabelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_gold, null)
                giftLabelView.setText(R.string.gift_label_gold_short)
            }
            GiftType.BRILLIANT -> {
                giftLabelView.visibility = View.VISIBLE
                giftLabelView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.gift_brilliant, null)
                giftLabelView.setText(R.string.gift_label_brilliant_short)
            }
        }
    }

    /**
     * The scroll distance is how far the header's top has gone above its parent, capped at half
     * the image height. This makes the scale run from 1.0 down to 0.5. For example, with height
     * 400, top -100 gives 0.75, and top -300 is capped at 200, giving 0.5. The early return avoids
     * dividing by zero before layout.
     */
    fun applyScrollScale() {
        if (giftImageView.height <= 0) {
            return
        }

        val scrollY = Math.min(if (top < 0) -top else 0, giftImageView.height / 2)
        val scale: Float
        scale = ((giftImageView.height - scrollY).toFloat()) / giftImageView.height

        val imageView = giftImageView
        // The pivot at the bottom centre makes the image shrink toward its lower edge instead of
        // its middle.
        imageView.pivotX = imageView.width / 2.0f
        imageView.pivotY = imageView.height.toFloat()
        imageView.scaleX = scale
        imageView.scaleY = scale
    }

    fun setWishHintVisible(visible: Boolean) {
        giftWishHintView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Applies the initial mode, LOADER unless it was changed earlier, once the child views
        // exist.
        updateLoaderState()

        // U+1F634 sleeping face emoji
        retryTextView.text = resources.getString(R.string.placeholder_error_content, String(Character.toChars(128564)))
        retryBtn.setOnClickListener {
            retryClicked?.invoke()
        }

        // The activated state flips locally before the callback, so the button reflects the tap at
        // once. The callback receives no state, so the listener must track the wishlist itself.
        // Any tap also dismisses the hint.
        giftWishBtn.setOnClickListener {
            it.isActivated = !it.isActivated
            wishClicked?.invoke()
            giftWishHintView.visibility = View.GONE
        }

        giftWishHintView.setOnClickListener {
            giftWishHintView.visibility = View.GONE
        }
    }
}
