/*
 * Feeds a ViewPager with carousel cards and drives a scale and fade effect on the pages while the
 * user swipes. Cards given to setCards are copied into displayCards, and the count, ids, view
 * types and binding all read that copy. The adapter registers itself as its pager's page-change
 * listener. While scrolling, it scales the page being left from its end edge and the next page
 * from its start edge by the scroll offset. Tutor card ids, the saved gift and the gift-request
 * promo topic id are shared state, passed to each item view when it is bound or updated. Entries
 * in deferredListActions are applied only once the pager's scroll state is idle.
 */
package com.brirelor.wakiex.presentation.ui.adapter.feed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.RecyclerPagerAdapter
import com.brirelor.wakiex.presentation.ui.widget.feed.ICarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener

class CarouselPagerAdapter(
        private val pager: ViewPager,
        private val profile: Profile,
        private val actionsListener: CarouselActionsListener
) : RecyclerPagerAdapter<CarouselPagerAdapter.TopicHolder>(), ViewPager.OnPageChangeListener {

    var giftRequestPromoTopicId: String? = null
    var isGiftRequestsEnabled : Boolean = false
    var savedGift: Gift? = null

    private var cards: List<Card<*>> = emptyList()
    private val displayCards: MutableList<Card<*>> = ArrayList()
    /**
     * Each entry shifts the current page in getRealPosition. The list is cleared whenever
     * displayCards is rebuilt.
     */
    private val deferredListActions: MutableList<ListAction> = ArrayList()
    /**
     * Updated from onPageScrollStateChanged. Deferred actions run only while this is
     * SCROLL_STATE_IDLE.
     */
    private var scrollState: Int = ViewPager.SCROLL_STATE_IDLE

    /**
     * The set drops duplicate ids. Membership decides the tutor flag passed to bindCard and
     * onCardUpdated.
     */
    private val tutorCardIds: MutableSet<String> = LinkedHashSet()

    init {
        // Without this registration, onPageScrolled and onPageScrollStateChanged never fire for
        // this pager.
        pager.addOnPageChangeListener(this)
    }

    fun setCards(value: List<Card<*>>) {
        cards = value
        // The display list is rebuilt at once, so any pending deferred actions are discarded.
        notifyItemSetChanged()
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        holder.bind(position, displayCards[position], actionsListener)

        // A freshly bound page is pre-scaled to match what onPageScrolled would draw: the current
        // page is fully shown, earlier pages are collapsed at the end edge and later pages are
        // collapsed at the start edge.
        if (position == pager.currentItem) {
            (holder.itemView as ICarouselItemView).changeScale(ICarouselItemView.ScaleEdge.END, 1f)
        // Make sure we hide things on the end if we're already past.
        } else if (position < pager.currentItem) {
            (holder.itemView as ICarouselItemView).changeScale(ICarouselItemView.ScaleEdge.END, 0f)
        } else if (position > pager.currentItem) {
            (holder.itemView as ICarouselItemView).changeScale(ICarouselItemView.ScaleEdge.START, 0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        return TopicHolder(parent.inflateChild(viewType))
    }

    override fun getCount(): Int {
        return displayCards.size
    }

    override fun getItemId(position: Int): String {
        return displayCards[position].id
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            displayCards[position].contentType == FeedContentType.CAROUSEL_BOOST -> R.layout.carousel_item_boost
            displayCards[position].contentType == FeedContentType.HINT_NO_NEED_WAIT -> R.layout.carousel_item_no_need_wait
            else -> R.layout.carousel_item_topic
        }
    }

    /**
     * position is the left page and positionOffset runs from 0 to 1 toward the next page. For
     * position 2 with offset 0.3, page 2 gets an end scale of 0.7 and page 3 gets a start scale of
     * 0.3. Only attached views that implement ICarouselItemView are touched.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Capture scrolling away from the item.
        if (position >= 0 && position <= displayCards.lastIndex) {
            val view = getAttachedViewByPosition(getItemViewType(position), position) as? ICarouselItemView
            view?.changeScale(ICarouselItemView.ScaleEdge.END, 1f - positionOffset)
        }

        // Start fading in the item to the right
        val nextPosition = position + 1
        if (nextPosition < displayCards.size) {
            val view = getAttachedViewByPosition(getItemViewType(nextPosition), nextPosition) as? ICarouselItemView
            view?.changeScale(ICarouselItemView.ScaleEdge.START, positionOffset)
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        // The state is stored before the attempt so that the idle check sees the new value.
        scrollState = state
        tryToApplyDeferredListActions()
    }

    override fun getAllIds(): List<String> {
        // Ids are returned in display order, so each id's index matches its pager position.
        return displayCards.mapTo(ArrayList(displayCards.size)) { it.id }
    }

    /**
     * Updates the attached view in place instead of rebinding it. Unknown ids and detached views
     * are ignored.
     */
    fun notifyItemChanged(id: String) {
        val viewType = getItemViewTypeById(id) ?: return

        val view = getAttachedViewById(viewType, id) as? ICarouselItemView
        view?.onCardUpdated(tutorCardIds.contains(id), savedGift, giftRequestPromoTopicId)
    }


    fun notifyItemSetChanged() {
        // displayCards becomes an element copy of cards, so later changes to cards show only
        // through this call.
        deferredListActions.clear()
        displayCards.clear()
        displayCards.addAll(cards)
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole set and rebinds every page so that all tutor flags are refreshed.
     */
    fun setTutorCards(cardIds: Set<String>) {
        tutorCardIds.clear()
        tutorCardIds.addAll(cardIds)

        notifyDataSetChanged()
    }

    fun clearTutorCards() {
        tutorCardIds.clear()
        notifyDataSetChanged()
    }

    fun addTutorCard(cardId: String) {
        // Only this card's attached view is updated, with no full rebind.
        tutorCardIds.add(cardId)
        notifyItemChanged(cardId)
    }

    fun reset() {
        tutorCardIds.clear()
        setCards(emptyList())
    }

    /**
     * Starts from the pager's current item and shifts it by each pending action. For example, with
     * current item 5, REMOVE at 2 gives 4, then INSERT at 4 gives 5 because an insert at or before
     * the position counts. A removal at the current position leaves it unchanged.
     */
    fun getRealPosition(): Int {
        var realPosition = pager.currentItem
        for (action in deferredListActions) {
            when (action.actionType) {
                ListActionType.REMOVE -> if (action.position < realPosition) {
                    realPosition--
                }
                ListActionType.INSERT -> if (action.position <= realPosition) {
                    realPosition++
                }
            }
        }
        return realPosition
    }

    private fun getItemViewTypeById(itemId: String): Int? {
        // This is a linear search. If ids repeat, the first match wins.
        val position = displayCards.indexOfFirst {
            it.id == itemId
        }
        return if (position < 0) null else getItemViewType(position)
    }

    private fun tryToApplyDeferredListActions() {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && deferredListActions.isNotEmpty()) {
            val position = getRealPosition()
            notifyItemSetChanged()
            if (displayCards.isNotEmpty()) {
                // The position is clamped into 0..lastIndex: with 5 cards, 7 becomes 4 and -1
                // becomes 0. The jump is made without animation.
                pager.setCurrentItem(displayCards.lastIndex.coerceAtMost(0.coerceAtLeast(position)), false)
            }
        }
    }



    private data class ListAction(val actionType: ListActionType, val position: Int)
    private enum class ListActionType { INSERT, REMOVE }

    /**
     * init(profile) runs once per created view, while bind sets the listener and the card on every
     * bind.
     */
    inner class TopicHolder(itemView: View) : RecyclerPagerAdapter.ViewHolder(itemView) {

        init {
            (itemView as ICarouselItemView).init(profile)
        }

        fun bind(position: Int, card: Card<*>, actionsListener: CarouselActionsListener) {
            (itemView as ICarouselItemView).setActionsListener(actionsListener)
            (itemView as ICarouselItemView).bindCard(card, position, tutorCardIds.contains(card.id), isGiftRequestsEnabled, savedGift, giftRequestPromoTopicId)
        }
    }
}
