/*
 * Assigns each feed card a view type, builds and sets up one feed view per view holder, and
 * rebinds that view with a card on each bind. getItemViewTypeInternal returns either a layout
 * resource or one of the codes 1, 3, 4, 5 for topic cards. onCreateViewHolder turns each code into
 * a shared topic layout plus a TopicTheme, so one layout serves several looks. Setup that depends
 * only on adapter-wide state (profile, divider info, listener, view pool, rocket background,
 * nimbus animator) happens once at creation. The flags showRocketActions, wishButtonEnabled and
 * highlightedCardId are read again on every bind.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.RocketBackgroundDesign
import com.brirelor.wakiex.presentation.model.RocketBackgroundStyle
import com.brirelor.wakiex.presentation.model.getRocketBackgroundDesign
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView
import com.brirelor.wakiex.presentation.ui.widget.feed.ClubsPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme as IgnitedTopicType
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * RecyclerView adapter for Feed.
 */
class FeedAdapter(
        recyclerView: RecyclerView,
        val nimbusAnimator: PulseAnimator,
        val rocketBackgroundState: RocketBackgroundState,
        actionsListener: FeedListener,
        val rocketsEnabled: Boolean,
) : EndlessRecyclerAdapter<Card<*>, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Read in onCreateViewHolder for every FeedItemView, so profile and dividerInfo must be
     * assigned before the first view holder is created; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile
    lateinit var dividerInfo: DividerInfo
    /**
     * These three values are applied only in onBindViewHolder, so a change reaches only views that
     * are bound after it; views already on screen keep the old value until they are rebound.
     */
    var showRocketActions = false
    var wishButtonEnabled = false
    var highlightedCardId: String? = null
    val actionsListener: FeedActionsListener = actionsListener

    init {
        // Ids come from getItemId, which lets RecyclerView match a card to its view across data
        // changes.
        setHasStableIds(true)
    }

    /**
     * One pool is shared by the inner RecyclerViews of all created FeedItemViews, so nested lists
     * can reuse item views across feed rows.
     */
    val viewPool = FeedViewPool()

    /**
     * The feed has no header or footer views, so every adapter position is a card.
     */
    override fun getHeaderViewCount(index: Int): Int = 0

    override fun getFooterViewCount(index: Int): Int = 0

    /**
     * Returns a layout resource, or 1, 3, 4, 5 for regular and ignited topics
     * that [onCreateViewHolder] maps to their layouts.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        // A position with no card is treated as an error and throws instead of getting a view
        // type.
        val card = getItem(position) ?: throw IllegalAccessException()

        when (card.contentType) {
            FeedContentType.TOPIC -> {
                when {
                    (card.content as Topic).autoTopic != null -> {
                        return R.layout.list_item_feed_topic_auto
                    }

                    (card.content as Topic).hasRocket() -> {
                        // Topic with rocket promo inside
                        val topic = card.content as Topic
                        // A topic that reports a rocket is expected to have a background design;
                        // if the design is null, the !! throws NullPointerException.
                        val backgroundDesign: RocketBackgroundDesign = topic.getRocketBackgroundDesign()!!
                        val style = backgroundDesign.style

                        return when {
                            style is RocketBackgroundStyle.Simple -> {
                                3
                            }

                            style is RocketBackgroundStyle.Tiled -> {
                                // For example, a Tiled style with the LIGHT theme gives 4, and any
                                // other theme gives 5; Simple always gives 3.
                                if (style.theme == RocketBackgroundStyle.Theme.LIGHT) 4 else 5
                            }

                            else -> {
                                Failures.noWhenBranchMatched()
                                return 0
                            }
                        }
                    }

                    else -> {
                        // Code 1 marks a plain topic, which onCreateViewHolder shows with the
                        // normal topic layout and the REGULAR_NORMAL theme.
                        return 1
                    }
                }
            }

            FeedContentType.SYSTEM_QUESTION -> {
                return R.layout.list_item_feed_system_question
            }

            FeedContentType.GIFT_GOT -> {
                return R.layout.list_item_feed_gift_got
            }

            FeedContentType.GIFT_WISH -> {
                return R.layout.list_item_feed_gift_wish
            }

            FeedContentType.CAROUSEL_PROMO -> {
                return R.layout.list_item_feed_carousel_promo
            }

            FeedContentType.CLUB_AIRS_PROMO -> {
                return R.layout.list_item_feed_clubs_promo
            }

            FeedContentType.CAROUSEL_BOOST -> {
                Stubs.notImplemented()
                return 0
            }

            FeedContentType.HINT_NO_NEED_WAIT -> {
                Stubs.notImplemented()
                return 0
            }

            else -> {
                Failures.noWhenBranchMatched()
                return 0
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The card id's hashCode becomes the stable id, and a position with no card gets 0.
        return getItem(position)?.id?.hashCode()?.toLong() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come from onCreateViewHolder, which always returns FeedViewHolder.
        holder as FeedViewHolder

        val card = getItem(position)

        if (card != null) {
            val itemView = holder.itemView as FeedItemView
            itemView.setRocketsEnabled(showRocketActions)
            itemView.setWishButtonEnabled(wishButtonEnabled)
            itemView.bind(card)
            // Only the card whose id equals highlightedCardId is highlighted; when that id is
            // null, no card with a non-null id is highlighted.
            itemView.setHighlighted(card.id == highlightedCardId)
            // The bound card is stored on the view, so code that only holds the view can get the
            // card it shows.
            holder.itemView.tag = card
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, layoutRes: Int): RecyclerView.ViewHolder {
        // The view type from getItemViewTypeInternal arrives here: codes become shared layouts,
        // and any other value is already a layout resource. For example, a dark tiled topic has
        // code 5, which selects the ignited tiled layout here and IGNITED_TILED_DARK below.
        var layoutId = when (layoutRes) {
            1, 3 -> R.layout.list_item_feed_topic_normal
            4, 5 -> R.layout.list_item_feed_topic_ignited_tiled
            else -> layoutRes
        }

        val view: View = parent.inflateView(layoutId)

        view.setOnClickListener(ClickHandler(16, this))

        // Initialize feed item if it's possible
        if (view is FeedItemView) {
            view.setActionsListener(actionsListener)
            // Adapter-wide data is bound once, when the view is created, instead of on every card
            // bind.
            view.bind(profile, dividerInfo, rocketsEnabled)

            view.setHasMenu(true)
            view.innerRecyclerView?.setRecycledViewPool(viewPool)
        }

        // Initialize topic card if it's possible
        if (view is BaseTopicCardView) {
            // The theme is chosen from the same code, so real layout resources get null and keep
            // their layout's own look.
            val theme = when (layoutRes) {
                1 -> IgnitedTopicType.REGULAR_NORMAL
                3 -> IgnitedTopicType.IGNITED_SIMPLE
                4 -> IgnitedTopicType.IGNITED_TILED_LIGHT
                5 -> IgnitedTopicType.IGNITED_TILED_DARK

                else -> null
            }

            if (theme != null) {
                view.applyTheme(theme)
            }

            // Subscribe to background changes and apply the current background at once
            val listener = view.rocketPromoBackgroundChangeListener
            if (listener != null) {
                val backgroundState = rocketBackgroundState
                // The listener is also called right away with the current progress, and with
                // colors only when the current state has them, so a new view shows the present
                // background instead of waiting for the next change.
                backgroundState.listeners.add(listener)
                val current = backgroundState.current
                val progress = current.progress
                val colors = if (current.hasColors) backgroundState.colors else null
                (listener as RocketBackgroundListener).onBackgroundChanged(progress, colors)
            }
        }

        // Disable links in topic card items in feed
        if (view is BaseTopicCardView) {
            view.setLinksClickable(false)
        }

        // Set nimbus animator for clubs promo items
        if (view is ClubsPromoItemView) {
            // Every clubs promo view gets the one animator held by the adapter.
            view.setNimbusAnimator(nimbusAnimator)
        }

        return FeedViewHolder(view)
    }

}
