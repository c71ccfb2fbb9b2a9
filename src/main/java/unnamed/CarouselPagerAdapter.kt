/*
 * Shows feed cards in a non-swipeable ViewPager and recycles item views through pools of holders,
 * one pool per layout, each holder remembering its card id. It registers itself as a page change
 * listener. While the pager scrolls, it pushes a slide offset and direction into the two visible
 * card views. Once the pager is idle with pending cards, it rebuilds the list from initialCards.
 * getItemPosition always answers POSITION_NONE, so each notifyDataSetChanged destroys and
 * re-instantiates every page. Each card's view hierarchy state is kept in savedStates across save
 * and restore. Liked ids, the selected gift and the request message are shared inputs to every
 * bind.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.ViewPager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import kotlin.math.max
import kotlin.math.min
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseCarouselItemView

class CarouselPagerAdapter(
        val viewPager: NonSwipeableViewPager,
        val profile: Profile,
        val isOwnProfile: Boolean,
        val actionsListener: CarouselListener,
) : PagerAdapterBase(), ViewPager.OnPageChangeListener {

    /**
     * Keyed by layout resource id, the same value getLayoutResId returns and inflateView receives.
     */
    val viewHolderPools = SparseArray<ViewHolderPool>()
    /**
     * Keyed by cardId.hashCode(). Each value is a Bundle holding the view's hierarchy state under
     * "ue0".
     */
    var savedStates = SparseArray<Parcelable>()
    /**
     * The list that resetCards copies into cards.
     */
    var initialCards = listOf<Card<*>>()
    /**
     * The list the pager actually shows; getCount and every position lookup read it.
     */
    val cards = ArrayList<Card<*>>()
    /**
     * Here it is only checked for emptiness, as the trigger for a reset, and it is cleared by
     * resetCards.
     */
    val pendingCards = ArrayList<Card<*>>()
    val likedCardIds = LinkedHashSet<String>()
    var hasSelectedGift = false
    var selectedGift: Gift? = null
    var requestMessage: String? = null

    /**
     * Registering in the constructor means scroll callbacks reach this adapter as soon as it
     * exists.
     */
    init {
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Waiting for SCROLL_STATE_IDLE keeps the card list from being swapped in the middle of a
        // swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE && pendingCards.isNotEmpty()) {
            // The position is captured before resetCards changes the list, so it can be reapplied
            // afterwards.
            val recoverPosition = viewPager.currentItem

            resetCards()

            if (cards.isNotEmpty()) {
                // The position is clamped into the new range; for example, item 5 with 3 cards
                // becomes 2, without animation.
                val newPosition = max(0, recoverPosition)
                viewPager.setCurrentItem(min(newPosition, cards.size - 1), false)
            }
        }
    }

    /**
     * With positionOffset 0.25, the left card gets offset 0.75 with direction END and the right
     * card gets 0.25 with direction START.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position in cards.indices) {
            val leftViewType = getLayoutResId(position)
            val leftId = getCardId(position)
            val leftView = findCardView(leftViewType, leftId) as? BaseCarouselItemView
            leftView?.offset = 1f - positionOffset
            leftView?.direction = SlideDirection.END
            leftView?.invalidate()
        }

        val rightPosition = position + 1

        if (rightPosition < cards.size) {
            val rightViewType = getLayoutResId(rightPosition)
            val rightId = getCardId(rightPosition)
            val rightView = findCardView(rightViewType, rightId) as? BaseCarouselItemView
            rightView?.offset = positionOffset
            rightView?.direction = SlideDirection.START
            rightView?.invalidate()
        }
    }

    override fun onPageSelected(position: Int) {
        // do nothing
    }

    /**
     * The holder stays in its pool, marked detached, so instantiateItem can reuse it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val instanceOfViewHolder = obj is CarouselItemHolder
        IntegrityLogs.log("destroyItem | position: %d | instanceOfViewHolder: %b", position, instanceOfViewHolder)
        if (obj is CarouselItemHolder) {
            container.removeView(obj.view)
            obj.attached = false
        }
    }

    override fun getCount() = cards.size

    /**
     * Always returning POSITION_NONE makes the pager drop every page on a data change.
     */
    override fun getItemPosition(obj: Any): Int {
        val instanceOfViewHolder = obj is CarouselItemHolder
        val holder = obj as? CarouselItemHolder
        val currentId = holder?.cardId
        val isAttached = holder?.attached ?: false
        IntegrityLogs.log("getItemPosition | instanceOfViewHolder: %b | currentId: %s | isAttached: %b", instanceOfViewHolder, currentId, isAttached)
        return POSITION_NONE
    }

    /**
     * Picks a detached holder from the layout's pool. The first choice is one last bound to the
     * same card, then one whose card is no longer listed, then any detached holder; only if none
     * exists is a new view inflated.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewType = getLayoutResId(position)

        if (viewHolderPools.get(viewType) == null) {
            viewHolderPools.put(viewType, ViewHolderPool(this))
        }

        val pool = viewHolderPools.get(viewType)!!

        val cardId = getCardId(position)
        val currentIds = cards.mapTo(ArrayList(cards.size)) { it.id }
        val inactive = pool.holders.filter { !it.attached }
        val viewHolder = inactive.firstOrNull { it.cardId == cardId }
                ?: inactive.firstOrNull { it.cardId !in currentIds }
                ?: inactive.firstOrNull()
                ?: CarouselItemHolder(pool.adapter, container.inflateView(viewType))

        val view = viewHolder.view
        // Reused holders are already in the pool; only new ones are added.
        if (viewHolder !in pool.holders) {
            pool.holders.add(viewHolder)
        }
        viewHolder.attached = true
        viewHolder.cardId = cardId
        container.addView(view)

        val card = cards[position]
        (viewHolder.view as BaseCarouselItemView).run {
            setActionsListener(actionsListener)
            bind(card, position, likedCardIds.contains(card.id), hasSelectedGift, selectedGift, requestMessage)
        }

        // The current page is shown fully in place (offset 1, END), earlier pages at offset 0 with
        // END, and later pages at offset 0 with START.
        if (position == viewPager.currentItem) {
            (viewHolder.view as? BaseCarouselItemView)?.offset = 1f
            (viewHolder.view as? BaseCarouselItemView)?.direction = SlideDirection.END
            (viewHolder.view as? BaseCarouselItemView)?.invalidate()
        } else if (position < viewPager.currentItem) {
            (viewHolder.view as? BaseCarouselItemView)?.offset = 0f
            (viewHolder.view as? BaseCarouselItemView)?.direction = SlideDirection.END
            (viewHolder.view as? BaseCarouselItemView)?.invalidate()
        } else if (position > viewPager.currentItem) {
            (viewHolder.view as? BaseCarouselItemView)?.offset = 0f
            (viewHolder.view as? BaseCarouselItemView)?.direction = SlideDirection.START
            (viewHolder.view as? BaseCarouselItemView)?.invalidate()
        }

        IntegrityLogs.log("instantiateItem | position: %d | viewType: %d | cacheCount: %d", position, viewType, viewHolderPools[viewType].holders.size)

        // Restores the state saved for this card id, if any, after binding.
        val state = savedStates[cardId.hashCode()]

        if (state is Bundle) {
            val viewState = state.getSparseParcelableArray<Parcelable>("ue0")

            if (viewState != null) {
                viewHolder.view.restoreHierarchyState(viewState)
            }
        }

        return viewHolder
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj is CarouselItemHolder && obj.view === view
    }

    override fun notifyDataSetChanged() {
        IntegrityLogs.log("notifyDataSetChanged")
        super.notifyDataSetChanged()
    }

    /**
     * Only attached holders match, so a card whose page has been destroyed gives null.
     */
    fun findCardView(viewType: Int, cardId: String): View? {
        return viewHolderPools[viewType]
                ?.holders
                ?.find { it.attached && it.cardId == cardId }
                ?.view
    }

    fun getCardId(position: Int): String {
        return cards[position].id
    }

    /**
     * Content types are compared by identity; anything other than boost or the no-wait hint uses
     * the topic layout.
     */
    @LayoutRes
    fun getLayoutResId(position: Int) = when {
        cards[position].contentType === FeedContentType.CAROUSEL_BOOST -> R.layout.carousel_item_boost
        cards[position].contentType === FeedContentType.HINT_NO_NEED_WAIT -> R.layout.carousel_item_no_need_wait
        else -> R.layout.carousel_item_topic
    }

    /**
     * Replaces all saved states; a missing array yields an empty map, and a non-Bundle state is
     * ignored.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle) {
            val bundle: Bundle = state
            bundle.classLoader = loader
            val savedSparseArray = bundle.getSparseParcelableArray<Parcelable>("ve0")
            savedStates = savedSparseArray ?: SparseArray()
        }
    }

    /**
     * Only attached holders are saved, but they are merged into savedStates. Entries for cards
     * saved earlier are kept alongside them.
     */
    override fun saveState(): Parcelable {
        val bundle = Bundle()
        val activeViewHolders = mutableListOf<CarouselItemHolder>()

        for (i in 0 until viewHolderPools.size()) {
            for (holder in viewHolderPools[viewHolderPools.keyAt(i)].holders) {
                if (holder.attached) {
                    activeViewHolders.add(holder)
                }
            }
        }

        for (holder in activeViewHolders) {
            val cardId = holder.cardId
            val state = SparseArray<Parcelable>()
            holder.view.saveHierarchyState(state)
            val entryBundle = Bundle().apply {
                putSparseParcelableArray("ue0", state)
            }
            savedStates.put(cardId.hashCode(), entryBundle)
        }

        bundle.putSparseParcelableArray("ve0", savedStates)
        return bundle
    }

    /**
     * Only a card that is currently attached is updated in place; otherwise the next bind reads
     * likedCardIds. The caller must update likedCardIds before calling this.
     */
    fun updateLikeState(cardId: String) {
        val cardIndex = cards.indexOfFirst { it.id == cardId }
        val cardView = if (cardIndex < 0) {
            null
        } else {
            val cardViewType = getLayoutResId(cardIndex)
            findCardView(cardViewType, cardId) as? BaseCarouselItemView
        }

        cardView?.updateLike(
                isLiked = likedCardIds.contains(cardId),
                selectedGift = selectedGift,
                requestMessage = requestMessage,
        )
    }

    /**
     * Because of POSITION_NONE, the notify here rebuilds every page from the restored initial
     * list.
     */
    fun resetCards() {
        pendingCards.clear()
        cards.clear()
        cards.addAll(initialCards)
        notifyDataSetChanged()
    }
}
