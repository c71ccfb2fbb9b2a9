/*
 * Base for carousel card views: it holds the action listeners and draws its children scaled
 * between a minimum size and full size. A caller reports a scroll fraction and an edge through
 * changeScale. That stores the values and invalidates, and dispatchDraw turns them into a canvas
 * scale pivoted on the chosen side before drawing the children. The minimum scale comes from the
 * view's padded height on first draw and stays fixed afterwards.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.ui.widget.feed.ICarouselItemView.ScaleEdge
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselBoostCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardProfileActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselNoNeedWaitCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselRequestForGiftActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselTutorActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ClubTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.OthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener

/**
 * Subclasses read the protected listener fields. This class only fills them and applies the
 * draw-time scale.
 */
abstract class BaseCarouselItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ICarouselItemView {

    /**
     * Each field below is assigned the same object by setActionsListener, so subclasses can call
     * whichever narrow interface they need.
     */
    protected var feedOwnTopicActionsListener: FeedOwnTopicActionsListener? = null
    protected var feedOthersTopicActionsListener: OthersTopicActionsListener? = null
    protected var feedTopicActionsListener: FeedTopicActionsListener? = null
    protected var feedTopicModerActionsListener: FeedTopicModerActionsListener? = null
    protected var simpleTopicActionsListener: SimpleTopicActionsListener? = null
    protected var carouselRequestForGiftActionsListener: CarouselRequestForGiftActionsListener? = null
    protected var carouselBoostCardActionsListener: CarouselBoostCardActionsListener? = null
    protected var carouselNoNeedWaitCardActionsListener: CarouselNoNeedWaitCardActionsListener? = null
    protected var clubTopicActionsListener: ClubTopicActionsListener? = null
    protected var carouselTutorActionsListener: CarouselTutorActionsListener? = null
    protected var carouselCardProfileActionsListener: CarouselCardProfileActionsListener? = null

    private val contentHeightDiff: Int
        get() = resources.getDimensionPixelSize(R.dimen.carousel_page_height_diff)
    /**
     * Computed once, on first access during drawing. With a padded height of 500px and a
     * difference of 50px it gives 450/500 = 0.9, and later size changes do not recompute it.
     */
    private val minScale by fastLazy { (height - paddingTop - paddingBottom - contentHeightDiff).toFloat() / (height - paddingTop - paddingBottom) }
    /**
     * For the 0.9 example this is 0.1, the range that the scale fraction stretches over.
     */
    private val scaleDiff by fastLazy { 1f - minScale }

    /**
     * Fraction where 1 draws at full size and 0 at minScale. It starts at 1, so an unscaled view
     * draws full-size.
     */
    private var scale: Float = 1f
    private var edge: ScaleEdge = ScaleEdge.END

    /**
     * The single argument is stored in all eleven fields, so it must implement every one of their
     * interfaces. Passing null clears them all at once.
     */
    override fun setActionsListener(actionsListener: CarouselActionsListener?) {
        feedOwnTopicActionsListener = actionsListener
        feedOthersTopicActionsListener = actionsListener
        feedTopicActionsListener = actionsListener
        feedTopicModerActionsListener = actionsListener
        simpleTopicActionsListener = actionsListener
        carouselRequestForGiftActionsListener = actionsListener
        carouselBoostCardActionsListener = actionsListener
        carouselNoNeedWaitCardActionsListener = actionsListener
        clubTopicActionsListener = actionsListener
        carouselTutorActionsListener = actionsListener
        carouselCardProfileActionsListener = actionsListener
    }

    override fun changeScale(edge: ScaleEdge, scale: Float) {
        this.scale = scale
        this.edge = edge

        // Requests a redraw so that dispatchDraw picks up the new scale and edge; without it the
        // view keeps its old size until something else invalidates.
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!isInEditMode) {
            // Maps the fraction linearly into minScale..1. With minScale 0.9, a fraction of 0.5
            // gives 0.95.
            val scale = minScale + scaleDiff * this.scale

            // Pivot on the left edge when scaling from the start in LTR or from the end in RTL
            val isFromStart = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                edge == ScaleEdge.END
            } else {
                edge == ScaleEdge.START
            }
            // The pivot sits on the inner edge of the padding, so that side stays fixed while the
            // opposite side shrinks.
            val pivotX = if (isFromStart) {
                paddingLeft
            } else {
                width - paddingRight
            }.toFloat()
            // Vertical centre of the padded area, so the top and bottom shrink equally.
            val pivotY = (height - paddingTop - paddingBottom) / 2f + paddingTop
            canvas.scale(scale, scale, pivotX, pivotY)
        }
        // Runs after the canvas scale, so every child is drawn through it; in edit mode the
        // children are drawn unscaled.
        super.dispatchDraw(canvas)
    }
}
