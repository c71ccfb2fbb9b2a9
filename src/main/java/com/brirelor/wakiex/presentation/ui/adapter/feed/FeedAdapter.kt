/*
 * Adapts feed cards to a RecyclerView, built on EndlessRecyclerAdapter with stable ids.
 * getItemViewTypeInternal gives topic cards small code numbers chosen by rocket background style,
 * and every other card type uses its layout resource id as the view type. onCreateViewHolder maps
 * the codes back to layouts and sets up each view once with the listener, profile, divider info,
 * shared inner pool, theme and rocket promo listener. onBindViewHolder then pushes the per-bind
 * flags and the card. Carousel boost and no-need-wait hint cards throw.
 */
package com.brirelor.wakiex.presentation.ui.adapter.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.model.RocketBackgroundStyle
import com.brirelor.wakiex.presentation.model.getRocketBackgroundDesign
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ITopicItemView

class FeedAdapter(
    recyclerView: RecyclerView,
    private val rocketPromoBackgroundChanger: RocketPromoBackgroundChanger,
    private val feedCardActionsListener: FeedCardActionsListener,
    private val canShowClubInfo: Boolean
) : EndlessRecyclerAdapter<Card<*>, FeedAdapter.ViewHolder>(recyclerView) {

    /**
     * Small codes like these stay apart from the layout resource ids that other cards use as view
     * types.
     */
    companion object {
        // topic view types; other cards use their layout id as the view type
        private const val TYPE_TOPIC_NORMAL = 1
        private const val TYPE_TOPIC_IGNITED_SIMPLE = 3
        private const val TYPE_TOPIC_IGNITED_TILED_NORMAL = 4
        private const val TYPE_TOPIC_IGNITED_TILED_PARTY = 5
    }

    /**
     * Both are read in onCreateViewHolder, so they must be set before the first view is created or
     * access throws.
     */
    lateinit var profile: Profile
    lateinit var dividerInfo: IFeedItemView.DividerInfo
    /**
     * These flags are read on every bind, so a change reaches only the views bound afterward.
     */
    var rocketsEnabled = false
    var wishButtonEnabled = false
    /**
     * Only the card with this id shows the boosting hint. With null, no card shows it.
     */
    var userBoostingHintCardId: String? = null

    /**
     * One pool is shared by every inner RecyclerView, so their child views can be reused across
     * rows.
     */
    private val childRecyclerViewPool = RecyclerView.RecycledViewPool()

    init {
        // Stable ids come from getItemId, which hashes the card ids.
        setHasStableIds(true)
    }

    override fun getItemViewTypeInternal(position: Int): Int {

        // A missing item throws IllegalAccessException, and a null contentType below throws on !!.
        val card = getItem(position) as Card<*>? ?: throw IllegalAccessException()

        return when (card.contentType!!) {
            FeedContentType.CAROUSEL_BOOST -> {
                // handled in the CarouselPagerAdapter
                throw IllegalStateException()
            }
            FeedContentType.HINT_NO_NEED_WAIT -> {
                throw IllegalStateException()
            }
            FeedContentType.SYSTEM_QUESTION -> {
                R.layout.list_item_feed_system_question
            }
            FeedContentType.GIFT_GOT -> {
                R.layout.list_item_feed_gift_got
            }
            FeedContentType.GIFT_WISH -> {
                R.layout.list_item_feed_gift_wish
            }
            FeedContentType.CAROUSEL_PROMO -> {
                R.layout.list_item_feed_carousel_promo
            }
            FeedContentType.CLUB_AIRS_PROMO -> {
                R.layout.list_item_feed_clubs_promo
            }
            FeedContentType.FEED_STATS -> {
                R.layout.list_item_feed_stats
            }
            FeedContentType.TOPIC -> {
                val topic = card.content as Topic
                // Auto topics are checked before rockets. A rocket topic with a Simple style maps
                // to 3, a Tiled LIGHT style to 4 and any other Tiled theme to 5.
                if (topic.autoTopic != null) {
                    R.layout.list_item_feed_topic_auto
                } else if (topic.hasRocket) {
                    // A rocket topic without a background design throws here.
                    when (val background = topic.getRocketBackgroundDesign()!!.style) {
                        is RocketBackgroundStyle.Simple -> TYPE_TOPIC_IGNITED_SIMPLE

                        is RocketBackgroundStyle.Tiled -> {

                            when (background.theme) {
                                RocketBackgroundStyle.Theme.LIGHT -> TYPE_TOPIC_IGNITED_TILED_NORMAL
                                else -> TYPE_TOPIC_IGNITED_TILED_PARTY
                            }
                        }
                    }
                } else {
                    TYPE_TOPIC_NORMAL
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when(viewType) {
            // A simple ignited topic shares the normal layout and differs only in the theme
            // applied below.
            TYPE_TOPIC_NORMAL,
                    TYPE_TOPIC_IGNITED_SIMPLE -> R.layout.list_item_feed_topic_normal
            TYPE_TOPIC_IGNITED_TILED_NORMAL, TYPE_TOPIC_IGNITED_TILED_PARTY -> {
                R.layout.list_item_feed_topic_ignited_tiled
            }
            else -> viewType
        }

        val itemView = parent.inflateChild<View>(layout)

        // Every row's click goes to onClick.
        itemView.setOnClickListener { onClick(it) }

        (itemView as? IFeedItemView)?.apply {
            setActionsListener(feedCardActionsListener)
            init(profile = profile, dividerInfo = dividerInfo, canShowClubInfo = canShowClubInfo)
            setHasMenu(true)
            // Views without an inner list skip pool sharing.
            innerRecyclerView?.setRecycledViewPool(childRecyclerViewPool)
        }

        (itemView as? ITopicItemView)?.apply {
            // Codes that are not topic codes, such as layout ids, get no theme.
            val theme = when (viewType) {
                TYPE_TOPIC_NORMAL -> TopicTheme.REGULAR_NORMAL
                TYPE_TOPIC_IGNITED_SIMPLE -> TopicTheme.IGNITED_SIMPLE
                TYPE_TOPIC_IGNITED_TILED_NORMAL -> TopicTheme.IGNITED_TILED_LIGHT
                TYPE_TOPIC_IGNITED_TILED_PARTY -> TopicTheme.IGNITED_TILED_DARK
                else -> null
            }

            theme?.let { applyTheme(it) }

            // The listener is registered with the changer once per created view, not on each bind.
            rocketPromoBackgroundChangeListener?.let {
                rocketPromoBackgroundChanger.addListener(it)
            }
        }

        (itemView as? BaseTopicItemView)?.apply {
            setLinksClickable(false)
        }

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions with no item are left unbound.
        val card = getItem(position) ?: return

        val view = holder.itemView as IFeedItemView
        view.setRocketsEnabled(rocketsEnabled)
        view.setWishButtonEnabled(wishButtonEnabled)

        view.bindCard(card)
        view.showUserBoostingHint(card.id == userBoostingHintCardId)

        // The bound card is stored on the view itself.
        holder.itemView.tag = card
    }

    override fun getHeaderViewCount(position: Int): Int = 0

    override fun getFooterViewCount(position: Int): Int = 0

    /**
     * The id is the hash of the card id, widened to Long. A null card or id gives 0, and different
     * ids can share a hash.
     */
    override fun getItemId(position: Int): Long {
        val card = getItem(position) as Card<*>?
        val id = card?.id
        return id?.hashCode()?.toLong() ?: 0L
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
