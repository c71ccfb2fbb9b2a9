/*
 * Reacts to layout changes of several kinds of views, and casts the target to the type its mode
 * expects, so a mismatched pair throws ClassCastException on the first layout pass. Mode 0 posts a
 * deferred action for a carousel manager when the view's size changes. Mode 1 forwards a changed,
 * positive height to the club activity. Mode 2 reattaches a badge and grows an indicator to cover
 * the content plus its margins. Any other mode reattaches a navigation item's badge to its icon.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItemView

// One listener class serving several views; mode selects how the target is handled.
class LayoutChangeListener(
    private val mode: Int,
    private val target: Any
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                val manager = target as CarouselLayoutManager
                // Compares sizes, not positions, so a move alone posts nothing: left 0→10 with
                // right 100→110 keeps width 100.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting runs the action after the current layout pass instead of inside it.
                    view!!.post(DeferredAction(9, manager))
                }
            }
            1 -> {
                val fragment = target as ClubContentFragment
                val height = bottom - top
                if (height != oldBottom - oldTop) {
                    val activity = fragment.clubActivity
                    // A height of zero is not forwarded, even though it differs from the old
                    // height.
                    if (activity != null && height > 0) {
                        activity.rootContainer.post(HeightChangeRunnable(height, 1, activity))
                    }
                }
            }
            2 -> {
                val itemView = target as BadgedItemView
                val indicatorView = itemView.indicatorView
                val badgeAnchor = itemView.badgeAnchor
                if (badgeAnchor.visibility == View.VISIBLE) {
                    val badge = itemView.badge
                    if (badge != null) {
                        BadgeHelper.attachBadge(badge, badgeAnchor, null)
                    }
                }
                val layoutParams = itemView.contentView.layoutParams as FrameLayout.LayoutParams
                // Content size plus margins: width 100 with left and right margins 8 gives
                // newWidth 116.
                val newWidth = right - left + layoutParams.rightMargin + layoutParams.leftMargin
                val newHeight = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin
                if (itemView.indicatorMode == 1 && itemView.indicatorWidth == -2) {
                    val indicatorParams = indicatorView.layoutParams as FrameLayout.LayoutParams
                    var changed = false
                    if (itemView.indicatorWidth == -2 && indicatorView.measuredWidth != newWidth) {
                        // Takes the larger of newWidth and the capped free space. For example,
                        // with newWidth 116, maxIndicatorWidth 200, an item width of 180 and an
                        // indicator margin of 10, min(200, 160) is 160, so the width becomes 160.
                        indicatorParams.width = Math.max(
                            newWidth,
                            Math.min(itemView.maxIndicatorWidth, itemView.measuredWidth - itemView.indicatorMargin * 2)
                        )
                        changed = true
                    }
                    // Height only ever grows here; a smaller newHeight leaves the indicator's
                    // height as it was.
                    if (indicatorView.measuredHeight < newHeight) {
                        indicatorParams.height = newHeight
                        changed = true
                    }
                    if (changed) {
                        // Reassigning layoutParams asks for a new layout, so it is skipped when
                        // neither size changed.
                        indicatorView.layoutParams = indicatorParams
                    }
                }
            }
            else -> {
                val itemView = target as NavigationMenuItemView
                if (itemView.iconView.visibility == View.VISIBLE) {
                    val iconView = itemView.iconView
                    val badge = itemView.badge
                    if (badge != null) {
                        var parent: FrameLayout? = null
                        if (iconView == itemView.iconView) {
                            parent = itemView.iconView.parent as FrameLayout
                        }
                        BadgeHelper.attachBadge(badge, iconView, parent)
                    }
                }
            }
        }
    }
}
