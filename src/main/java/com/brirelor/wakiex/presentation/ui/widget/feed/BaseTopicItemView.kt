package com.brirelor.wakiex.presentation.ui.widget.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.helper.TopicMenuHelper
import com.brirelor.wakiex.presentation.model.getTheme
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ClubTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ITopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.OthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton

import kotterknife.bindOptionalView
import kotterknife.bindView

abstract class BaseTopicItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: LinearLayout(context, attrs, defStyleAttr), IFeedItemView, ITopicItemView {

    companion object {
        /**
         * Shared by every instance. It is set right after show() and cleared only by the dismiss
         * listener, so it reflects the last popup opened from any topic item.
         */
        private var isPopupMenuShown = false
        /**
         * Also reports true while a TopicLikeButton reaction popup is open.
         */
        fun isPopupShown() = isPopupMenuShown || TopicLikeButton.isPopupShowing()
    }

    protected val menuAnchor by bindOptionalView<ImageView>(R.id.menu_anchor)
    protected val reportIcon by bindOptionalView<View>(R.id.report_icon)
    protected val promotionBtn by bindOptionalView<TextView>(R.id.nomination)
    protected val rocketBtn by bindOptionalView<ImageView>(R.id.rocket)
    protected val rocketProgressBtn by bindOptionalView<ImageView>(R.id.rocket_progress_btn)
    protected val rocketProgressView by bindOptionalView<View>(R.id.rocket_progress)
    protected val rocketPromoBtn by bindOptionalView<ImageView>(R.id.rocket_promo_btn)
    protected val nameView by bindView<TextView>(R.id.name)
    private val avatarBoostedView by bindView<View>(R.id.avatar_boosted_view)
    private val userAvatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    protected val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    protected val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    protected val textView by bindView<TextView>(R.id.text)
    protected val cardBodyView by bindOptionalView<View>(R.id.card_body)
    private val newMessagesView by bindOptionalView<View>(R.id.new_messages)
    protected val userRatingView by bindView<RatingBar>(R.id.rating)
    protected val postTimeView by bindView<TextView>(R.id.post_time)
    protected val likeBtn by bindView<TopicLikeButton>(R.id.like_btn)

    private lateinit var topicMenuHelper: TopicMenuHelper

    protected lateinit var ownProfile: Profile

    protected var hasMenu = false
        private set
    protected var topic: Topic? = null
    protected var isInPreviewMode = false

    private var cardId: String? = null
    protected var canShowClubInfo = true

    var feedOwnTopicActionsListener: FeedOwnTopicActionsListener? = null
    private var feedOthersTopicActionsListener: OthersTopicActionsListener? = null
    var feedTopicActionsListener: FeedTopicActionsListener? = null
    private var feedTopicModerActionsListener: FeedTopicModerActionsListener? = null
    var simpleTopicActionsListener: SimpleTopicActionsListener? = null
    var clubTopicActionsListener: ClubTopicActionsListener? = null

    private var dividerInfo: IFeedItemView.DividerInfo? = null
    private var fullTextAvailable: Boolean = false

    private var isRocketsEnabled: Boolean = false

    protected lateinit var currentTheme: TopicTheme
    protected var themeApplied = false

    /**
     * The click handlers below use topic!! only after this check, so a click before the first bind
     * or while hidden is ignored.
     */
    protected val isInteractionsEnabled get() = visibility == VISIBLE && topic != null

    private val userClickListener = OnClickListener {
        if (isInteractionsEnabled) {
            feedTopicActionsListener?.onUserClick(it.tag as User)
        }
    }

    /**
     * Created on first access, which is onFinishInflate outside edit mode.
     */
    private val boostedDrawableLazy = fastLazy { BoostedDrawable(context) }
    private val boostedDrawable: BoostedDrawable
        get() = boostedDrawableLazy.value

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are skipped in the layout preview, where no topic is ever bound.
        if (isInEditMode) return

        menuAnchor?.setOnClickListener {
            if (!isInteractionsEnabled) return@setOnClickListener
            showPopupMenu()
        }
        promotionBtn?.setOnClickListener {
            if (isInteractionsEnabled) {
                feedTopicActionsListener?.onNominateFeaturingTopicClick(topic!!)
            }
        }
        rocketBtn?.setOnClickListener {
            if (isInteractionsEnabled) {
                feedTopicActionsListener?.onRocketClick(topic!!)
            }
        }
        rocketProgressBtn?.setOnClickListener {
            if (isInteractionsEnabled) {
                feedTopicActionsListener?.onRocketClick(topic!!)
            }
        }
        rocketPromoBtn?.setOnClickListener {
            if (isInteractionsEnabled) {
                feedTopicActionsListener?.onRocketClick(topic!!)
            }
        }

        likeBtn.setOnNewReaction { t, type ->
            feedTopicActionsListener?.onNewTopicReaction(t, type)
        }

        // Keeps the parent from stealing the gesture while the long-press menu opens. The touch
        // listener below releases it on up or cancel.
        cardBodyView?.setOnLongClickListener {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
            onLongClick()
        }
        cardBodyView?.setOnTouchListener { _, event ->
            if (event.action in intArrayOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL)) {
                (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves click and long-click detection to the view.
            false
        }

        avatarBoostedView.background = boostedDrawable
    }

    /**
     * One listener object fills every role, so each role is null whenever this is passed null.
     */
    override fun setActionsListener(feedCardActionsListener: FeedCardActionsListener?) {
        this.feedOwnTopicActionsListener = feedCardActionsListener
        this.feedOthersTopicActionsListener = feedCardActionsListener
        this.feedTopicActionsListener = feedCardActionsListener
        this.feedTopicModerActionsListener = feedCardActionsListener
        this.simpleTopicActionsListener = feedCardActionsListener
        this.clubTopicActionsListener = feedCardActionsListener
    }

    /**
     * Consumes the long press even when there is no menu.
     */
    open fun onLongClick(): Boolean {
        if (hasMenu) {
            showPopupMenu()
        }
        return true
    }

    override fun bindCard(card: Card<*>) {
        cardBodyView?.tag = card
        cardId = card.id
        bindTopic(card.content as Topic)
    }

    /**
     * The button visibilities are computed only here. setHasMenu, setRocketsEnabled and
     * setPreviewMode must run before this to take effect. init must also run first, since
     * buildPostTime always reads ownProfile.
     */
    override fun bindTopic(topic: Topic) {
        this.topic = topic

        changePromotionBtnVisibility()
        changeRocketBtnVisibility()
        changeRocketPromoBtnVisibility()

        promotionBtn?.isActivated = topic.featuring?.isSet ?: false

        // A null, zero or negative count leaves the text empty. Otherwise TextUtils formats it
        // with a limit of 99.
        promotionBtn?.text = topic.featuring?.count?.takeIf { it > 0 }?.let {
            TextUtils.valueOfOrFloorWithPlus(it, 99)
        } ?: ""

        val author = topic.author!!
        nameView.text = author.getFormattedName(context, showOnlineIndicator = false, showBanned = true,
                textOn = getTheme(topic).usernameTextOn)
        nameView.isSelected = true
        nameView.tag = topic.author

        if (author.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The glow is drawn as a circle when the author has a shape set.
            boostedDrawable.circle = author.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }
        setUpAvatarAndBadges()

        // Anonymous topics never expose the author, so avatar and name clicks are cleared.
        userAvatarView.setOnClickListener(if (topic.isAnonymous) null else userClickListener)
        nameView.setOnClickListener(if (topic.isAnonymous) null else userClickListener)
        textView.text = buildTitle(topic.title)

        newMessagesView?.apply {
            // The marker shows only on the card whose id matches the divider's card. A topic bound
            // through bindTopic alone has no cardId and never shows it.
            visibility = if (cardId != null && cardId == dividerInfo?.cardId) View.VISIBLE else View.GONE
        }

        if (topic.isAnonymous || author.rating == null) {
            userRatingView.visibility = View.GONE
        } else {
            // Non-null here by the branch condition above.
            val rating = author.rating
                    ?: throw IllegalStateException()

            // A rating is shown only once the author has at least talksToRating talks and a
            // positive value.
            if (rating.count >= rating.talksToRating && rating.value > 0) {
                userRatingView.visibility = View.VISIBLE
                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = View.GONE
            }
        }

        postTimeView.text = buildPostTime()

        // Every bound topic must carry reactions.
        likeBtn.bind(topic, topic.reactions!!)
    }

    open fun setPreviewMode(isInPreviewMode: Boolean) {
        this.isInPreviewMode = isInPreviewMode
    }

    override fun setWishButtonEnabled(isWishButtonEnabled: Boolean) {
        // do nothing
    }

    protected open fun setUpAvatarAndBadges() {
        AvatarUtils.setAvatarAndBadgesSmall(userAvatarView, primaryBadgeView, secondaryBadgeView, topic!!.author!!)
    }

    abstract override fun setRocketBackgroundList(backgroundList: List<RocketBackground>?)

    abstract override val rocketPromoBackgroundChangeListener: RocketPromoBackgroundChanger.Listener?

    fun setLinksClickable(linksClickable: Boolean) {
        if (linksClickable) {
            textView.autoLinkMask = Linkify.ALL
            textView.linksClickable = false
            textView.isFocusable = false
            textView.movementMethod = BrirelorLinkMovementMethod.getInstance()
        } else {
            textView.autoLinkMask = Linkify.ALL
            textView.linksClickable = false
            textView.isFocusable = false
            textView.movementMethod = null
        }
    }

    private fun buildPostTime(): CharSequence {
        val context = context
        var spannableStringBuilder = SpannableStringBuilder(DateUtils.formatFeedDate(context, topic!!.created))

        val roles = ownProfile.roles
        if (roles?.contains(UserRole.MODER_VIOLATE_CONTENT) == true
                || roles?.contains(UserRole.MODER_BAN) == true) {
            // Moderators with either role see the topic language, which must then be non-null.
            spannableStringBuilder.append(", ").append(topic!!.language!!.titleEn)
        }

        if (topic!!.isEdited) {
            val editedString = context.getString(R.string.topic_edited)
            spannableStringBuilder.append(", ").append(editedString)
            // The span starts at length minus the edited string's length, so it covers only that
            // word and not the ", " before it.
            spannableStringBuilder.setSpan(StyleSpan(Typeface.ITALIC), spannableStringBuilder.length - editedString.length, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return spannableStringBuilder
    }

    private fun buildTitle(titleText: String?): CharSequence? {
        var decodedText: CharSequence? = null
        var spannableStringBuilder: SpannableStringBuilder? = null

        if (titleText != null) {
            decodedText = LinkTextFormatter.decodeLinks(titleText)
        }

        // Titles over 180 characters are cut unless full text is allowed. A 250-character title
        // becomes its first 180 characters, then "... ", then the read-more string.
        if (!fullTextAvailable && (decodedText?.length ?: 0) > 180) {
            val readMoreString = context.getString(R.string.topic_title_long_read_more)
            spannableStringBuilder = SpannableStringBuilder(decodedText, 0, 180).append("... ").append(readMoreString)
            // currentTheme is lateinit, so the accent color is used only once themeApplied says it
            // has been set. Otherwise orange is used.
            spannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(
                    if (themeApplied) currentTheme.accentColor else R.color.orange)),
                    spannableStringBuilder.length - readMoreString.length, spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableStringBuilder ?: decodedText
    }

    override fun setHasMenu(hasMenu: Boolean) {
        this.hasMenu = hasMenu
        // Passing 0 to addRule removes ALIGN_PARENT_END, leaving room for the visible menu anchor.
        // Without a menu the time is pinned to the end.
        val lp = postTimeView.layoutParams as RelativeLayout.LayoutParams
        if (hasMenu) {
            menuAnchor?.visibility = View.VISIBLE
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
        } else {
            menuAnchor?.visibility = View.GONE
            lp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        }
        postTimeView.layoutParams = lp
    }

    override fun setRocketsEnabled(isRocketsEnabled: Boolean) {
        this.isRocketsEnabled = isRocketsEnabled
    }

    /**
     * Must run before bindTopic and before any menu is shown, since ownProfile and topicMenuHelper
     * are lateinit.
     */
    override fun init(profile: Profile, dividerInfo: IFeedItemView.DividerInfo, canShowClubInfo: Boolean) {
        this.ownProfile = profile
        this.dividerInfo = dividerInfo
        this.canShowClubInfo = canShowClubInfo
        topicMenuHelper = TopicMenuHelper(context, profile)
    }

    /**
     * Clicks go to the card body, not to this view. When there is no card body the listener is
     * dropped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        cardBodyView?.setOnClickListener(l)
    }

    private fun changePromotionBtnVisibility() {
        promotionBtn ?: return
        val visibility: Int
        // Only users with the FEATURING role see the button, and only on featured topics outside
        // private clubs.
        if (hasMenu && !isInPreviewMode) {
            val isClubInvisible = topic?.club?.isPrivate == true
            if (isClubInvisible) {
                visibility = View.GONE
            } else {
                val isFeatured = topic?.featuring != null
                val isInProduction = ownProfile.roles?.contains(UserRole.FEATURING) == true
                visibility = if (isFeatured && isInProduction) View.VISIBLE else View.GONE
            }
        } else {
            visibility = View.GONE
        }
        promotionBtn?.visibility = visibility
    }

    private fun changeRocketBtnVisibility() {
        val visibility: Int
        // Rockets are offered only on others' topics. The author's own topic gets the promo button
        // instead.
        if (hasMenu && !isInPreviewMode && isRocketsEnabled) {
            val isClubInvisible = topic?.club?.isPrivate == true
            if (isClubInvisible) {
                visibility = View.GONE
            } else {
                val isMyRocket = topic?.author?.id == ownProfile.id
                visibility = if (isMyRocket) View.GONE else View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }
        rocketBtn?.visibility = visibility
    }

    private fun changeRocketPromoBtnVisibility() {
        val visibility = if (isRocketPromoVisible()) View.VISIBLE else View.GONE
        rocketPromoBtn?.visibility = visibility
        // When promo is hidden and there is no progress button, nothing else controls the progress
        // view, so it is hidden here.
        if (!isRocketPromoVisible() && rocketProgressBtn == null) {
            rocketProgressView?.visibility = View.GONE
        }
    }

    protected fun isRocketPromoVisible():Boolean {
        val isVisible = isRocketsEnabled && !isInPreviewMode
        val isClubVisible = topic?.club?.isPrivate != true
        // own profile is read only once the other conditions hold
        return rocketPromoBtn != null && isVisible && isClubVisible && topic?.author?.id == ownProfile.id
    }

    private fun showPopupMenu() {
        val localTopic = topic ?: return
        // The listener is notified before the menu is built, with the topic captured locally so a
        // rebind cannot change it mid-build.
        feedTopicActionsListener?.onContextMenuOpened(localTopic.id)

        // Layouts without a menu anchor attach the popup to the avatar.
        val anchor = menuAnchor ?: userAvatarView
        PopupMenu(context, anchor).apply {
            topicMenuHelper.buildMenu(menu, menuInflater, localTopic)

            setOnMenuItemClickListener(topicMenuHelper.getOnTopicMenuItemClickListener(localTopic,
                    feedOthersTopicActionsListener, feedOwnTopicActionsListener,
                    feedTopicModerActionsListener, feedTopicActionsListener, clubTopicActionsListener))
            setOnDismissListener { isPopupMenuShown = false }
            show()
            // Set after show(), so the flag stays false if show() throws.
            isPopupMenuShown = true
        }
    }

    fun setFullTextAvailable(fullTextAvailable: Boolean) {
        this.fullTextAvailable = fullTextAvailable
        // Removes the line cap in effect. The 180-character cut changes only on the next bind,
        // since buildTitle runs only there.
        textView.maxLines = Integer.MAX_VALUE / 2
    }
}
