/*
 * Shows a gift picture in one of three ways, chosen by which URLs the gift has. A gift with an
 * animation URL plays that animation alone. A gift with background and foreground URLs gets a
 * still foreground over an animated background. Any other gift gets a still image only. showGift
 * also sets up a tilted discount tag, which is moved to hang over the bottom corner once it has
 * been measured. Playback follows the window lifecycle and loops, since auto-repeat is turned on
 * at inflation.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.android.rlottie.RLottieImageView
import com.brirelor.wakiex.domain.model.pay.Gift
import java.util.Locale
import androidx.core.view.doOnLayout
import kotlin.math.roundToInt
import kotterknife.bindView
import unnamed.GiftImageSize

class GiftImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageLayerView: SimpleDraweeView by bindView(R.id.giftImageLayer)
    private val animatedLayerView: RLottieImageView by bindView(R.id.giftAnimatedLayer)
    private val discountTextView: TextView by bindView(R.id.discountTag)

    private val isLayoutRtl: Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun showGift(gift: Gift, imageSize: GiftImageSize, showDiscount: Boolean) {
        // The same value is given as both width and height to loadAnimation; HIGH_RES and
        // BRILLIANT both use 180.
        val sizePx = when (imageSize) {
            GiftImageSize.SMALL -> 50
            GiftImageSize.STANDARD -> 100
            GiftImageSize.HIGH_RES, GiftImageSize.BRILLIANT -> 180
        }

        val animatedUrl = gift.animatedUrl
        val backgroundUrl = gift.backgroundUrl
        val foregroundUrl = gift.foregroundUrl

        // The animation URL wins over all others; the image layer becomes INVISIBLE, not GONE, so
        // it still keeps its place in the layout.
        if (animatedUrl != null) {
            imageLayerView.setVisibility(View.INVISIBLE)
            animatedLayerView.setVisibility(View.VISIBLE)
            animatedLayerView.loadAnimation(sizePx, sizePx, animatedUrl)
            animatedLayerView.playAnimation()
        } else if (backgroundUrl != null && foregroundUrl != null) {
            imageLayerView.setVisibility(View.VISIBLE)
            animatedLayerView.setVisibility(View.VISIBLE)

            // The suffix picks the size of the foreground image, for example "108" for SMALL, and
            // is passed to buildForegroundUrl.
            val foregroundSuffix = when (imageSize) {
                GiftImageSize.SMALL -> "108"
                GiftImageSize.STANDARD -> "300"
                GiftImageSize.HIGH_RES -> "480"
                GiftImageSize.BRILLIANT -> "720"
            }

            val giftImageUrl = gift.buildForegroundUrl(foregroundSuffix)

            imageLayerView.setImageURI(Uri.parse(giftImageUrl))
            animatedLayerView.loadAnimation(sizePx, sizePx, backgroundUrl)
            animatedLayerView.playAnimation()
        } else {
            imageLayerView.setVisibility(View.VISIBLE)
            animatedLayerView.setVisibility(View.GONE)
            // This is the only branch that hides the animated layer and calls releaseAnimation;
            // the other two branches load a new animation instead.
            animatedLayerView.releaseAnimation()

            val urlSuffix = when (imageSize) {
                GiftImageSize.SMALL -> "108"
                GiftImageSize.STANDARD -> "300"
                GiftImageSize.HIGH_RES -> "480"
                GiftImageSize.BRILLIANT -> "720"
            }

            val giftImageUrl = gift.buildImageUrl(urlSuffix)
            imageLayerView.setImageURI(Uri.parse(giftImageUrl))
        }

        // Both costs must be nonzero and different, and the caller must ask for it with
        // showDiscount.
        if (showDiscount && gift.originalCost != 0 && gift.cost != 0 && gift.originalCost != gift.cost) {
            discountTextView.setVisibility(View.VISIBLE)
            // The difference is turned to Float before dividing, so the percentage is not cut off
            // by integer division. For example, originalCost 100 and cost 80 give 20/100*100 = 20,
            // shown as "–20%"; 3 and 2 give 33.
            val discount = ((gift.originalCost - gift.cost).toFloat() / gift.originalCost * 100).roundToInt()
            discountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(if (imageSize == GiftImageSize.SMALL) R.dimen.font_size_normal else R.dimen.font_size_20))
            // "%%" in the format prints a literal percent sign after the number.
            discountTextView.setText(String.format(Locale.getDefault(), "–%d%%", discount))
        } else {
            discountTextView.setVisibility(View.GONE)
        }

        // The tilt is mirrored for right-to-left layouts so the tag leans the same way relative to
        // its corner.
        discountTextView.setRotation(if (isLayoutRtl) 8f else -8f)

        // Position the discount tag once its size is known
        discountTextView.doOnLayout { updateDiscountTextLayoutParams() }
    }

    /**
     * Plays the gift's animation again from its start.
     */
    fun showGiftFromScratch() {
        animatedLayerView.stopAnimation()
        animatedLayerView.playAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Not run in the layout editor preview; restarts playback when the view is attached again,
        // for example after being reused in a list.
        if (!isInEditMode && !animatedLayerView.isPlaying()) {
            animatedLayerView.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback once the view leaves the window, so an unseen gift does not keep
        // animating.
        if (!isInEditMode && animatedLayerView.isPlaying()) {
            animatedLayerView.stopAnimation()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (!isInEditMode) {
            // Turned on once after inflation, before any showGift call, so each loaded animation
            // loops.
            animatedLayerView.setAutoRepeat(true)
        }
    }

    private fun updateDiscountTextLayoutParams() {
        // The cast works because this view is a FrameLayout, so its children carry FrameLayout
        // params.
        val layoutParams = discountTextView.getLayoutParams() as FrameLayout.LayoutParams
        // For example, a tag 40 px high and 100 px wide gets bottomMargin -12 and a side margin of
        // -45, so it hangs 12 px below the edge and 45 px past the side.
        val verticalOffset = (discountTextView.getHeight() * 0.3f).roundToInt()
        val horizontalOverlap = (discountTextView.getWidth() * 0.45f).roundToInt()

        if (isLayoutRtl) {
            // RTL uses the absolute LEFT gravity, while LTR uses END, which is the right side in
            // LTR.
            layoutParams.gravity = Gravity.LEFT or Gravity.BOTTOM
            // In RTL the tag sits at the left, so the left margin is the one pushed out.
            layoutParams.leftMargin = -horizontalOverlap
        } else {
            layoutParams.gravity = Gravity.END or Gravity.BOTTOM
            layoutParams.rightMargin = -horizontalOverlap
        }

        layoutParams.bottomMargin = -verticalOffset

        // Setting the params again makes the new gravity and margins take effect in a new layout
        // pass.
        discountTextView.setLayoutParams(layoutParams)
    }
}
