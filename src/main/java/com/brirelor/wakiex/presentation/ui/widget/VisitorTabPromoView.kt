/*
 * Shows a promo bubble whose arrow points at a given tab and which lists new visitors; it slides
 * in from below and slides out downward. After inflation both bubble parts are hidden. Callers
 * then use the companion functions: alignArrow to place the arrow, bindTabVisitors to fill the
 * row, title and close button, and show to animate the bubble in. show can also start a one-shot
 * 10 s timer that calls hide on the main thread, and that subscription is dropped when the view
 * leaves its window. A tap on the bubble or the close button runs the matching listener and then
 * hide, which ends by setting the whole view to GONE.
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
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.schedulers.Schedulers
import rx.Subscription
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import rx.android.schedulers.AndroidSchedulers

class VisitorTabPromoView @JvmOverloads constructor(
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
        context.resources.getDimensionPixelSize(R.dimen.visitor_tab_promo_translation).toFloat()
    }

    /**
     * Read from the app configuration rather than from this view's resolved layout direction, and
     * cached on first use.
     */
    private val rtl by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private var runningAnimator: AnimatorSet? = null

    /**
     * Auto-hide timer started by show. It is unsubscribed in onDetachedFromWindow, so hide() does
     * not fire on a detached view.
     */
    private var subscription: Subscription? = null

    /**
     * Set by the first hide() and never cleared, so the timer and a tap cannot both start a hide
     * animation.
     */
    private var dismissing: Boolean = false

    var clickListener: (() -> Unit)? = null

    var closeListener: (() -> Unit)? = null


    override fun onFinishInflate() {
        super.onFinishInflate()

        // workaround for preview
        if (isInEditMode) return

        bubbleArrowView.visibility = View.GONE
        bubbleArrowView.alpha = 0f

        bubbleView.visibility = View.GONE
        bubbleView.alpha = 0f
        bubbleView.setOnClickListener { clickListener?.invoke(); hide() }

        closeBtn.setOnClickListener { closeListener?.invoke(); hide() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.unsubscribe()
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
        // Ends by removing the whole widget from the layout, not only the two animated parts.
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
        // The offset is positive, so parts slide down by viewTranslation while fading, and
        // buildShowAnimator brings them up from that offset to 0.
        val translation = ObjectAnimator.ofFloat(view, "translationY", viewTranslation)
        animatorSet.playTogether(alpha, translation)
        return animatorSet
    }

    fun buildShowAnimator(view: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f)
        val translation = ObjectAnimator.ofFloat(view, "translationY", viewTranslation, 0f)
        animatorSet.playTogether(alpha, translation)
        return animatorSet
    }

    companion object {

        /**
         * Sets the arrow's end margin so that its center lines up with the horizontal center of
         * targetView. It uses the target's on-screen x, which is measured from the left edge.
         */
        fun alignArrow(view: VisitorTabPromoView, targetView: View) = with(view) {
            val location = IntArray(2)
            targetView.getLocationOnScreen(location)
            val layoutParams = bubbleArrowView.layoutParams as ViewGroup.MarginLayoutParams
            val arrowWidth = resources.getDimensionPixelSize(R.dimen.visitor_promo_bubble_arrow_width)
            // In RTL the end edge is the left one, so the margin is the target's center minus half
            // the arrow. A target at x 80 with width 200 and a 40 px arrow gives 160, which puts
            // the arrow's center at 180.
            if (view.rtl) {
                // Need to invert alignment in RTL
                layoutParams.marginEnd = location[0] + targetView.width / 2 - arrowWidth / 2
            } else {
                // In LTR the margin counts from the right edge. With a 1080 px screen, a target at
                // x 800 and width 200, and a 40 px arrow, 1080 - 800 - 100 - 20 = 160, so the
                // arrow spans 880 to 920 around the target's center at 900.
                layoutParams.marginEnd = resources.displayMetrics.widthPixels - location[0] - targetView.width / 2 - arrowWidth / 2
            }
        }

        fun bindTabVisitors(view: VisitorTabPromoView, newVisitors: List<Visitor>, allNewVisitorCount: Int, hasCloseBtn: Boolean) = with(view) {
            val marginParams = bubbleView.layoutParams as ViewGroup.MarginLayoutParams
            // The slot count is the inner bubble width divided by the item width, rounded down.
            val bubbleWidth = resources.displayMetrics.widthPixels - marginParams.marginEnd - marginParams.marginStart - bubbleView.paddingStart - bubbleView.paddingEnd
            val elementSize = resources.getDimensionPixelSize(R.dimen.visitor_promo_item_view_width)
            val maxVisitorCount = bubbleWidth / elementSize
            // Shadows the parameter so that only visitors flagged isNew fill slots.
            // allNewVisitorCount, not the size of this filtered list, drives the +N counter.
            val newVisitors = newVisitors.filter { it.isNew }
            val visibleVisitorCount = minOf(maxVisitorCount, newVisitors.size)
            // With 8 slots, at least 8 new visitors in the list and allNewVisitorCount 15, slots 0
            // to 6 hold avatars and slot 7 reads +8, together 15.
            for (visitorIdx in 0 until visibleVisitorCount) {
                // shows +N view if available
                val child: View = if (visitorIdx == maxVisitorCount - 1 && visitorIdx < allNewVisitorCount - 1) {
                    val plusView = visitorContainerView.inflateChild<TextView>(R.layout.list_item_promo_visitor_more)
                    plusView.text = String.format(Locale.getDefault(), "+%d", allNewVisitorCount - maxVisitorCount + 1)
                    plusView
                } else {
                    val visitor = newVisitors[visitorIdx]
                    val element = visitorContainerView.inflateChild<PromoVisitorItemView>(R.layout.list_item_promo_visitor)
                    // Binds with false, where the profile promo passes true.
                    element.bindVisitor(visitor, false)
                    element
                }

                // Appended to any children already in the container.
                visitorContainerView.addView(child)
            }

            titleView.text = resources.getQuantityString(R.plurals.visitor_tab_promo_title, allNewVisitorCount, allNewVisitorCount)

            // Set on each bind, so each call can show or hide the close button.
            closeBtn.visibility = if (hasCloseBtn) View.VISIBLE else View.GONE
        }

        /**
         * Makes both parts visible, cancels any running animation and plays the slide-up fade-in
         * for 300 ms. With isAutoHide it also schedules hide().
         */
        fun show(view: VisitorTabPromoView, isAutoHide: Boolean) = with(view) {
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

            // The new timer is stored in subscription. The hide() it triggers returns early if a
            // tap has already dismissed the view.
            if (isAutoHide) {
                val hideTime = 10000L
                // interval plus take(1) acts as a one-shot 10 000 ms timer on the io scheduler. It
                // is switched to the main thread before calling hide().
                subscription = Observable.interval(hideTime, hideTime, TimeUnit.MILLISECONDS, Schedulers.io())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { hide() }
            }
        }
    }

}
