/*
 * Shows a one-off alert built from the GeneralAlertContent parcel in the launch intent: title,
 * message, button text, an optional header, and at most one image, chosen in order as gift,
 * animated image, then static image. onCreate fills the views and, if the content starts partly
 * transparent, fades it in before replaying the gift. The close button, the main button and back
 * all go through closePopup. closePopup runs once, then either slides the popup down or fades the
 * content out, and finishes the activity. One currentAnimator is shared, so each new animation
 * cancels the previous one.
 */
package com.brirelor.wakiex.presentation.ui.activity.popups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.android.rlottie.RLottieImageView
import com.brirelor.wakiex.domain.model.GeneralAlertContent
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import kotlin.math.max
import unnamed.BaseToolbarActivity
import unnamed.GiftImageSize
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotterknife.bindView
import androidx.core.view.WindowInsetsCompat

class GeneralPopupActivity : BaseToolbarActivity() {

    companion object

    private val scrollView: View by bindView(R.id.scroll)
    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(R.id.popup)
    private val headerView: TextView by bindView(R.id.header)
    private val imageView: SimpleDraweeView by bindView(R.id.image)
    private val animatedImageView: RLottieImageView by bindView(R.id.animatedImage)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val titleView: TextView by bindView(R.id.title)
    private val messageView: TextView by bindView(R.id.message)
    private val button: MaterialButton by bindView(R.id.button)
    private val closeBtn: View by bindView(R.id.close_btn)

    private val accelerator = AccelerateInterpolator()
    private val decelerator = DecelerateInterpolator()
    /**
     * The field is cleared before cancel, and the cancelled animator's onAnimationEnd still runs
     * its own callback, such as showPopup or finish.
     */
    internal var currentAnimator: ObjectAnimator? = null
    /**
     * Set on the first close and never reset, so later taps or back presses are ignored while the
     * exit animation runs.
     */
    private var isClosing: Boolean = false

    /**
     * A fixed dp distance converted to pixels on first use. For example, a density of 3.0 gives
     * 1320 px.
     */
    private val translationLazy: Lazy<Float> = lazy(LazyThreadSafetyMode.NONE) {
        val density = resources.displayMetrics.density
        val popupDp = 440f
        (popupDp * density)
    }

    /**
     * A fixed 40 dp, truncated to whole pixels. A density of 2.5 gives 100.
     */
    private val extraBottomMarginLazy: Lazy<Int> = lazy(LazyThreadSafetyMode.NONE) {
        val density = resources.displayMetrics.density
        (40 * density).toInt()
    }

    private val hasImage: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        alertContent.imageUrl != null || alertContent.animatedImageUrl != null
    }

    /**
     * Read on first access, in onCreate after setContentView. A missing extra makes the !! throw.
     */
    private val alertContent: GeneralAlertContent by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<GeneralAlertContent>("ARG_ALERT_CONTENT")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup_dialog)
        supportActionBar?.hide()

        titleView.text = alertContent.title
        messageView.text = alertContent.message
        button.text = alertContent.buttonText

        if (alertContent.hasUpdateIcon) {
            button.setIconResource(R.drawable.ic_system_update_24dp)
        }

        val gift = alertContent.gift
        val imageUrl = alertContent.imageUrl
        val animatedImageUrl = alertContent.animatedImageUrl
        // Only the first matching branch runs. If content has both a gift and an imageUrl, only
        // the gift view is visible and the URL is ignored.
        when {
            gift != null -> {
                imageView.visibility = View.GONE
                animatedImageView.visibility = View.GONE
                giftImageView.visibility = View.VISIBLE
                giftImageView.showGift(gift, GiftImageSize.BRILLIANT, false)
            }
            animatedImageUrl != null -> {
                imageView.visibility = View.GONE
                animatedImageView.visibility = View.VISIBLE
                giftImageView.visibility = View.GONE
                animatedImageView.setAnimation(180, 180, animatedImageUrl)
            }
            imageUrl != null -> {
                imageView.visibility = View.VISIBLE
                animatedImageView.visibility = View.GONE
                giftImageView.visibility = View.GONE
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                controllerBuilder.imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build()
                // Passing the old controller lets Fresco reuse it instead of building a new one
                // from scratch.
                controllerBuilder.oldController = imageView.controller
                controllerBuilder.controllerListener = object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        // The image is shown at its own proportions.
                        if (imageInfo != null && imageInfo.height > 0) {
                            // The height check avoids dividing by zero. For example, an 800x400
                            // image gives an aspect ratio of 2.0.
                            imageView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                        }
                    }
                }
                imageView.controller = controllerBuilder.build()
            }
            else -> {
                imageView.visibility = View.GONE
                animatedImageView.visibility = View.GONE
                giftImageView.visibility = View.GONE
            }
        }

        val header = alertContent.header
        if (header == null) {
            headerView.visibility = View.GONE
        } else {
            headerView.visibility = View.VISIBLE
            headerView.text = header
        }

        closeBtn.setOnClickListener { closePopup() }
        popupView.isClickable = true
        button.setOnClickListener { closePopup() }

        // Show the animation
        fun showPopup() {
            // Only a gift replays an animation here; the other image kinds need nothing more.
            if (alertContent.gift != null) {
                giftImageView.showGiftFromScratch()
            }
        }
        // The fade-in runs only when contentView starts below full alpha. At alpha 1 the popup is
        // shown at once.
        if (contentView.alpha < 1f) {
            val view = contentView
            currentAnimator?.let {
                currentAnimator = null
                it.cancel()
            }
            val animator = ObjectAnimator.ofFloat(view, "alpha", 1f)
            animator.duration = 150
            animator.interpolator = decelerator
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    showPopup()
                }
            })
            animator.start()
            currentAnimator = animator
        } else {
            showPopup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        currentAnimator?.cancel()
    }

    /**
     * super is never called, so back always closes through closePopup's animation.
     */
    override fun onBackPressed() {
        closePopup()
    }

    val isSecureScreen: Boolean
        get() = false

    override fun onApplyInsets(insets: WindowInsetsCompat, keyboardHeight: Float?) {
        // Lifts the scroll area by the larger of the two bottom insets
        val insetsImpl = insets
        // The scroll margin uses the larger bottom of the two insets plus the extra margin. With a
        // density of 2.0, a 48 px bar and no keyboard give 80 + 48 = 128.
        val untouchableBarInsets = insetsImpl.getInsets(519)
        val imeInsets = insetsImpl.getInsets(8)
        val barsHeight = max(untouchableBarInsets.bottom, imeInsets.bottom)

        scrollView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = extraBottomMarginLazy.value + barsHeight
        }
    }

    private fun closePopup() {
        if (isClosing) return
        isClosing = true

        val endAction = {
            finish()
        }

        // A visible popup slides out. Otherwise only the dimmed content fades before finish.
        val isPopupVisible = popupView.visibility == View.VISIBLE
        if (isPopupVisible) {
            val view = popupView
            // The slide distance is the fixed dp value, not the popup's measured height.
            val height = translationLazy.value

            currentAnimator?.let {
                currentAnimator = null
                it.cancel()
            }
            // This is true only when the popup's FrameLayout gravity is exactly centre-vertical.
            // Other params types or gravities take the plain distance.
            val hasVerticalGravity = (view.layoutParams as? FrameLayout.LayoutParams)
                ?.gravity?.and(Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
            val translation = (if (hasVerticalGravity) {
                // A centred popup must also cross the gap below it. With 880 px and a contentView
                // of 1920, it moves 880 + 520 = 1400 px.
                height + (contentView.height - height) / 2f
            } else {
                height
            })
            val animator = ObjectAnimator.ofFloat(view, "translationY", translation)
            animator.duration = 250
            // Accelerating makes the popup speed up as it leaves, the reverse of the decelerated
            // entry.
            animator.interpolator = accelerator
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    endAction()
                }
            })
            animator.start()
            currentAnimator = animator
        } else {
            // contentView fades to alpha 0 over 150 ms, then the activity finishes.
            fadeOutView(view = contentView) {
                finish()
            }
        }
    }

    /**
     * Like the slide-out, this cancels any running animation first, so a fade-in still in progress
     * is cut short and its own end callback still runs.
     */
    private fun fadeOutView(view: View, endAction: () -> Unit) {
        currentAnimator?.let {
            currentAnimator = null
            it.cancel()
        }

        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f)
        animator.duration = 150
        animator.interpolator = accelerator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                endAction()
            }
        })
        animator.start()
        currentAnimator = animator
    }
}
