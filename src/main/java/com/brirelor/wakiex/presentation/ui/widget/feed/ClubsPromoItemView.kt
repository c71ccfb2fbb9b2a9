/*
 * Shows a feed card's clubs in a horizontal RecyclerView and keeps each card's scroll position
 * when the view is recycled. The scroll listener added in onFinishInflate writes three values into
 * a companion map keyed by card id: the first visible club, its pixel offset and the scroll state.
 * bindCard reads that entry back and scrolls the list there. Every instance shares the map, so a
 * recycled view bound to another card restores that card's position. Club clicks go from the
 * adapter to the listener set with setActionsListener.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.ClubsPromoContent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.ui.decorator.SpaceListItemDecoration
import unnamed.SuggestedClubAdapter
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import kotterknife.bindOptionalView
import kotterknife.bindView

class ClubsPromoItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFeedItemView {

    /**
     * Set by bindCard. The scroll listener dereferences it with !!, so bindCard must run before
     * the list can scroll.
     */
    private var card: Card<*>? = null
    private var viewer: DividerInfo? = null
    private var actionsListener: FeedCardActionsListener? = null

    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val newMessagesView: View? by bindOptionalView(R.id.new_messages)

    /**
     * Horizontal and not reversed. onFinishInflate, the scroll listener and bindCard must all use
     * this one instance to read and set positions.
     */
    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    private val helper by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(context) }
    private val spaceItemDecoration by lazy { SpaceListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_normal), 0) }
    /**
     * Built on first use from the inflated recyclerView. Neither onFinishInflate nor
     * setNimbusAnimator may reach it before inflation ends.
     */
    private val adapter: SuggestedClubAdapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter(this) }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        recyclerView.apply {
            this.layoutManager = this@ClubsPromoItemView.layoutManager
            addItemDecoration(this@ClubsPromoItemView.spaceItemDecoration)
            adapter = this@ClubsPromoItemView.adapter
            setHasFixedSize(true)
            // The card's position is saved on every scroll and its scroll state on every state
            // change, so bindCard can restore it once the view is recycled for the same card.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val card = this@ClubsPromoItemView.card!!
                    // With no saved entry yet, the copy starts from state 0, position 0 and offset
                    // 0.
                    val savePosition = scrollPositions[card.id] ?: ScrollPosition(0, 0, 0)
                    var scrollState = savePosition.copy(
                        firstVisiblePosition = this@ClubsPromoItemView.layoutManager.findFirstVisibleItemPosition()
                    )
                    // -1 keeps the saved offset and skips reading the first child.
                    if (scrollState.firstVisiblePosition >= 0) {
                        val view = recyclerView.getChildAt(0)
                        val isRtl = this@ClubsPromoItemView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                        // The offset is the first child's distance from the list's start padding
                        // edge. In LTR, left 40 with paddingStart 16 gives 24; in RTL, width 1080,
                        // paddingRight 16 and right 1000 give 64.
                        val position = if (isRtl) recyclerView.width - recyclerView.paddingRight - view.right else view.left - recyclerView.paddingStart
                        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                        // Subtracting marginStart turns 24 with an 8px margin into 16.
                        val correctedPosition = position - layoutParams.marginStart
                        scrollState = scrollState.copy(offset = correctedPosition)
                    }
                    scrollPositions[card.id] = scrollState
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val card = this@ClubsPromoItemView.card!!
                    val savePosition = scrollPositions[card.id] ?: ScrollPosition(0, 0, 0)
                    // Only the scroll state changes here; position and offset keep the values from
                    // the last onScrolled.
                    scrollPositions[card.id] = savePosition.copy(scrollState = newState)
                }
            })
        }
    }

    /**
     * Card-level clicks, the menu, rockets and the wish button don't apply to this card, so these
     * calls are ignored.
     */
    override fun setOnClickListener(l: OnClickListener?) {}
    override fun setHasMenu(hasMenu: Boolean) {}
    override fun setRocketsEnabled(enabled: Boolean) {}
    override fun setWishButtonEnabled(enabled: Boolean) {}

    override fun setActionsListener(listener: FeedCardActionsListener?) {
        actionsListener = listener
    }

    override fun init(profile: Profile, viewer: DividerInfo, isDebug: Boolean) {
        this.viewer = viewer
    }

    override fun bindCard(card: Card<*>) {
        this.card = card
        val content = (card.content as ClubsPromoContent)

        // The marker shows only when the card id equals the viewer's cardId. Call
        // init before bindCard, or viewer is null and the marker stays hidden.
        newMessagesView?.apply { visibility = if (card.id == viewer?.cardId) View.VISIBLE else View.GONE }
        adapter.setItems(content.clubs)

        // Restore the horizontal scroll position saved for this card
        val (type, pos, offset) = scrollPositions[card.id] ?: ScrollPosition(0, 0, 0)
        // The list is restored only when the saved state is 0 (RecyclerView.SCROLL_STATE_IDLE) and
        // the position is a real index. A card saved mid-drag or mid-fling, or with -1, is not
        // scrolled.
        if (type == 0 && pos >= 0) {
            layoutManager.scrollToPositionWithOffset(pos, offset)
        }
    }

    override val innerRecyclerView: RecyclerView? get() {
        return recyclerView
    }

    fun setNimbusAnimator(animator: NimbusAnimator) {
        adapter.nimbusAnimator = animator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    companion object {
        /**
         * Shared by all instances and keyed by card id, so a position survives when a view is
         * rebound to another card.
         */
        private val scrollPositions = LinkedHashMap<String, ScrollPosition>()

        private fun createAdapter(view: ClubsPromoItemView): SuggestedClubAdapter {
            val adapter = SuggestedClubAdapter(view.recyclerView) {}
            // The lambda reads view.actionsListener at click time, so a listener set after the
            // adapter exists still gets club clicks. With no listener set, clicks are dropped.
            adapter.onClubClick = { club -> view.actionsListener?.onClubClick(club) }
            return adapter
        }
    }

    /**
     * A card's saved list scroll: the RecyclerView scroll state, the first visible club and its
     * left edge.
     */
    private data class ScrollPosition(val scrollState: Int, val firstVisiblePosition: Int, val offset: Int)
}
