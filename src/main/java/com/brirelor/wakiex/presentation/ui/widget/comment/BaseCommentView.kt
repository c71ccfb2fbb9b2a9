/*
 * A swipeable comment row that shows a TopicComment's author avatar, boost ring and highlighted
 * text, opens a popup action menu on long press or bubble click, and fires a reply when dragged
 * far enough. init must run before bind, because bind and the bubble colour read ownProfile. bind
 * must run before setOnBubbleClickListener or any menu, since those read topicComment. The swipe
 * listener keeps the drag distance and a triggered flag between its offset and state callbacks. It
 * also turns longClickEnabled on or off, and the long click listener reads that flag.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import unnamed.AvatarUtils
import androidx.appcompat.view.menu.MenuBuilder
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.ClubTopicCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentFailedActionsListener
import unnamed.CommentMenuBuilder
import android.view.MenuInflater
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommentModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.CommonCommentActionsListener
import androidx.appcompat.widget.PopupMenu
import kotterknife.bindView
import kotlin.math.max
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OthersCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.OwnCommentActionsListener
import unnamed.SpanUtils
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.TopicOwnerCommentActionsListener
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.onCommentMenuItemClick

/**
 * Subclasses supply bubbleView, which the bubble click listener, the overlay alpha and the tint
 * all target.
 */
abstract class BaseCommentView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int)
    : SwipeRevealLayout(context, attrs, defStyleAttr) {

    /**
     * bindView looks each view up by id on first access, so these are usable only after inflation,
     * from onFinishInflate on.
     */
    val avatarBoostedView by bindView<View>(R.id.avatar_boosted_view)
    val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    val textView by bindView<TextView>(R.id.text)
    val reply by bindView<View>(R.id.reply)

    /**
     * Refused while long clicks are off. Otherwise the row closes first, and the menu's own result
     * decides whether the press is consumed.
     */
    private val longClickListener = View.OnLongClickListener {
        if (!longClickEnabled) {
            false
        } else {
            close(true)
            showTopicCommentMenu()
        }
    }

    /**
     * NONE skips synchronization, so the drawable is created without locking on first access.
     */
    private val boostedDrawable: BoostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }
    /**
     * getBubbleColor picks this tint when the comment's author id equals ownProfile.id, and
     * overlayColorOther otherwise.
     */
    private val overlayColorOwn: Int by lazy(LazyThreadSafetyMode.NONE) { 0xFFFFFFFF.toInt() }
    private val overlayColorOther: Int by lazy(LazyThreadSafetyMode.NONE) { 0xFF3A3A56.toInt() }

    /**
     * Assigned in onFinishInflate outside edit mode, and used for the haptic pulses during a
     * swipe.
     */
    internal lateinit var vibrator: Vibrator

    var commonCommentActionsListener: CommonCommentActionsListener? = null
    var commentModerActionsListener: CommentModerActionsListener? = null
    var othersCommentActionsListener: OthersCommentActionsListener? = null
    var ownCommentActionsListener: OwnCommentActionsListener? = null
    var commentFailedActionsListener: CommentFailedActionsListener? = null
    var topicOwnerCommentActionsListener: TopicOwnerCommentActionsListener? = null
    var clubTopicCommentActionsListener: ClubTopicCommentActionsListener? = null
    var onShowLikeReactionsPopup: ((anchor: ReactionButton, comment: TopicComment, reactionType: ReactionType) -> Boolean)? = null

    /**
     * Set by init, and read by bind and getBubbleColor, so init has to come first.
     */
    lateinit var ownProfile: Profile

    /**
     * Set by bind, and read by the bubble click setup, the menu and the swipe reply.
     */
    lateinit var topicComment: TopicComment
    /**
     * Passed to the menu builder each time a menu is shown, so a change applies to the next menu.
     */
    var clubAdmin = false

    lateinit var topicCommentMenuHelper: CommentMenuBuilder
    @JvmField
    var bubbleAnimatorSet: AnimatorSet? = null
    /**
     * The long click listener reads this flag, and the swipe listener resets it on every offset
     * change.
     */
    var longClickEnabled = true

    abstract val bubbleView: View

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Layout previews stop here, skipping the app component and all listeners.
        if (isInEditMode) return

        this.vibrator = App.appComponent.getVibrator()

        setOnLongClickListener(longClickListener)

        // On release or cancel, parents may intercept touches again. Returning false leaves the
        // event to normal handling.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        avatarBoostedView.background = boostedDrawable
        setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            // Drag distance in pixels, kept so that onStateChanged sees the last offset.
            private var shift = 0f
            private var triggered = false

            override fun onOffsetChanged(view: SwipeRevealLayout, offset: Float) {
                // For example, offset 0.25 on an 800-pixel row gives a shift of 200.
                shift = offset * width

                // The reply icon stays put until the drag exceeds its own width plus margins, then
                // follows the excess.
                reply.translationX = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // With replyWidth 60 and shift 100, the icon moves 40 pixels: positive in
                    // right-to-left layouts, negative otherwise.
                    max(shift.toInt() - replyWidth, 0).toFloat()
                } else {
                    -max(shift.toInt() - replyWidth, 0).toFloat()
                }

                // Once triggered, the reply icon stays activated until state 0 clears the flag.
                val newActivation = shift >= maxShiftToTrigger || triggered
                // The pulse fires only on the change to activated, not on every offset update.
                if (newActivation != reply.isActivated) {
                    reply.isActivated = newActivation
                    if (newActivation) {
                        vibrator.vibrate(50)
                    }
                }

                // Any drag beyond two scaled-density units turns off long press.
                longClickEnabled = shift < (2 * resources.displayMetrics.scaledDensity)
            }

            override fun onStateChanged(view: SwipeRevealLayout, state: Int) {
                // One gesture replies at most once: drag is locked until state 0.
                if (state == 1 && shift >= maxShiftToTrigger) {
                    vibrator.vibrate(50)
                    triggered = true
                    setLockDrag(true)
                    // The reply goes to whichever comment is bound at that moment.
                    commonCommentActionsListener?.onCommentReply(topicComment)
                }
                if (state == 0) {
                    triggered = false
                    setLockDrag(false)
                }
            }

            // The trigger point is 1.5 times the reply slot.
            private val maxShiftToTrigger: Double get() = replyWidth * 1.5

            // Reply width plus its horizontal margins. The cast requires the reply's layout params
            // to be MarginLayoutParams.
            private val replyWidth: Int get() = reply.width +
                    (reply.layoutParams as ViewGroup.MarginLayoutParams).leftMargin +
                    (reply.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        })
    }

    /**
     * The viewer's profile, and the menu built for it: topic owners get the owner items, and a
     * club limits some items.
     */
    fun init(ownProfile: Profile, isTopicOwner: Boolean, club: ClubItem?) {
        this.ownProfile = ownProfile
        // The builder is replaced on each init. clubAdmin is not part of it and is supplied per
        // menu.
        this.topicCommentMenuHelper = CommentMenuBuilder(context, ownProfile, isTopicOwner, club)
    }

    /**
     * One CommentActionsListener fills every role, so it has to implement all of these listener
     * types.
     */
    fun setCommentActionsListener(listener: CommentActionsListener) {
        this.commentModerActionsListener = listener
        this.commonCommentActionsListener = listener
        this.othersCommentActionsListener = listener
        this.ownCommentActionsListener = listener
        this.commentFailedActionsListener = listener
        this.topicOwnerCommentActionsListener = listener
        this.clubTopicCommentActionsListener = listener
    }

    /**
     * Reads topicComment, so call this after bind. Reported comments run the given callback,
     * others open the menu, and the bubble and the text share the same listener.
     */
    fun setOnBubbleClickListener(listener: () -> Unit) {
        val clickListener = if (topicComment.isReported())
            View.OnClickListener { listener() }
        else View.OnClickListener { showTopicCommentMenu() }
        bubbleView.setOnClickListener(clickListener)
        textView.setOnClickListener(clickListener)
    }

    open fun bind(comment: TopicComment) {
        // Stops a running overlay animation so it does not keep tinting the row after a new
        // comment is bound.
        bubbleAnimatorSet?.cancel()

        this.topicComment = comment

        // The author must be present; the !! throws otherwise.
        val user = comment.author!!
        if (user.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The boost ring is drawn as a circle only when the user has a shape.
            boostedDrawable.circle = user.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, true, 32)
        avatarView.setOnClickListener { commonCommentActionsListener?.onUserClick(user) }

        // Stars are highlighted first, with the bot flag and an own-comment flag; TextHighlighter
        // then runs over that result.
        textView.text = TextHighlighter.highlightText(
                SpanUtils.highlightStars(context, comment.text, comment.author!!.isBot, (comment.author!!.id == ownProfile.id)))
    }

    /**
     * A null author compares unequal, so it gets the other colour.
     */
    private fun getBubbleColor() = if (ownProfile.id == topicComment.author?.id) overlayColorOwn else overlayColorOther

    private fun setOverlayAlpha(alpha: Int) {
        // With alpha 0x80 the mask is 0x80FFFFFF. ANDing keeps the RGB bits and lowers a fully
        // opaque base to 0x80 alpha. Values above 255 shift out past bit 31.
        val alphaComponent = alpha shl 24 or (0x00ffffff)
        val color = getBubbleColor() and alphaComponent

        bubbleView.backgroundTintList = ColorStateList.valueOf(color)
    }

    open fun showTopicCommentMenu(): Boolean {
        // Comments already deleted by a moderator get no menu
        if (topicComment.complaint?.isDeletedByModer ?: false) return false
        val menu = PopupMenu(context, avatarView)

        topicCommentMenuHelper.inflateMenu(menu.menu as MenuBuilder, MenuInflater(context), topicComment, clubAdmin)
        // Captured so that a later bind does not change which comment a menu item acts on.
        val comment = topicComment
        menu.setOnMenuItemClickListener { menuItem ->
            onCommentMenuItemClick(menuItem.itemId, comment, commonCommentActionsListener, topicOwnerCommentActionsListener, othersCommentActionsListener, ownCommentActionsListener, commentModerActionsListener, clubTopicCommentActionsListener)
        }
        menu.show()
        // true marks the click or long press as consumed.
        return true
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        // The avatar gets the same listener, so a long press on it also opens the menu.
        avatarView.setOnLongClickListener(listener)
    }

    companion object {
        @JvmStatic
        fun BaseCommentView.onOverlayAnimationUpdate(animation: ValueAnimator) {
            val transparency = animation.animatedValue as Int
            setOverlayAlpha(transparency)
        }

        @JvmStatic
        fun BaseCommentView.onOverlayAnimationTick(animation: ValueAnimator) {
            val transparency = animation.animatedValue as Int
            setOverlayAlpha(transparency)
        }

        @JvmStatic
        fun BaseCommentView.applyBubbleTint() {
            bubbleView.backgroundTintList = ColorStateList.valueOf(getBubbleColor())
        }
    }
}
