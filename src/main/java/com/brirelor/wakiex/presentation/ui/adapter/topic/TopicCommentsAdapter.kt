/*
 * Shows one topic followed by its comments in a RecyclerView, with a fixed set of header rows in
 * front of the comment list. Position 0 is the topic card and position 1 the participants strip.
 * After them come an optional boosting row, an optional load-previous row and an optional empty or
 * error row, each present only while its flag is set. The flag setters and setHasPrev and
 * setHasEmptyView announce insertions, removals and changes at positions derived from the same
 * flags that getHeaderViewCount and getItemViewTypeInternal read, so those three must stay in
 * step. Grey comments start collapsed, and the ids the user has opened are kept in
 * expandedHiddenComments, which holders read and toggle.
 */
package com.brirelor.wakiex.presentation.ui.adapter.topic

import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.model.RocketBackgroundStyle
import com.brirelor.wakiex.presentation.model.getRocketBackgroundDesign
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ITopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicParticipantsItemView

import kotterknife.bindView

class TopicCommentsAdapter(
        recyclerView: RecyclerView,
        private val rocketPromoBackgroundChanger: RocketPromoBackgroundChanger,
        private val topic: Topic,
        private val profile: Profile,
        private val rocketsEnabled: Boolean,
        private val boostingAvailable: Boolean,
        private val feedTopicActionsListener: FeedTopicActionsListener,
        private val simpleTopicActionsListener: SimpleTopicActionsListener,
        private val feedOwnTopicActionsListener: FeedOwnTopicActionsListener,
        private val commentActionsListener: CommentActionsListener,
        private val onTopicParticipantsClickListener: View.OnClickListener,
        private val onShowLikeReactionsPopup: (anchor: ReactionButton, comment: TopicComment, ReactionType) -> Boolean,
        private val onCommentExpanded: (() -> Unit)?
) : EndlessRecyclerAdapter<TopicComment, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * View type ids returned by getItemViewTypeInternal and switched on in onCreateViewHolder and
     * onBindViewHolder; each must be distinct, since any unknown value falls through to
     * SimpleHolder and is inflated as a layout resource id.
     */
    companion object {
        private const val ITEM_TOPIC = 1
        private const val ITEM_IGNITED_SIMPLE = 2
        private const val ITEM_LOAD_PREV = 4
        private const val ITEM_OWN_COMMENT = 5
        private const val ITEM_OTHER_COMMENT = 6
        private const val ITEM_OWN_COMMENT_COLLAPSED = 7
        private const val ITEM_OTHER_COMMENT_COLLAPSED = 8
        private const val ITEM_EMPTY_VIEW = 9
        private const val ITEM_ERROR_VIEW = 10
        private const val ITEM_PARTICIPANTS = 11
        private const val ITEM_IGNITED_TILED_LIGHT = 12
        private const val ITEM_IGNITED_TILED_DARK = 13
        private const val ITEM_AUTO = 14
        private const val ITEM_BOOSTING = 15

        /**
         * The only two header positions that never move; the optional rows below them shift by one
         * for each preceding optional row present.
         */
        private const val POSITION_TOPIC = 0
        private const val POSITION_PARTICIPANTS = 1
    }

    /**
     * Only a real change rebinds the topic card at position 0, so repeatedly assigning an equal
     * list causes no redraw.
     */
    var rocketBackgroundList: List<RocketBackground>? = null
        set(value) {
            val noChanged = field == value
            field = value
            if (!noChanged) notifyItemChanged(0)
        }
    /**
     * Unlike rocketBackgroundList, every assignment rebinds the participants row, even when the
     * value is equal.
     */
    var topicParticipants: EntityList<TopicParticipant>? = null
        set(value) {
            field = value
            notifyItemChanged(POSITION_PARTICIPANTS)
        }
    /**
     * Fixed once in init, so the boosting row's presence never changes for the adapter's lifetime.
     */
    private val canBoost: Boolean
    /**
     * The boosting row exists only when canBoost, and then it always sits at position 2, so the
     * rebind is skipped otherwise.
     */
    var shouldShowBoostHint: Boolean = false
        set(value) {
            field = value
            if (canBoost) notifyItemChanged(2)
        }

    var onBoostClick: (() -> Unit)? = null
    var onBoostTopicClick: (() -> Unit)? = null
    var onChangeBoostingTopicClick: (() -> Unit)? = null
    var onBoostHintCloseClick: (() -> Unit)? = null
    var onTalkRequestsClick: (() -> Unit)? = null
    var onCarouselClick: (() -> Unit)? = null
    var showUserBoostingHint: Boolean = false

    var onLoadPrev: (() -> Unit)? = null
    private var hasPrev = false
    /**
     * The load-previous row is at 3 when the boosting row precedes it and at 2 otherwise; it is
     * only rebound when it exists and the value actually flipped.
     */
    var loadingPrev = false
        set(value) {
            if (field != value) {
                field = value

                if (hasPrev) {
                    notifyItemChanged(if (canBoost) 3 else 2)
                }
            }
        }

    var emptyViewText: String? = null
    private var hasEmptyView = false
    private var isError = false
    /**
     * Kept at 0 until setHasEmptyView receives a height, then frozen at the first value stored;
     * both the empty and error holders grow to it.
     */
    private var emptyViewHeight = 0

    /**
     * Ids of grey comments the user has opened; a grey comment whose id is absent is shown
     * collapsed.
     */
    private val expandedHiddenComments: HashSet<String> = HashSet()

    /**
     * Resolves the theme's action bar size to pixels on first use; TopicHolder uses it to pull the
     * topic card up under the toolbar.
     */
    private val actionBarHeight by fastLazy {
        val typedValue = TypedValue()
        recyclerView.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        TypedValue.complexToDimensionPixelSize(typedValue.data, recyclerView.context.resources.displayMetrics)
    }

    /**
     * Boosting is offered only when the feature is available, the topic is not an auto topic, the
     * viewer wrote it and it is either outside a club or in a public one.
     */
    init {
        canBoost = boostingAvailable &&
                topic.autoTopic == null &&
                topic.author?.id == profile.id &&
                (topic.club == null || topic.club?.isPublic == true)
    }

    fun hasComments() = getEntityItemCount() > 0

    /**
     * Header count depends only on the flags, not on the number of comments; for example canBoost
     * and hasPrev set with no empty view gives 2 + 1 + 1 = 4, so the first comment is at position
     * 4.
     */
    val headersCount: Int
        get() = getHeaderViewCount(getEntityItemCount())

    /**
     * Positions before headersCount are header rows and everything from headersCount on is a
     * comment; among the optional rows the order is boosting, then load previous, then empty or
     * error, which is why the remaining position falls back to the empty view type.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return if (position == POSITION_TOPIC) {
            getTopicViewType()
        }
        else if (position == POSITION_PARTICIPANTS) {
            ITEM_PARTICIPANTS
        }
        else if (position in 2 until headersCount) {
            if (canBoost == true) {
                when (position) {
                    2 -> ITEM_BOOSTING
                    3 -> if (hasPrev) ITEM_LOAD_PREV else getEmptyViewType()
                    else -> getEmptyViewType()
                }
            } else {
                when (position) {
                    2 -> if (hasPrev) ITEM_LOAD_PREV else getEmptyViewType()
                    else -> getEmptyViewType()
                }
            }
        }
        else {
            getCommentItemType(position)
        }
    }

    /**
     * An auto topic takes precedence over a rocket; a rocket topic is expected to have a
     * background design, as the non-null assertion throws otherwise.
     */
    private fun getTopicViewType(): Int = when {
        topic.autoTopic != null -> ITEM_AUTO
        topic.hasRocket -> {
            val rocketBackgroundDesign = topic.getRocketBackgroundDesign()!!
            when (rocketBackgroundDesign.style) {
                is RocketBackgroundStyle.Simple -> ITEM_IGNITED_SIMPLE
                is RocketBackgroundStyle.Tiled -> {
                    // Only tiled backgrounds split by theme, since the light and dark tiled cards
                    // get different themes when the view is created.
                    if (rocketBackgroundDesign.style.theme == RocketBackgroundStyle.Theme.LIGHT)
                        ITEM_IGNITED_TILED_LIGHT
                    else
                        ITEM_IGNITED_TILED_DARK
                }
            }
        }
        else -> ITEM_TOPIC
    }

    /**
     * Collapsing changes the view type, so toggling a comment makes RecyclerView rebuild its row
     * with the other layout rather than just rebinding it.
     */
    private fun getCommentItemType(position: Int): Int {
        val comment = getItem(position) ?: throw IllegalArgumentException()
        // Comments without an author are shown as own ones
        return if (comment.author == null || comment.author?.id == profile.id) {
            if (isCommentCollapsed(comment)) ITEM_OWN_COMMENT_COLLAPSED else ITEM_OWN_COMMENT
        }
        else {
            if (isCommentCollapsed(comment)) ITEM_OTHER_COMMENT_COLLAPSED else ITEM_OTHER_COMMENT
        }
    }

    private fun isCommentCollapsed(comment: TopicComment) = comment.isGrey && comment.id !in expandedHiddenComments

    /**
     * Empty and error rows share one slot; isError picks which of the two is shown there.
     */
    private fun getEmptyViewType(): Int {
        return if (isError) ITEM_ERROR_VIEW else ITEM_EMPTY_VIEW
    }

    override fun getHeaderViewCount(itemCount: Int): Int {
        return 2 + (if (canBoost) 1 else 0) + (if (hasPrev) 1 else 0) + (if (hasEmptyView) 1 else 0)
    }

    override fun getFooterViewCount(itemCount: Int): Int {
        return 0
    }

    /**
     * The five topic view types share TopicHolder and differ only in layout and theme; plain
     * topics and simple rocket topics use the same normal layout, separated only by the theme
     * applied below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TOPIC,
            ITEM_IGNITED_SIMPLE,
            ITEM_IGNITED_TILED_LIGHT,
            ITEM_IGNITED_TILED_DARK,
            ITEM_AUTO -> {
                val layoutRes = when (viewType) {
                    ITEM_TOPIC,
                    ITEM_IGNITED_SIMPLE -> R.layout.list_item_feed_topic_normal
                    ITEM_AUTO -> R.layout.list_item_feed_topic_auto
                    else -> R.layout.list_item_feed_topic_ignited_tiled
                }
                val view = parent.inflateChild<View>(layoutRes)
                if (view is BaseTopicItemView) {
                    view.apply {
                        setLinksClickable(true)
                        setHasMenu(false)
                        // Views that are not BaseTopicItemView skip this setup here, but
                        // TopicHolder's init still casts them to it.
                        init(profile, IFeedItemView.DividerInfo("", 0), true)
                        setRocketsEnabled(rocketsEnabled)

                        val theme = when (viewType) {
                            ITEM_TOPIC -> TopicTheme.REGULAR_NORMAL
                            ITEM_IGNITED_SIMPLE -> TopicTheme.IGNITED_SIMPLE
                            ITEM_IGNITED_TILED_LIGHT -> TopicTheme.IGNITED_TILED_LIGHT
                            ITEM_IGNITED_TILED_DARK -> TopicTheme.IGNITED_TILED_DARK
                            else -> null
                        }
                        theme?.let(this::applyTheme)

                        // Registers the card with the shared background changer at creation, so
                        // every topic card built listens for rocket promo background changes.
                        rocketPromoBackgroundChangeListener?.let(rocketPromoBackgroundChanger::addListener)
                    }
                }
                TopicHolder(view)
            }

            ITEM_LOAD_PREV -> PrevHolder(parent.inflateChild(R.layout.list_item_load_prev_comments))
            ITEM_OWN_COMMENT -> CommentHolder(parent.inflateChild(R.layout.list_item_comment_own))
            ITEM_OTHER_COMMENT -> CommentHolder(parent.inflateChild(R.layout.list_item_comment_other))
            ITEM_OWN_COMMENT_COLLAPSED -> CommentHolder(parent.inflateChild(R.layout.list_item_comment_collapsed_own))
            ITEM_OTHER_COMMENT_COLLAPSED -> CommentHolder(parent.inflateChild(R.layout.list_item_comment_collapsed_other))
            ITEM_EMPTY_VIEW -> EmptyViewHolder(parent.inflateChild(R.layout.list_item_topic_comments_empty))
            ITEM_ERROR_VIEW -> ErrorViewHolder(parent.inflateChild(R.layout.list_item_topic_comments_error))
            ITEM_PARTICIPANTS -> ParticipantsHolder(parent.inflateChild(R.layout.list_item_topic_participant_list))
            ITEM_BOOSTING -> BoostingHolder(parent.inflateChild(R.layout.list_item_topic_boosting))
            else -> SimpleHolder(parent.inflateChild(viewType))
        }
    }

    /**
     * Empty and error rows have no bind step, because their holders set text and height once, when
     * created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TOPIC,
            ITEM_IGNITED_SIMPLE,
            ITEM_IGNITED_TILED_LIGHT,
            ITEM_IGNITED_TILED_DARK,
            ITEM_AUTO -> (holder as TopicHolder).bindTopic(topic)

            ITEM_LOAD_PREV -> (holder as PrevHolder).refresh(loadingPrev)

            ITEM_OWN_COMMENT,
            ITEM_OTHER_COMMENT,
            ITEM_OWN_COMMENT_COLLAPSED,
            ITEM_OTHER_COMMENT_COLLAPSED
            -> (holder as CommentHolder).bindComment(getItem(position) ?: throw IllegalStateException())

            ITEM_PARTICIPANTS -> (holder as ParticipantsHolder).bindParticipants(topicParticipants)

            ITEM_BOOSTING -> (holder as BoostingHolder).bind()
        }
    }

    /**
     * Does nothing unless the presence or the error state changes. A change of presence inserts or
     * removes the row; a change of only the error state rebinds the slot so it switches between
     * the empty and error layouts. The slot follows the boosting and load-previous rows, e.g.
     * canBoost with no previous row puts it at 2 + 1 = 3.
     */
    fun setHasEmptyView(hasEmptyView: Boolean, isError: Boolean, height: Int) {
        val emptyViewChanged = this.hasEmptyView != hasEmptyView
        val errorChanged = this.isError != isError

        if (emptyViewChanged || errorChanged) {
            this.hasEmptyView = hasEmptyView
            this.isError = isError

            // The height is taken from the first call that reaches this point while still 0, and
            // later heights are ignored.
            if (emptyViewHeight == 0) emptyViewHeight = height

            val itemPosition = if (canBoost) {
                if (hasPrev) {
                    4
                } else {
                    3
                }
            } else {
                if (hasPrev) {
                    3
                } else {
                    2
                }
            }
            if (hasEmptyView) {
                if (emptyViewChanged) {
                    notifyItemInserted(itemPosition)
                } else {
                    notifyItemChanged(itemPosition)
                }
            } else {
                if (emptyViewChanged) {
                    notifyItemRemoved(itemPosition)
                } else {
                    notifyItemChanged(itemPosition)
                }
            }
        }
    }

    private var prevTopicsCount = 0
    private var prevModCount = 0

    /**
     * The counts are stored before any notify, so the rebind of PrevHolder reads the new numbers.
     * Flipping hasPrev inserts or removes the row; an unchanged true just rebinds it to refresh
     * its label.
     */
    fun setHasPrev(hasPrev: Boolean, count: Int, modCount: Int) {
        prevTopicsCount = count
        prevModCount = modCount
        val itemPosition = if (canBoost) 3 else 2
        if (this.hasPrev != hasPrev) {
            this.hasPrev = hasPrev
            if (hasPrev) {
                notifyItemInserted(itemPosition)
            } else {
                notifyItemRemoved(itemPosition)
            }
        } else if (hasPrev) {
            notifyItemChanged(itemPosition)
        }
    }

    inner class TopicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // +++ WARNING +++
            // Stupid toolbar hack
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, -actionBarHeight, 0, 0)
            // Pushes the card body's content down by the same amount the margin pulled the card
            // up, so the content starts below the toolbar while the card background extends
            // beneath it.
            itemView.findViewById<View>(R.id.card_body).apply {
                setPadding(paddingLeft, paddingTop + actionBarHeight, paddingRight, paddingBottom)
            }

            (itemView as BaseTopicItemView).apply {
                setFullTextAvailable(true)
                feedTopicActionsListener = this@TopicCommentsAdapter.feedTopicActionsListener
                simpleTopicActionsListener = this@TopicCommentsAdapter.simpleTopicActionsListener
                feedOwnTopicActionsListener = this@TopicCommentsAdapter.feedOwnTopicActionsListener

                // Raised above the toolbar's elevation, with the outline removed so the raised
                // card casts no shadow.
                itemView.elevation = (itemView.context.resources.getDimensionPixelSize(R.dimen.toolbar_elevation) + 10).toFloat()
                itemView.outlineProvider = null
            }
        }

        /**
         * The background list is set before binding so the topic bind sees the current list.
         */
        fun bindTopic(topic: Topic) {
            (itemView as ITopicItemView).setRocketBackgroundList(rocketBackgroundList)
            (itemView as ITopicItemView).bindTopic(topic)
            (itemView as IFeedItemView).showUserBoostingHint(showUserBoostingHint)
        }
    }

    inner class PrevHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val loadPrevBtn: TextView by bindView(R.id.load_more_btn)
        private val loadPrevLoader: View by bindView(R.id.load_more_loader)

        init {
            loadPrevBtn.setOnClickListener {
                onLoadPrev?.invoke()
            }
        }

        /**
         * Builds the label from the stored counts: the previous-messages plural, followed by a
         * space and the reported-comments plural in the cherry color when prevModCount is above 0.
         * While loading, the button is hidden and the loader shown, and the reverse otherwise.
         */
        fun refresh(loading: Boolean) {
            val builder = SpannableStringBuilder(loadPrevBtn.context.resources.getQuantityString(
                    R.plurals.community_messages_previous_button_new,
                    prevTopicsCount,
                    prevTopicsCount
            ))

            if (prevModCount > 0) {
                val modButtonName = loadPrevBtn.context.resources.getQuantityString(
                        R.plurals.reported_comments_count,
                        prevModCount,
                        prevModCount
                )
                builder.append(
                        " ",
                        TextUtils.formatTextWithColor(
                                modButtonName,
                                loadPrevBtn.context.resources.getColor(R.color.cherry)
                        )
                )
            }

            loadPrevBtn.text = builder
            if (loading) {
                loadPrevBtn.visibility = View.GONE
                loadPrevLoader.visibility = View.VISIBLE
            } else {
                loadPrevBtn.visibility = View.VISIBLE
                loadPrevLoader.visibility = View.GONE
            }
        }
    }

    inner class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Listener, profile, topic author flag, club and popup callback are attached once per
         * view, so later rebinds reuse them.
         */
        init {
            (itemView as BaseCommentView).apply {
                setCommentActionsListener(commentActionsListener)
                // A topic without an author counts as not written by the viewer. The second
                // argument is true when the viewer wrote the topic.
                init(profile, topic.author?.id == profile.id, topic.club)
                onShowLikeReactionsPopup = this@TopicCommentsAdapter.onShowLikeReactionsPopup
            }
        }

        /**
         * A comment that is no longer grey drops its id from the expanded set, so the set holds
         * only ids of comments that are hidden.
         */
        fun bindComment(topicComment: TopicComment) {
            if (!topicComment.isGrey) {
                expandedHiddenComments.remove(topicComment.id)
            }

            (itemView as BaseCommentView).clubAdmin = topic.club?.userClub?.isAdmin() == true
            (itemView as BaseCommentView).bind(topicComment)

            (itemView as BaseCommentView).setOnBubbleClickListener {
                // Collapsing removes the id quietly; only opening a comment calls
                // onCommentExpanded.
                if (topicComment.id in expandedHiddenComments) {
                    expandedHiddenComments.remove(topicComment.id)
                } else {
                    expandedHiddenComments.add(topicComment.id)

                    onCommentExpanded?.invoke()
                }
                // The index is looked up by equality in the entity list and passed to
                // notifyEntityItemChanged as an entity index; the throw covers a null items list.
                val position = items?.indexOf(topicComment)
                notifyEntityItemChanged(position ?: throw IllegalStateException())
            }
        }
    }

    /**
     * Text and height are read once, at creation, so a later change to emptyViewText reaches the
     * screen only when the row is created again.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as TextView).apply {
                text = emptyViewText
                if (minHeight < emptyViewHeight) {
                    itemView.layoutParams.height = emptyViewHeight
                    itemView.invalidate()
                }
            }
        }
    }

    /**
     * Retry is forwarded to the comment listener; the message is filled with the string built from
     * one Unicode code point, which Character.toChars turns into a surrogate pair. The view grows
     * to emptyViewHeight when its minimum height is smaller.
     */
    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val retryText: TextView by bindView(R.id.retry_text)
        private val retryBtn: View by bindView(R.id.retry_btn)

        init {
            retryBtn.setOnClickListener { commentActionsListener.onRetryLoadCommentsClicked() }
            retryText.text = retryText.context.getString(R.string.placeholder_error_comm, String(Character.toChars(0x1F634)))
            if (itemView.minimumHeight < emptyViewHeight) {
                itemView.layoutParams.height = emptyViewHeight
                itemView.invalidate()
            }
        }
    }

    /**
     * Holder for view types with no case of their own, whose layout is inflated from the view type
     * value itself.
     */
    inner class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * User taps go to the feed listener's onUserClick and taps on the strip as a whole go to
     * onTopicParticipantsClickListener.
     */
    inner class ParticipantsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.let { it as TopicParticipantsItemView }.apply {
                onUserClick = feedTopicActionsListener::onUserClick
                onParticipantsClickListener = onTopicParticipantsClickListener
            }
        }

        /**
         * The list may still be null before participants load; it is passed to the view unchanged.
         */
        fun bindParticipants(topicParticipants: EntityList<TopicParticipant>?) {
            (itemView as TopicParticipantsItemView).bindParticipants(topicParticipants)
        }
    }

    /**
     * The click callbacks are copied from the adapter's properties when the holder is created, so
     * they must be assigned before the boosting row is first built.
     */
    inner class BoostingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            (itemView as BoostingTopicItemView).apply {
                onChangeBoostingTopicClick = this@TopicCommentsAdapter.onChangeBoostingTopicClick
                onBoostTopicClick = this@TopicCommentsAdapter.onBoostTopicClick
                onCloseClick = onBoostHintCloseClick
                onClick = onCarouselClick
            }
        }

        /**
         * The boosting row exists only when canBoost, whose check compares the topic author's id
         * with the viewer's profile id; the non-null assertion on the author relies on that.
         */
        fun bind() {
            (itemView as BoostingTopicItemView).bind(topic.author!!, shouldShowBoostHint)
        }
    }

}
