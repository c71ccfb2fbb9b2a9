/*
 * Shows a feed card promoting a carousel, made of a pluralised title, an optional new-messages
 * marker, a setup button and a horizontal list of topic cards from FeedCarouselPromoCardAdapter.
 * onFinishInflate wires the list, its scroll listener and the setup click, so it must run before
 * bindCard. init stores the DividerInfo that bindCard compares with the card id. Scroll positions
 * are saved per card id in a map shared by all instances, and they are restored when a view is
 * bound to that card again.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedCarouselPromoCardAdapter
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import unnamed.RecyclerViewScroll
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import kotterknife.bindOptionalView
import kotterknife.bindView

class CarouselPromoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFeedItemView {

    /**
     * Held in the companion so that a position saved by one view instance can be restored by
     * another instance later bound to the same card id.
     */
    companion object {
        // Saved carousel scroll states, keyed by card id
        private val scrollStates = HashMap<String, RecyclerViewScroll>()
    }

    private val titleView: TextView by bindView(R.id.title)
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val setupCardButton: MaterialButton by bindView(R.id.setupCardBtn)
    private val newMessagesView: View? by bindOptionalView(R.id.new_messages)

    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
    private val inflater: LayoutInflater by lazy(LazyThreadSafetyMode.NONE) { LayoutInflater.from(context) }
    /**
     * The lambdas read actionsListener when invoked, so a listener set after the adapter exists
     * still gets clicks; with no listener the click is dropped.
     */
    private val adapter: FeedCarouselPromoCardAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedCarouselPromoCardAdapter({ card, topic -> actionsListener?.topicCardClicked(card, topic) },
                { card -> actionsListener?.viewAllCarouselUsersClicked(card) })
    }

    private var viewer: DividerInfo? = null
    private var card: Card<*>? = null
    private var actionsListener: FeedCardActionsListener? = null

    override fun init(profile: Profile, viewer: DividerInfo, isModelMode: Boolean) {
        this.viewer = viewer
    }

    override fun bindCard(card: Card<*>) {
        this.card = card

        // Unchecked cast: any other content type throws ClassCastException here, before any view
        // is touched.
        val cardContent = card.content as CarouselPromoContent

        // The count both selects the plural form and fills the format argument, e.g. 1 picks the
        // "one" form and 5 the "other" form in English.
        titleView.text = resources.getQuantityString(R.plurals.carousel_promo_card_title, cardContent.carouselUserCount, cardContent.carouselUserCount)

        newMessagesView?.let {
            val viewerUid = viewer?.cardId
            // Without an init call, viewer is null, so the ids never match and the marker stays
            // hidden.
            if (card.id == viewerUid) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        if (cardContent.isSetUpMyCard) {
            setupCardButton.visibility = View.VISIBLE
        } else {
            setupCardButton.visibility = View.GONE
        }

        val oldCard = adapter.card
        adapter.card = card as Card<CarouselPromoContent>
        // Full refresh only when the card id changes; rebinding the same id swaps the adapter's
        // card without notifying it.
        if (oldCard?.id != card.id) {
            adapter.notifyDataSetChanged()
        }

        val scroll = scrollStates[card.id]
        // Restores only a position recorded while idle; a state saved mid-drag or fling is
        // skipped, and -1 (no visible item) is rejected.
        if (scroll != null && scroll.kind == RecyclerView.SCROLL_STATE_IDLE && scroll.position >= 0) {
            layoutManager.scrollToPositionWithOffset(scroll.position, scroll.offset)
        }
    }

    override val innerRecyclerView: RecyclerView get() = recyclerView

    override fun setOnClickListener(l: View.OnClickListener?) = Unit

    override fun setHasMenu(hasMenu: Boolean) = Unit

    override fun setWishButtonEnabled(enabled: Boolean) = Unit

    override fun setRocketsEnabled(enabled: Boolean) = Unit

    override fun setActionsListener(actionsListener: FeedCardActionsListener?) {
        this.actionsListener = actionsListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Clearing the tint lets the drawable background show in its own colours.
        setupCardButton.backgroundTintList = null
        setupCardButton.setBackgroundResource(R.drawable.bg_carousel_promo_card_button)

        // The card is read at click time, so the button acts on the latest bound card and does
        // nothing before the first bind.
        setupCardButton.setOnClickListener { card?.let { actionsListener?.setupCardClicked(it as Card<CarouselPromoContent>) } }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // Each state change overwrites the entry, so only a final IDLE record lets bindCard
        // restore. The offset is the left edge of the first visible child, e.g. item 3 scrolled
        // 40px out is saved as (3, -40) and replayed by scrollToPositionWithOffset.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val card = this@CarouselPromoItemView.card ?: return
                val position = layoutManager.findFirstVisibleItemPosition()
                val offset = layoutManager.findViewByPosition(position)?.left ?: 0
                scrollStates[card.id] = RecyclerViewScroll(newState, position, offset)
            }
        })
    }
}
