/*
 * Shows a profile's enabled languages and feed-filter gender in a bubble over a dialog's content,
 * fading and sliding its parts in and out. The companion's showFullscreen or showSimple inflate
 * the view, fill it from a Profile through bindProfile, attach it to the dialog's content view and
 * can call show(). show() starts a parallel 300 ms animation, and hide() plays the reverse one and
 * calls dismiss() when it ends, while dismiss() removes the view at once. show(), hide() and
 * dismiss() share currentAnimator and dismissing, so each new call cancels the running animation,
 * and shortMode must be set before show() because show() reads it.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.Profile

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet

class FilterPromoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The views resolve by id on first access, so they can only be used after inflation;
     * onFinishInflate is the earliest point this class reads them.
     */
    private val backgroundView: View by bindView(R.id.promo_bg)
    private val iconView: View by bindView(R.id.promo_filter_view)
    private val bubbleArrowView: View by bindView(R.id.bubble_arrow)
    private val bubbleView: View by bindView(R.id.promo_bubble)
    private val languageView: TextView by bindView(R.id.promo_language)
    private val genderView: TextView by bindView(R.id.promo_gender)
    private val moreView: View by bindView(R.id.promo_more)
    private val hintView: TextView by bindView(R.id.promo_hint)
    private val closeBtn: View by bindView(R.id.promo_close)

    var onShown: (() -> Unit)? = null
    /**
     * Invoked by every dismiss() call, including the one at the end of hide().
     */
    var onDismissed: (() -> Unit)? = null
    /**
     * Read by show(): true makes the promo shorter and non-clickable, hides the close button and
     * hint, and dismisses it by itself after 10 seconds.
     */
    var shortMode: Boolean = false

    private val interpolator = DecelerateInterpolator()

    /**
     * True from the start of hide() until the next show(), so repeated taps on the bubble start
     * only one hide animation.
     */
    private var dismissing: Boolean = false
    /**
     * The animation now running, kept so show(), hide() and dismiss() can cancel it before doing
     * their own work.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Slide distance in pixels: shown parts move down from -viewTranslation to 0, and hidden parts
     * move back up to -viewTranslation.
     */
    private val viewTranslation by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.filter_promo_view_translation).toFloat()
    }

    /**
     * One-shot auto-dismiss timer started in short mode and cancelled in dismiss() and on detach.
     */
    private var timerSubscription: Subscription? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the XML state is kept and no listeners are wired.
        if (isInEditMode) return

        // Every animated child starts fully transparent so the show animation fades it from 0 to
        // 1. The icon is not animated and stays visible so it can be tapped to expand.
        backgroundView.visibility = View.GONE
        backgroundView.alpha = 0f

        iconView.visibility = View.VISIBLE

        bubbleArrowView.visibility = View.GONE
        bubbleArrowView.alpha = 0f

        bubbleView.visibility = View.GONE
        bubbleView.alpha = 0f

        hintView.visibility = View.GONE
        hintView.alpha = 0f

        closeBtn.visibility = View.GONE
        closeBtn.alpha = 0f

        // Tapping the icon plays the show animation, and tapping the bubble plays the hide
        // animation; the close button removes the promo at once, with no animation.
        iconView.setOnClickListener { show() }
        bubbleView.setOnClickListener { hide() }
        closeBtn.setOnClickListener { dismiss() }
    }

    fun createShowAnimator(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        // A single-value ObjectAnimator starts from the current alpha, so a fade-in started during
        // a hide continues from where the hide left off.
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", -viewTranslation, 0f)
        animatorSet.playTogether(alphaAnimator, translationAnimator)
        return animatorSet
    }

    fun createHideAnimator(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f)
        // Both animators start from the current values, so hiding during a show reverses smoothly
        // instead of jumping.
        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", -viewTranslation)
        animatorSet.playTogether(alphaAnimator, translationAnimator)
        return animatorSet
    }

    fun show() {
        // Views are made visible before animating, because alpha changes on a GONE view would not
        // be seen.
        backgroundView.visibility = View.VISIBLE
        iconView.visibility = View.VISIBLE
        bubbleArrowView.visibility = View.VISIBLE
        bubbleView.visibility = View.VISIBLE

        if (shortMode) {
            // With clickable false, taps on the root are not handled as clicks, so the onClick set
            // in showInDialog does not fire; in full mode the root takes the taps and covers the
            // content behind it.
            isClickable = false
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.filter_promo_view_short_height)
            backgroundView.setBackgroundResource(R.drawable.shadow_top_to_bottom)
            closeBtn.visibility = View.GONE
            hintView.visibility = View.GONE
        } else {
            isClickable = true
            backgroundView.setBackgroundResource(R.color.white)
            closeBtn.visibility = View.VISIBLE
            hintView.visibility = View.VISIBLE
        }

        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which for a
        // running hide animation would call dismiss() and remove the view that is being shown.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
        // Reset so that a later hide() is allowed again.
        dismissing = false

        val animatorSet = AnimatorSet()
        val bubbleArrowAnimator = createShowAnimator(bubbleArrowView)
        val bubbleAnimator = createShowAnimator(bubbleView)
        val hintAnimator = createShowAnimator(hintView)
        // The background and close button only fade, while the arrow, bubble and hint also slide.
        val backgroundAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f)
        val closeBtnAlphaAnimator = ObjectAnimator.ofFloat(closeBtn, "alpha", 1f)
        animatorSet.playTogether(bubbleArrowAnimator, bubbleAnimator, hintAnimator, backgroundAlphaAnimator, closeBtnAlphaAnimator)

        animatorSet.duration = 300
        animatorSet.interpolator = interpolator
        animatorSet.start()
        currentAnimator = animatorSet

        if (shortMode) {
            // interval(...).take(1) emits once after 10 s on the computation scheduler; the result
            // is moved to the main thread because dismiss() changes views.
            timerSubscription = Observable.interval(10000, 10000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { dismiss() }
        }

        // Raises the promo above its siblings in the dialog content.
        bringToFront()
    }

    fun hide() {
        if (dismissing) return

        dismissing = true

        // No listeners need removing here: a running animator can only be a show animator, which
        // has none, because a second hide() returns above.
        currentAnimator?.cancel()
        currentAnimator = null

        val animatorSet = AnimatorSet()
        val bubbleArrowAnimator = createHideAnimator(bubbleArrowView)
        val bubbleAnimator = createHideAnimator(bubbleView)
        val hintAnimator = createHideAnimator(hintView)
        val backgroundAlphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f)
        val closeBtnAlphaAnimator = ObjectAnimator.ofFloat(closeBtn, "alpha", 0f)
        animatorSet.playTogether(bubbleArrowAnimator, bubbleAnimator, hintAnimator, backgroundAlphaAnimator, closeBtnAlphaAnimator)

        animatorSet.duration = 300
        animatorSet.interpolator = interpolator
        // When the fade-out ends, dismiss() removes the view.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
        animatorSet.start()
        currentAnimator = animatorSet
    }

    fun dismiss() {
        // Listeners are removed first so that cancelling a running hide animation does not call
        // dismiss() again from its end callback.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
        (parent as? ViewGroup)?.removeView(this)
        onDismissed?.invoke()

        timerSubscription?.unsubscribe()
    }

    fun applyVerticalInsets(top: Int, bottom: Int) {
        // Padding keeps the content out of the insets, while the negative margins stretch the
        // background back over them; for top = 48, the content starts 48 px down and the
        // background still reaches the top edge.
        setPadding(paddingLeft, top, paddingRight, bottom)

        backgroundView.layoutParams.apply {
            // Throws ClassCastException if the background's layout params carry no margins.
            val params = this as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, -top,
                    params.rightMargin, -bottom)
        }.also {
            // Reassigning the params makes the view lay out again with the new margins.
            backgroundView.layoutParams = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the timer so that it cannot call dismiss() after the view has left the window.
        timerSubscription?.unsubscribe()
    }

    companion object {

        /**
         * Full mode gives a white background, the close button and hint, and no timer.
         */
        @JvmStatic
        fun showFullscreen(fragment: DialogFragment, profile: Profile, show: Boolean,
                           onClick: () -> Unit, onDismissed: () -> Unit): FilterPromoView =
                showInDialog(fragment, profile, false, show, onClick, onDismissed)

        /**
         * Short mode gives a shorter height, a shadow background and auto-dismiss after 10
         * seconds.
         */
        @JvmStatic
        fun showSimple(fragment: DialogFragment, profile: Profile, show: Boolean,
                       onClick: () -> Unit, onDismissed: () -> Unit): FilterPromoView =
                showInDialog(fragment, profile, true, show, onClick, onDismissed)

        /**
         * Adds the promo over the fragment dialog's content; short mode is the simple promo.
         */
        private fun showInDialog(fragment: DialogFragment, profile: Profile, shortMode: Boolean, show: Boolean,
                                 onClick: () -> Unit, onDismissed: () -> Unit): FilterPromoView {
            // The dialog and its window must exist, or the !! throws, so call this only after the
            // dialog has been created.
            val contentView = fragment.dialog!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
            // Inflating against contentView without attaching gives the promo layout params for
            // that parent before addView.
            val promo = LayoutInflater.from(contentView.context)
                    .inflate(R.layout.view_filter_promo, contentView, false) as FilterPromoView
            promo.shortMode = shortMode
            bindProfile(promo, profile)
            promo.setOnClickListener { onClick() }
            promo.onDismissed = onDismissed
            contentView.addView(promo)
            // With show false, only the icon is visible until the user taps it.
            if (show) promo.show()
            return promo
        }

        @Suppress("unused")
        @JvmStatic
        fun bindProfile(view: FilterPromoView, profile: Profile) {
            // Null languages give an empty text; only enabled languages are listed, with their
            // titles joined by ", ".
            view.languageView.text = profile.languages.orEmpty()
                    .filter(UserLanguage::isEnabled)
                    .map(UserLanguage::title)
                    .joinToString()

            // A null settings, filter or gender, or any value other than MALE or FEMALE, gets the
            // any-gender icon and text.
            when (profile.settings?.feedFilter?.gender) {
                FeedFilterGender.MALE -> {
                    view.genderView.setCompoundDrawableSet(R.drawable.ic_filter_promo_gender_male_tinted)
                    view.genderView.setText(R.string.filter_promo_gender_male)
                }
                FeedFilterGender.FEMALE -> {
                    view.genderView.setCompoundDrawableSet(R.drawable.ic_filter_promo_gender_female_tinted)
                    view.genderView.setText(R.string.filter_promo_gender_female)
                }
                else -> {
                    view.genderView.setCompoundDrawableSet(R.drawable.ic_filter_promo_gender_any_tinted)
                    view.genderView.setText(R.string.filter_promo_gender_any)
                }
            }

            val minIconsWidth = view.resources.getDimensionPixelSize(R.dimen.filter_promo_view_icons_width)

            val moreViewWidth = view.moreView.run {
                // A measure spec of 0 is UNSPECIFIED, so each item reports its unconstrained
                // width.
                measure(0, 0)
                measuredWidth
            } + minIconsWidth
            val genderViewWidth = view.genderView.run {
                measure(0, 0)
                measuredWidth
            } + minIconsWidth
            val languageViewWidth = view.languageView.run {
                measure(0, 0)
                measuredWidth
            } + minIconsWidth

            // Each of the three widths already includes minIconsWidth once.
            val iconsWidthNeed = moreViewWidth + genderViewWidth + languageViewWidth

            val bubbleViewParams = view.bubbleView.layoutParams as ViewGroup.MarginLayoutParams
            // Width left for the items: the screen width minus the bubble's margins and twice its
            // start and end padding.
            val screenWidth = view.resources.displayMetrics.widthPixels - bubbleViewParams.leftMargin -
                    bubbleViewParams.rightMargin - view.bubbleView.paddingStart * 2 - view.bubbleView.paddingEnd * 2
            // Shrink the language list so that all items fit into the bubble
            if (iconsWidthNeed > screenWidth) {
                // For 600 px available and widths of 400 (language), 150 (gender) and 100 (more),
                // the need is 650 > 600, so the language list gets 600 - 150 - 100 = 350 px.
                view.languageView.layoutParams.width = screenWidth - genderViewWidth - moreViewWidth
            }
        }
    }
}
