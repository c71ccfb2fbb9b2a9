/*
 * Abstract feed card that renders one Topic: it binds the author's name, avatar and rating, the
 * title text, the post time and the reaction button, and shows or hides the promotion and rocket
 * buttons. Child views are resolved from the inflated layout, and click, long-click and touch
 * listeners are wired once in onFinishInflate. bindCard or bindTopic then fill the views on each
 * bind, reading ownProfile, token, hasMenu and rocketsEnabled, so init and the setters must run
 * first. A popup menu opens from a long press or from showTopicMenu, and a static flag records
 * while it is open. Optional inset handling slides the card up under the action bar and status
 * bar.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import unnamed.CardTouchListener
import androidx.appcompat.view.menu.MenuBuilder
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import unnamed.FeedClickListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import androidx.appcompat.widget.PopupMenu
import unnamed.MenuActionListener
import unnamed.MultiHelper
import unnamed.NewReactionListener
import unnamed.PromoBackgroundChangeListener
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import unnamed.TopicListener
import com.brirelor.wakiex.presentation.helper.TopicMenuHelper
import android.view.MenuInflater
import unnamed.UserNameFormatter
import unnamed.ViewCompatRequests
import unnamed.ViewInsetsCompat
import kotterknife.bindOptionalView
import kotterknife.bindView
import unnamed.SpanUtils
import unnamed.highlightMentionsAndTags

/**
 * Subclasses supply applyTheme, setRocketBackgroundList and rocketPromoBackgroundChangeListener.
 * Views bound with bindOptionalView may be missing from a subclass layout, so they are only used
 * through safe calls or with a fallback.
 */
abstract class BaseTopicCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : LinearLayout(context, attrs, defStyleAttr), IFeedItemView {

    /**
     * When the layout has no menu anchor, showTopicMenu anchors the popup to the avatar instead.
     */
    val menuAnchor: ImageView? by bindOptionalView(R.id.menu_anchor)
    val reportIcon: View? by bindOptionalView(R.id.report_icon)
    val promotionBtn: TextView? by bindOptionalView(R.id.nomination)
    val rocketBtn: ImageView? by bindOptionalView(R.id.rocket)
    val rocketProgressBtn: ImageView? by bindOptionalView(R.id.rocket_progress_btn)
    val rocketProgressView: View? by bindOptionalView(R.id.rocket_progress)
    val rocketPromoBtn: ImageView? by bindOptionalView(R.id.rocket_promo_btn)
    val nameView: TextView by bindView<TextView>(R.id.name)
    private val avatarBoostedView: View by bindView<View>(R.id.avatar_boosted_view)
    private val userAvatarView: SimpleDraweeView by bindView<SimpleDraweeView>(R.id.avatar_image)
    val primaryBadgeView: SimpleDraweeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    val secondaryBadgeView: SimpleDraweeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    val textView: TextView by bindView<TextView>(R.id.text)
    val cardBodyView: View? by bindOptionalView(R.id.card_body)
    private val newMessagesView: View? by bindOptionalView(R.id.new_messages)
    val userRatingView: RatingBar by bindView<RatingBar>(R.id.rating)
    val postTimeView: TextView by bindView<TextView>(R.id.post_time)
    val likeBtn: TopicLikeButton by bindView<TopicLikeButton>(R.id.like_btn)
    /**
     * Resolved once, without locking, the first time the insets listener runs.
     */
    private val actionBarHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelOffset(R.dimen.home_action_bar_height)
    }

    var topic: Topic? = null
    lateinit var ownProfile: Profile
    /**
     * Its cardId is compared with the bound card's id in bindTopic to decide whether
     * newMessagesView is shown.
     */
    private var token: DividerInfo? = null
    /**
     * Changed only through setHasMenu. bindTopic reads it to gate the promotion and rocket
     * buttons, so it must be set before binding.
     */
    private var hasMenu: Boolean = false
    var canShowClubInfo = true
    private var rocketsEnabled: Boolean = false
    var inPreviewMode: Boolean = false
    var themeApplied = false
    /**
     * bindTopic reads this only when themeApplied is true, so it can stay unset until a theme has
     * been applied.
     */
    lateinit var currentTheme: TopicTheme
    /**
     * Any assignment, true or false, lifts the line cap on textView. bindTopic reads the flag
     * itself to decide whether to truncate the title.
     */
    var fullTextAvailable: Boolean = false
        set(value) {
            field = value
            textView.maxLines = Int.MAX_VALUE / 2
        }
    /**
     * Stays null until bindCard runs, and while it is null newMessagesView is hidden.
     */
    private var cardId: String? = null
    /**
     * It becomes avatarBoostedView's background in onFinishInflate, and bindTopic switches its
     * circle flag per author.
     */
    private val boostedDrawable: BoostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }

    private var menuActionsListener: FeedCardActionsListener? = null
    var feedOwnTopicActionsListener: FeedOwnTopicActionsListener? = null
    var feedTopicActionsListener: FeedTopicActionsListener? = null
    private var userActionsListener: FeedCardActionsListener? = null
    var simpleTopicActionsListener: SimpleTopicActionsListener? = null
    var clubTopicActionsListener: TopicListener? = null

    /**
     * The avatar and the name share this listener. It is removed for anonymous topics.
     */
    private val clickListener = FeedClickListener(this, 5)

    private lateinit var topicMenuHelper: TopicMenuHelper

    /**
     * Holds the layout's own top padding, so each inset pass adds to this value instead of adding
     * again to padding already applied.
     */
    private var bodyBasePaddingTop = 0

    /**
     * If the view is not yet attached, onAttachedToWindow applies the paddings later.
     */
    var needToApplyPaddings = false
        set(value) {
            field = value
            if (value && isAttachedToWindow) {
                applyWindowInsetsPaddings()
            }
        }

    /**
     * A topic card has no nested list.
     */
    override val innerRecyclerView: RecyclerView?
        get() = null

    abstract val rocketPromoBackgroundChangeListener: PromoBackgroundChangeListener

    fun getHasMenu(): Boolean = hasMenu

    /**
     * Runs after the children exist. In the layout editor preview it returns early, so no
     * listeners are wired there.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        bodyBasePaddingTop = cardBodyView?.paddingTop ?: 0
        menuAnchor?.setOnClickListener(FeedClickListener(this, 0))
        promotionBtn?.setOnClickListener(FeedClickListener(this, 1))
        rocketBtn?.setOnClickListener(FeedClickListener(this, 2))
        rocketProgressBtn?.setOnClickListener(FeedClickListener(this, 3))
        rocketPromoBtn?.setOnClickListener(FeedClickListener(this, 4))
        likeBtn.onNewReaction = NewReactionListener(3, this)
        // The long press opens the menu and returns true to consume the event, so no click follows
        // it.
        cardBodyView?.setOnLongClickListener {
            showTopicMenu()
            actionMenuShown = true
            true
        }
        cardBodyView?.setOnTouchListener(CardTouchListener(1, this))
        avatarBoostedView.background = boostedDrawable
    }

    /**
     * One object fills all six listener slots, so FeedCardActionsListener must be a subtype of
     * every listener type here. Passing null clears them all.
     */
    override fun setActionsListener(listener: FeedCardActionsListener?) {
        menuActionsListener = listener
        feedOwnTopicActionsListener = listener
        feedTopicActionsListener = listener
        userActionsListener = listener
        simpleTopicActionsListener = listener
        clubTopicActionsListener = listener
    }

    /**
     * cardId is stored before bindTopic so the new-messages check sees this card. The cast throws
     * if the content is not a Topic.
     */
    override fun bindCard(card: Card<*>) {
        cardBodyView?.tag = card
        cardId = card.id
        val topic = card.content as Topic
        bindTopic(topic)
    }

    override fun init(profile: Profile, token: DividerInfo, canShowClubInfo: Boolean) {
        ownProfile = profile
        this.token = token
        this.canShowClubInfo = canShowClubInfo
        // init must run before bindTopic and showTopicMenu. Both read ownProfile, and
        // showTopicMenu uses this lateinit controller.
        topicMenuHelper = TopicMenuHelper(context!!, profile)
    }

    /**
     * When the menu anchor is hidden, post time is aligned to the parent's end and takes the
     * anchor's place. Adding the rule with 0 removes the alignment. The cast requires
     * postTimeView's parent to be a RelativeLayout.
     */
    override fun setHasMenu(hasMenu: Boolean) {
        this.hasMenu = hasMenu
        val params = postTimeView.layoutParams as RelativeLayout.LayoutParams
        if (hasMenu) {
            menuAnchor?.visibility = View.VISIBLE
            params.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        } else {
            menuAnchor?.visibility = View.GONE
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }
        // Assigning the params again makes the view pick up the changed rule.
        postTimeView.layoutParams = params
    }

    abstract fun applyTheme(type: TopicTheme)

    override fun setRocketsEnabled(rocketsEnabled: Boolean) {
        this.rocketsEnabled = rocketsEnabled
    }

    override fun setWishButtonEnabled(enabled: Boolean) {
        // do nothing
    }

    open fun setPreviewMode(previewMode: Boolean) {
        inPreviewMode = previewMode
    }

    abstract fun setRocketBackgroundList(preDraw: List<*>)

    /**
     * Both branches auto-link all kinds of link and leave the text unfocusable. They differ only
     * in whether the custom movement method handles taps. autoLinkMask takes effect on the next
     * setText, so call this before bindTopic sets the title.
     */
    fun setLinksClickable(clickable: Boolean) {
        if (clickable) {
            textView.autoLinkMask = Linkify.ALL
            textView.linksClickable = false
            textView.isFocusable = false
            val movementMethod = BrirelorLinkMovementMethod.getInstance()
            textView.movementMethod = movementMethod
        } else {
            textView.autoLinkMask = Linkify.ALL
            textView.linksClickable = false
            textView.isFocusable = false
            textView.movementMethod = null
        }
    }

    /**
     * Clicks go to the card body, not to the root view. With no body view, the listener is
     * dropped.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        cardBodyView?.setOnClickListener(l)
    }

    /**
     * Covers the case where needToApplyPaddings was set to true before the view was attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (needToApplyPaddings) {
            applyWindowInsetsPaddings()
        }
    }

    /**
     * Promotion needs a menu, no preview, a non-private club, featuring data and the FEATURING
     * role. rocketBtn requires that the viewer is not the author, while rocketPromoBtn
     * (canShowRocket) requires that the viewer is the author, so the two never show together.
     */
    open fun bindTopic(topic: Topic) {
        this.topic = topic
        promotionBtn?.visibility =
            if (hasMenu && !inPreviewMode && topic?.club?.isPrivate != true && topic?.featuring != null && ownProfile.roles?.contains(
                    UserRole.FEATURING
                ) == true
            ) View.VISIBLE else View.GONE
        val rocketVisibility =
            if (hasMenu && !inPreviewMode && rocketsEnabled && topic?.club?.isPrivate != true && topic?.author?.id != ownProfile.id) View.VISIBLE else View.GONE
        rocketBtn?.visibility = rocketVisibility
        rocketPromoBtn?.visibility = if (canShowRocket()) View.VISIBLE else View.GONE
        // rocketProgressView is hidden only when no rocket can show and the layout has no progress
        // button. Otherwise its visibility is left as it was.
        if (!canShowRocket() && rocketProgressBtn == null) {
            rocketProgressView?.visibility = View.GONE
        }
        promotionBtn?.isActivated = topic.featuring?.isSet == true
        // A null or zero count gives an empty label.
        promotionBtn?.text = topic.featuring?.count?.takeIf { it > 0 }
            ?.let { SpanUtils.formatBadgeCount(it) } ?: ""

        val author = topic.author

        nameView.text = UserNameFormatter.format(
            user = author,
            context = context,
            showBoostedName = true,
            showRoleColorForName = true,
            colorRes = topic.getTopicRocketState().colorRes
        )

        // Selecting the view lets a marquee ellipsize, if the layout sets one, start scrolling.
        nameView.isSelected = true
        nameView.tag = topic.author
        if (author.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The drawable draws a circle only when the author has a shape.
            boostedDrawable.circle = author.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.bindUserAvatar(
            userAvatarView = userAvatarView,
            primaryBadgeView = primaryBadgeView,
            secondaryBadgeView = secondaryBadgeView,
            profile = topic.author
        )
        // Anonymous topics get no listener, so taps on the avatar and the name do nothing.
        userAvatarView.setOnClickListener(if (topic.isAnonymous) null else clickListener)
        nameView.setOnClickListener(if (topic.isAnonymous) null else clickListener)

        val titleSpannable = topic.title?.highlightMentionsAndTags()
        // The elvis operator binds tighter than the comparison, so a null title counts as length 0
        // and is shown untruncated. For example, a 250-character title with fullTextAvailable
        // false keeps characters 0 to 179, then adds "... " and the read-more text, and only that
        // read-more text is coloured.
        textView.text = if (!fullTextAvailable && titleSpannable?.length ?: 0 > TEXT_LENGTH_LIMIT) {
            val spannable = SpannableStringBuilder(titleSpannable, 0, TEXT_LENGTH_LIMIT)
                .append("... ")
            val moreText = context.getString(R.string.topic_title_long_read_more)
            spannable.append(moreText)
            val accentColor =
                resources.getColor(if (themeApplied) currentTheme.accentColor else R.color.orange)
            spannable.setSpan(
                ForegroundColorSpan(accentColor),
                spannable.length - moreText.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else {
            titleSpannable
        }

        // The badge shows only when this card's id equals the divider token's cardId.
        newMessagesView?.visibility =
            if (cardId != null && cardId == token?.cardId) View.VISIBLE else View.GONE

        // The rating shows only when the count reaches talksToRating and the value is positive.
        // For example, a count of 5 against a threshold of 10 hides it. The local plus
        // checkNotNull give a non-null value to read.
        if (!topic.isAnonymous && author.rating != null) {
            val rating = author.rating
            checkNotNull(rating)
            if (rating.count >= rating.talksToRating && rating.value > 0) {
                userRatingView.visibility = View.VISIBLE
                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = View.GONE
            }
        } else {
            userRatingView.visibility = View.GONE
        }

        // The text is the date, then the topic language for users with either moderator role, then
        // the edited label in italics.
        postTimeView.text = SpannableStringBuilder(DateUtils.formatCommentDate(context, this.topic!!.created)).apply {
            if (ownProfile.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) == true || ownProfile.roles?.contains(UserRole.MODER_BAN) == true) {
                append(", ").append(this@BaseTopicCardView.topic!!.language.titleEn)
            }
            if (this@BaseTopicCardView.topic!!.isEdited) {
                val editedText = context.getString(R.string.topic_edited)
                append(", ").append(editedText)
                setSpan(
                    StyleSpan(Typeface.ITALIC),
                    length - editedText.length,
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        likeBtn.reactionMark = topic.reactions
        likeBtn.selectTopicReaction(topic.reactions.ownReactionType)
        likeBtn.topic = topic
        // elapsedRealtime is monotonic, so the stamp is not affected by changes to the wall clock.
        likeBtn.pendingTimestamp = SystemClock.elapsedRealtime()
        // When this topic is the tutorial topic, the popup runnable is only stored in the shared
        // static field here. It is not run.
        if (topic.id == TopicLikeButton.tutorTopic?.id) {
            TopicLikeButton.tutorPopupRunnable = Runnable {
                likeBtn.showLikeTutorPopup()
                likeBtn.loadAvatarsTutorDrawable()
            }
        }
    }

    /**
     * Requires both that a topic is bound and that the card itself is VISIBLE.
     */
    fun isTopicVisible(): Boolean {
        return visibility == View.VISIBLE && topic != null
    }

    /**
     * Unlike rocketBtn, this ignores hasMenu but needs rocketPromoBtn to exist in the layout.
     */
    fun canShowRocket(): Boolean =
        rocketPromoBtn != null && !inPreviewMode && rocketsEnabled &&
                topic?.club?.isPrivate != true && topic?.author?.id == ownProfile.id

    /**
     * Returns without doing anything if no topic is bound. The listener is told about the request
     * before the menu is built.
     */
    fun showTopicMenu() {
        val topic = this.topic ?: return
        feedTopicActionsListener?.onTopicMenuRequested(topic.id)
        val anchor = menuAnchor ?: userAvatarView
        val menuHelper = PopupMenu(context, anchor)
        val menu = menuHelper.menu as MenuBuilder
        val menuInflater = MenuInflater(context)
        topicMenuHelper.buildMenu(menu, menuInflater, this.topic!!)
        menuHelper.setOnMenuItemClickListener(
            MenuActionListener(
                menuActionsListener,
                topic,
                feedOwnTopicActionsListener,
                userActionsListener,
                feedTopicActionsListener,
                clubTopicActionsListener,
                1
            )
        )
        // Dismissing the menu clears the shared flag, and it is set again right after show.
        menuHelper.setDismissListener { actionMenuShown = false }
        menuHelper.show()
        actionMenuShown = true
    }

    /**
     * Moves the card up under the action bar and system bars and pads its body by the same amount.
     */
    private fun applyWindowInsetsPaddings() {
        // The listener runs on every insets dispatch. Padding is recomputed from
        // bodyBasePaddingTop and the margins are overwritten, so repeated passes do not add up.
        // For example, base 8, action bar 56 and status bar 24 give a top padding of 88 and a top
        // margin of -80. The card is pulled up by the same amount its content is pushed down. The
        // layoutParams must be MarginLayoutParams, and the insets are returned without being
        // consumed.
        ViewInsetsCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            // 519 is the system bars type mask
            val statusBarHeight = insets.impl.getInsets(519).top
            cardBodyView?.let { view ->
                view.setPadding(
                    view.paddingLeft,
                    bodyBasePaddingTop + actionBarHeight + statusBarHeight,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            params.topMargin = -(actionBarHeight + statusBarHeight)
            params.rightMargin = 0
            params.bottomMargin = 0
            layoutParams = params
            insets
        }
        // Requesting insets makes the listener run now instead of waiting for the next dispatch.
        ViewCompatRequests.requestApplyInsets(this)
    }

    companion object {

        /**
         * It lives in the companion, so every card shares one flag for an open topic menu.
         */
        var actionMenuShown = false

        val multiHelper = MultiHelper(4)
        /**
         * The number of title characters kept before the read-more suffix is added.
         */
        private const val TEXT_LENGTH_LIMIT = 180
    }
}
