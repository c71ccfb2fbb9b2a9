/*
 * Shows a promo bubble, with a pointer arrow, that lists visitor avatars and fades and slides in
 * and out. Once inflated, both bubble parts start hidden. A caller fills the bubble with
 * bindVisitors and then reveals it with show; both are companion functions that reach the
 * instance's private views through with(view). A tap on the bubble or the close button runs the
 * matching listener and then hide, which fades the parts out and finally sets the whole view to
 * GONE. runningAnimator holds the one animation in flight, so show and hide each cancel it before
 * starting their own.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.ui.widget.visitors.PromoVisitorItemView
import java.util.Locale
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class VisitorProfilePromoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val bubbleArrowView by bindView<View>(R.id.visitor_bubble_arrow)
    private val bubbleView by bindView<View>(R.id.visitor_promo_bubble)
    private val titleView by bindView<TextView>(R.id.visitor_promo_title)
    private val visitorContainerView by bindView<ViewGroup>(R.id.visitor_promo_container)
    private val closeBtn by bindView<View>(R.id.visitor_promo_close)

    private val interpolator = DecelerateInterpolator()

    private val viewTranslation by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.visitor_profile_promo_translation).toFloat()
    }

    /**
     * Holds the show or hide animation now playing, or null. Each new animation cancels the
     * previous one so that two never drive alpha and translationY at once.
     */
    private var runningAnimator: AnimatorSet? = null

    /**
     * Set by the first hide() and never cleared here, so every later hide() call returns at once,
     * including ones from further taps during the fade.
     */
    private var dismissing: Boolean = false

    var clickListener: (() -> Unit)? = null

    var closeListener: (() -> Unit)? = null


    override fun onFinishInflate() {
        super.onFinishInflate()

        // workaround for preview
        if (isInEditMode) return

        // In the layout editor the views are not looked up. Otherwise both parts start gone at
        // alpha 0, so that show can fade them in from nothing.
        bubbleArrowView.visibility = View.GONE
        bubbleArrowView.alpha = 0f

        bubbleView.visibility = View.GONE
        bubbleView.alpha = 0f
        bubbleView.setOnClickListener {
            clickListener?.invoke()
            hide()
        }

        closeBtn.setOnClickListener {
            closeListener?.invoke()
            hide()
        }
    }

    fun hide() {
        if (dismissing) return
        dismissing = true

        runningAnimator?.cancel()
        runningAnimator = null

        val animator = AnimatorSet()
        animator.playTogether(
                buildHideAnimator(bubbleArrowView),
                buildHideAnimator(bubbleView)
        )
        animator.duration = 300
        animator.interpolator = interpolator
        // Only after the fade ends does the whole widget, not just the two animated parts, leave
        // the layout.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        animator.start()
        runningAnimator = animator
    }

    fun buildHideAnimator(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f)
        // The negative offset moves each part up by viewTranslation pixels from wherever it is
        // while it fades to 0; buildShowAnimator moves it from that offset back to 0.
        val translation = ObjectAnimator.ofFloat(view, "translationY", -viewTranslation)
        animatorSet.playTogether(alpha, translation)
        return animatorSet
    }

    fun buildShowAnimator(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f)
        val translation = ObjectAnimator.ofFloat(view, "translationY", -viewTranslation, 0f)
        animatorSet.playTogether(alpha, translation)
        return animatorSet
    }

    companion object {

        fun bindVisitors(view: VisitorProfilePromoView, newVisitors: List<Visitor>, allNewVisitorCount: Int, allVisitorCount: Int) = with(view) {
            val marginParams = bubbleView.layoutParams as ViewGroup.MarginLayoutParams
            // Usable row width is the screen width less the bubble's horizontal margins and
            // padding. With a 1080 px screen, 16 px margins and 24 px padding this is 1000, and
            // with 120 px items the integer division below gives 8 slots.
            val bubbleWidth = resources.displayMetrics.widthPixels - marginParams.marginEnd - marginParams.marginStart - bubbleView.paddingStart - bubbleView.paddingEnd
            val elementSize = resources.getDimensionPixelSize(R.dimen.visitor_promo_item_view_width)
            val maxVisitorCount = bubbleWidth / elementSize
            val visibleVisitorCount = minOf(maxVisitorCount, newVisitors.size)
            // The last slot becomes a +N counter only when the loop reaches it, which needs
            // newVisitors to fill every slot, and when allVisitorCount exceeds the slot count.
            // With 8 slots and 20 visitors, 7 avatars show and the counter reads +13, together 20.
            for (visitorIdx in 0 until visibleVisitorCount) {
                // shows +N view if available
                val child: View = if (visitorIdx == maxVisitorCount - 1 && visitorIdx < allVisitorCount - 1) {
                    val plusView = visitorContainerView.inflateChild<TextView>(R.layout.list_item_promo_visitor_more)
                    plusView.text = String.format(Locale.getDefault(), "+%d", allVisitorCount - maxVisitorCount + 1)
                    plusView
                } else {
                    val visitor = newVisitors[visitorIdx]
                    val element = visitorContainerView.inflateChild<PromoVisitorItemView>(R.layout.list_item_promo_visitor)
                    element.bindVisitor(visitor, true)
                    element
                }

                // Children are appended to whatever the container already holds.
                visitorContainerView.addView(child)
            }

            // allNewVisitorCount both picks the plural form and fills in its number.
            titleView.text = resources.getQuantityString(R.plurals.visitor_profile_promo_title, allNewVisitorCount, allNewVisitorCount)
        }

        /**
         * Makes both parts visible, then animates them from their current alpha and from
         * viewTranslation above into place. dismissing and the root view's visibility are left as
         * they are.
         */
        fun show(view: VisitorProfilePromoView) = with(view) {
            bubbleArrowView.visibility = View.VISIBLE
            bubbleView.visibility = View.VISIBLE

            runningAnimator?.cancel()
            runningAnimator = null

            val animator = AnimatorSet()
            animator.playTogether(
                    buildShowAnimator(bubbleArrowView),
                    buildShowAnimator(bubbleView)
            )
            animator.duration = 300
            animator.interpolator = interpolator
            animator.start()
            runningAnimator = animator
        }
    }

}
