/*
 * Shows one expanded comment: its author name, message text (with an emoji-sized font for short
 * emoji text), date, quote and reaction buttons, plus the like, reaction and menu popups. The
 * user's reaction is held in localOwnReactionType, reset from the comment on every bind. Each
 * click path then updates it, calls applyReactionMark to redraw counts against the comment's own
 * reaction data, and reports it to commonCommentActionsListener. Subclasses supply the name style,
 * popup gravity and reaction button layout. They can size children with the calculate*Width
 * helpers, which share a width limit cached in the companion for all instances.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.children

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.foundation.extentions.dimBehind
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.ui.widget.FastLongClickGestureDetector
import com.brirelor.wakiex.presentation.ui.widget.comment.listeners.onCommentMenuItemClick
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView

import androidx.appcompat.widget.PopupMenu
import kotterknife.bindView

abstract class BaseExpandedCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCommentView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by every instance. It is computed by the first call to getCommentMaxWidth and
         * recomputed only when the screen width changes, so later views reuse the first view's
         * paddings and avatar width.
         */
        private var maxTextWidth: Int = 0
        /**
         * Screen width in pixels that maxTextWidth was computed for; when the current width
         * differs, getCommentMaxWidth recomputes the cached limit.
         */
        private var maxTextWidthScreenWidth: Int = 0
    }

    protected val nameView: TextView by bindView(R.id.name)
    protected val commentTimeView: TextView by bindView(R.id.comment_time)
    private val reactionContainerView: ViewGroup by bindView(R.id.reactionContainer)
    private val likeButton: View by bindView(R.id.likeButton)
    protected val bubble: View by bindView(R.id.bubble)
    protected val quoteView: TopicCommentQuoteView by bindView(R.id.quote)

    protected abstract val nameTextOn: TextOn
    protected abstract val popupHorizontalGravity: Int
    protected abstract val reactionLayoutResId: Int

    protected val isRtl: Boolean by fastLazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }
    /**
     * Negative pixel value of 12sp, rounded. For example, scaledDensity 2 gives -(24 +
     * 0.5).toInt() = -24. calculateQuoteWidth subtracts it, so the quote's width limit is 12sp
     * larger than the other children's.
     */
    protected val quoteMargin = -(12 * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    /**
     * The reaction the user sees as their own, where null means none. It starts equal to
     * reactions.ownReactionType and then changes locally. applyReactionMark derives the displayed
     * counts and users from the difference between the two.
     */
    private var localOwnReactionType: ReactionType? = null

    private val appPreferences by fastLazy {
        App.get().component.globalPreferences
    }

    override val bubbleView: View
        get() = bubble

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout preview the method stops here, so no movement method or click listeners are
        // installed.
        if (isInEditMode) return

        textView.movementMethod = BrirelorLinkMovementMethod.getInstance()

        likeButton.setOnClickListener {
            // Taps on an invalid comment are ignored.
            if (topicComment.isValid()) {
                onLikeClick()
            }
        }
        likeButton.setOnLongClickListener {
            // Returning false when the comment is invalid or long clicks are off leaves the event
            // unconsumed.
            if (topicComment.isValid() && longClickEnabled) {
                onLikeLongClick()
                true
            } else {
                false
            }
        }
        // The same detector type is attached to every reaction button in applyReactionMark.
        likeButton.setOnTouchListener(FastLongClickGestureDetector(context))
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        // The listener is copied onto the text, bubble and quote, so a long press on any of them
        // reaches the same handler as a long press on the row.
        super.setOnLongClickListener(listener)

        textView.setOnLongClickListener(listener)
        bubbleView.setOnLongClickListener(listener)
        quoteView.setOnLongClickListener(listener)
    }

    override fun bind(comment: TopicComment) {
        super.bind(comment)

        // Dragging is locked for invalid comments and for comments deleted by a moderator.
        setLockDrag(!comment.isValid() || comment.complaint?.isDeletedByModer == true)

        // Author, text and creation date are required here; if any is null, the !! throws a
        // NullPointerException during bind.
        val author = comment.author!!

        nameView.text = author.getFormattedName(
                context = context,
                showOnlineIndicator = false,
                showBanned = true,
                textOn = nameTextOn
        )

        val text = comment.text!!
        textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(
                        if (EmojiUtils.isShortEmojiText(text)) R.dimen.font_message_emoji
                        else R.dimen.font_message_text
                ).toFloat()
        )

        commentTimeView.text = DateUtils.formatCommentDate(context, comment.created!!)

        // Resetting from the comment on every bind stops a reused view from showing a reaction
        // picked on a previously bound comment.
        localOwnReactionType = comment.reactions.ownReactionType
        if (topicComment.complaint?.isDeletedByModer == true) {
            // Moderator-deleted comments hide the whole reaction row, and applyReactionMark is not
            // called for them.
            reactionContainerView.visibility = View.GONE
        } else {
            reactionContainerView.visibility = View.VISIBLE
            applyReactionMark()
        }

        quoteView.bindQuote(comment.quote)
        comment.quote?.let { quote ->
            if (quote.isAvailable) {
                // The listener is replaced on every bind, so it always reports the quote and id of
                // the comment bound most recently.
                quoteView.setOnClickListener {
                    commonCommentActionsListener?.onOnCommentQuoteClick(quote, comment.id)
                }
            } else {
                quoteView.setOnClickListener(null)
            }
        }

        setHiddenState(topicComment.isGrey)
    }

    /**
     * Dims the row when isGrey is true. Image alpha 77 of 255 and background alpha 128 are about
     * 30% and 50% opacity. Both branches set the same views, so switching back fully restores
     * them.
     */
    protected open fun setHiddenState(isGrey: Boolean) {
        if (isGrey) {
            avatarView.imageAlpha = 77
            primaryBadgeView.imageAlpha = 77
            secondaryBadgeView.imageAlpha = 77
            avatarBoostedView.alpha = 0.5f
            bubble.background.alpha = 128
            quoteView.alpha = 0.5f
            nameView.alpha = 0.5f
            commentTimeView.alpha = 0.5f
            textView.alpha = 0.5f
            reactionContainerView.alpha = 0.5f
        } else {
            avatarView.imageAlpha = 255
            primaryBadgeView.imageAlpha = 255
            secondaryBadgeView.imageAlpha = 255
            avatarBoostedView.alpha = 1f
            bubble.background.alpha = 255
            quoteView.alpha = 1f
            nameView.alpha = 1f
            commentTimeView.alpha = 1f
            textView.alpha = 1f
            reactionContainerView.alpha = 1f
        }
    }

    /**
     * The first tap, made while the user has no reaction and the tutor flag is unset, shows the
     * tutor popup. The flag is set before showing, so the tutor appears at most once. Any other
     * tap toggles: no reaction becomes THUMBS_UP, and any existing reaction, even a different
     * type, is cleared.
     */
    private fun onLikeClick() {
        if (!appPreferences.commentReactionTutorWasShown() && localOwnReactionType == null) {
            appPreferences.setCommentReactionTutorWasShown()

            val popupWindow = PopupWindow(context)
            val popupView = (View.inflate(context, R.layout.popup_reactions_tutor, null) as TutorReactionsPopupView).apply {
                setReaction(localOwnReactionType)
                // A pick follows the same order as every reaction path: store it locally, redraw,
                // notify the listener, then dismiss.
                reactionSelected = { reaction ->
                    localOwnReactionType = reaction
                    applyReactionMark()
                    commonCommentActionsListener?.onNewCommentReaction(topicComment, localOwnReactionType)
                    popupWindow.dismiss()
                }
            }

            popupWindow.apply {
                contentView = popupView
                setBackgroundDrawable(null)
                isOutsideTouchable = true
                // The negative y offset is 104sp in pixels; at scaledDensity 3 that is -312. It
                // raises the popup from below the anchor's bottom edge to overlap the row.
                showAsDropDown(
                        this@BaseExpandedCommentView,
                        0,
                        -(104 * resources.displayMetrics.scaledDensity).toInt(),
                        Gravity.TOP or popupHorizontalGravity
                )
                dimBehind()
            }
        } else {
            localOwnReactionType = if (localOwnReactionType == null) ReactionType.THUMBS_UP else null
            applyReactionMark()
            commonCommentActionsListener?.onNewCommentReaction(topicComment, localOwnReactionType)
        }
    }

    /**
     * Opens the full reaction picker, preselected with the current local reaction. The popup
     * declares that it needs no input method.
     */
    private fun onLikeLongClick() {
        val popupWindow = PopupWindow(context)
        val popupView = (View.inflate(context, R.layout.popup_reactions, null) as ReactionsPopupView).apply {
            populateReactions(localOwnReactionType)
            reactionSelected = { reaction ->
                localOwnReactionType = reaction
                applyReactionMark()
                commonCommentActionsListener?.onNewCommentReaction(topicComment, localOwnReactionType)
                popupWindow.dismiss()
            }
        }

        popupWindow.apply {
            contentView = popupView
            setBackgroundDrawable(null)
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isOutsideTouchable = true
            showAsDropDown(
                    this@BaseExpandedCommentView,
                    0,
                    -(104 * resources.displayMetrics.scaledDensity).toInt(),
                    Gravity.TOP or popupHorizontalGravity
            )
        }
    }

    private fun onReactionClick(reactionType: ReactionType) {
        // Tapping the reaction that is already active clears it; tapping any other reaction
        // switches to it.
        localOwnReactionType = if (localOwnReactionType == reactionType) null else reactionType
        applyReactionMark()
        commonCommentActionsListener?.onNewCommentReaction(topicComment, localOwnReactionType)
    }

    /**
     * Returns the callback's result, or false when long clicks are disabled or no callback is set,
     * so the press is then not consumed.
     */
    private fun onReactionLongClick(view: ReactionButton, reactionType: ReactionType): Boolean {
        if (longClickEnabled) {
            return onShowLikeReactionsPopup?.invoke(view, topicComment, reactionType) ?: false
        } else {
            return false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyReactionMark() {
        val reactions = topicComment.reactions
        // The count comes from the comment and is corrected by the local change. No server
        // reaction with a local one adds 1; a server reaction with none locally subtracts 1;
        // switching types leaves it unchanged. For example, a count of 2, server null and local
        // HEART gives 3.
        var totalReactionsCount = topicComment.reactions.count

        when {
            localOwnReactionType != null && reactions.ownReactionType == null -> totalReactionsCount++
            localOwnReactionType == null && reactions.ownReactionType != null -> totalReactionsCount--
        }

        if (totalReactionsCount > 0) {
            // With at least one reaction the like button hides, and the reaction buttons stand in
            // for it.
            likeButton.visibility = View.GONE

            // Copies the counters and moves one vote from the server's own type to the local one.
            // For example, {THUMBS_UP: 2} with server THUMBS_UP and local null becomes {THUMBS_UP:
            // 1}. A type dropped to 0 is filtered out below.
            val reactionsCounted = reactions.counters.toMutableMap()

            if (reactions.ownReactionType != localOwnReactionType) {
                reactions.ownReactionType?.let {
                    reactionsCounted.put(it, reactionsCounted.getOrDefault(it, 0) - 1)
                }
                localOwnReactionType?.let {
                    reactionsCounted.put(it, reactionsCounted.getOrDefault(it, 0) + 1)
                }
            }

            // Sorts by count, then by type, and reverses the result. The highest count comes
            // first, and ties run in descending type order.
            val sortedReactionCounters = reactionsCounted
                    .filterValues { it > 0 }
                    .toList()
                    .sortedWith(compareBy({ it.second }, { it.first }))
                    .reversed()

            // Copies the reacted-user lists with the same local correction. The own profile is
            // removed from the server type's list and put first in the local type's list. Removing
            // before adding keeps it from appearing twice.
            val reactionsUsers = topicComment.reactions.reactedUsers.toMutableMap()
            if (reactions.ownReactionType != localOwnReactionType) {
                reactions.ownReactionType?.let {
                    val users = reactionsUsers[it]?.toMutableList()
                    users?.let { typeUsers ->
                        typeUsers.removeIf { it.userId == ownProfile.id }
                        reactionsUsers.put(it, typeUsers)
                    }
                }
                localOwnReactionType?.let {
                    val users = reactionsUsers[it]?.toMutableList()
                    if (users != null) {
                        users.removeIf { it.userId == ownProfile.id }
                        users.add(0, ReactedUser.fromProfile(ownProfile))
                        reactionsUsers.put(it, users)
                    } else {
                        reactionsUsers.put(it, listOf(ReactedUser.fromProfile(ownProfile)))
                    }
                }
            }

            var showNamesInsteadOfCount = false
            val usersLists = reactionsUsers.filterValues { it.isNotEmpty() }
            // Names replace counts only for three reactions or fewer, and only when every shown
            // type has a non-empty user list. That check is why usersLists[reactionType]!! below
            // always finds a list.
            if (totalReactionsCount <= 3 &&
                    usersLists.keys.containsAll(sortedReactionCounters.map { it.first })
            ) {
                showNamesInsteadOfCount = true
            }

            // Child 0 of the container is the like button, reactions start at index 1
            sortedReactionCounters.forEachIndexed { index, (reactionType, reactionCount) ->
                val childIndex = index + 1
                // Reuses the child at index + 1 and inflates and appends a new button only when
                // none exists there. Buttons are never removed, only hidden.
                val reactionButton = reactionContainerView.getChildAt(childIndex) as ReactionButton?
                        ?: (reactionContainerView.inflateChild(reactionLayoutResId) as ReactionButton)
                                .also { reactionContainerView.addView(it) }

                reactionButton.visibility = View.VISIBLE
                if (showNamesInsteadOfCount) {
                    reactionButton.setReactors(reactionType, usersLists[reactionType]!!)
                } else {
                    reactionButton.setReaction(reactionType, reactionCount)
                }
                // Activated marks the button matching the user's own local reaction.
                reactionButton.isActivated = reactionType == localOwnReactionType
                reactionButton.setOnClickListener { onReactionClick(reactionType) }
                reactionButton.setOnLongClickListener { onReactionLongClick(reactionButton, reactionType) }
                reactionButton.setOnTouchListener(FastLongClickGestureDetector(context))
            }

            // Skips the like button and the buttons just filled, and hides every leftover button
            // from an earlier bind with more reaction types.
            reactionContainerView.children.drop(sortedReactionCounters.count() + 1).forEach {
                it.visibility = View.GONE
            }
        } else {
            likeButton.visibility = View.VISIBLE
            // drop(1) keeps index 0, the like button, visible while every reaction button is
            // hidden.
            reactionContainerView.children.drop(1).forEach {
                it.visibility = View.GONE
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun showTopicCommentMenu(): Boolean {
        // Moderator-deleted comments get no menu; false reports the long press as unhandled.
        if (topicComment.complaint?.isDeletedByModer == true) return false

        // MenuBuilder is a restricted AppCompat class, hence the RestrictedApi suppression; the
        // helper fills it for this comment and admin state.
        val menu = MenuBuilder(context)
        val menuInflater = MenuInflater(context)
        topicCommentMenuHelper.inflateMenu(menu, menuInflater, topicComment, clubAdmin)

        val popupWindow = PopupWindow(context)
        val popupView = (View.inflate(
                context,
                R.layout.menu_and_reactions_popup_window,
                null
        )
                as MenuAndReactionsPopupView).apply {
            populate(menu, localOwnReactionType)
            // Choosing any menu item closes the popup. The item's action goes through
            // menuItemClickListener below.
            menuItemSelected = { popupWindow.dismiss() }
            reactionSelected = { reaction ->
                localOwnReactionType = reaction
                applyReactionMark()
                commonCommentActionsListener?.onNewCommentReaction(topicComment, localOwnReactionType)
                popupWindow.dismiss()
            }
            // Captured when the popup opens, so the action targets this comment even if the view
            // is rebound before an item is chosen.
            val comment = topicComment
            menuItemClickListener = PopupMenu.OnMenuItemClickListener { menuItem ->
                onCommentMenuItemClick(menuItem.itemId, comment, commonCommentActionsListener, topicOwnerCommentActionsListener, othersCommentActionsListener, ownCommentActionsListener, commentModerActionsListener, clubTopicCommentActionsListener)
            }
        }

        val commentPos = IntArray(2)
        getLocationInWindow(commentPos)

        val rootPos = IntArray(2)
        rootView.getLocationInWindow(rootPos)
        val rootHeight = rootView.height

        // The popup is measured before showing, because its height is needed to fit it above the
        // bottom of the root view.
        measureView(popupView)
        val popupHeight = popupView.measuredHeight

        var verticalOffset = -(104 * resources.displayMetrics.scaledDensity).toInt()
        // A mark 32sp below the comment's bottom edge, in window coordinates; keyboardTop is the
        // space from that mark down to the bottom of the root view.
        val commentBottomMarkPos = (commentPos[1] + height) + (32 * resources.displayMetrics.scaledDensity + 0.5).toInt()
        val keyboardTop = (rootPos[1] + rootHeight) - commentBottomMarkPos

        // If the popup would not fit with the default offset, it is lifted by the shortfall. For
        // example, offset -312, popupHeight 600 and keyboardTop 200 give 200 < 288, so the offset
        // becomes 200 - 600 = -400.
        if (keyboardTop < verticalOffset + popupHeight) verticalOffset = keyboardTop - popupHeight

        popupWindow.apply {
            contentView = popupView
            setBackgroundDrawable(null)
            isOutsideTouchable = true
            showAsDropDown(
                    this@BaseExpandedCommentView,
                    0,
                    verticalOffset,
                    Gravity.TOP or popupHorizontalGravity
            )
        }

        return true
    }

    /**
     * UNSPECIFIED specs ignore the size passed with them, so the view reports its natural size.
     */
    private fun measureView(view: View) {
        view.measure(
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Restores wrap-content widths on the text and quote, clearing any width set earlier. The
     * WindowManager constant has the same value as the ViewGroup one.
     */
    protected fun resetViewsWidth() {
        textView.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        textView.invalidate()
        quoteView.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        quoteView.invalidate()
    }

    protected fun calculateQuoteWidth(): Int {
        // Returns 0 without a quote, so a hidden quote adds no width.
        if (topicComment.quote == null) return 0
        return calculateViewWidth(
                view = quoteView,
                maxWidth = getCommentMaxWidth() - quoteMargin,
                maxHeight = Integer.MAX_VALUE
        )
    }

    protected fun calculateTimeWidth(): Int {
        return calculateViewWidth(
                view = commentTimeView,
                maxWidth = getCommentMaxWidth(),
                maxHeight = Integer.MAX_VALUE
        )
    }

    protected fun calculateNameWidth(): Int {
        return calculateViewWidth(
                view = nameView,
                maxWidth = getCommentMaxWidth(),
                maxHeight = Integer.MAX_VALUE
        )
    }

    protected fun calculateTextWidth(): Int {
        return calculateViewWidth(
                view = textView,
                maxWidth = getCommentMaxWidth(),
                maxHeight = Integer.MAX_VALUE
        )
    }

    protected fun calculateReactionsWidth(): Int {
        return calculateViewWidth(
                view = reactionContainerView,
                maxWidth = getCommentMaxWidth(),
                maxHeight = Integer.MAX_VALUE
        )
    }

    /**
     * Measures with AT_MOST limits and returns the measured width, which for standard views is at
     * most maxWidth. The view keeps these measured values until it is measured again. Callers pass
     * Integer.MAX_VALUE as the height, so in practice only the width is limited.
     */
    protected fun calculateViewWidth(view: View, maxWidth: Int, maxHeight: Int): Int {
        view.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )

        return view.measuredWidth
    }

    protected fun getCommentMaxWidth(): Int {
        // The context must be an Activity, otherwise the cast throws. The width is the screen
        // width minus this view's and the bubble's horizontal paddings, the avatar width and 24sp.
        // The avatar's width is its layout's: the first bind comes before the row is laid out.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Recomputes on first use, when the cache is still 0, or when the screen width has changed
        // since the last computation.
        if (maxTextWidth == 0 || maxTextWidthScreenWidth != displayMetrics.widthPixels) { // init the value first
            maxTextWidthScreenWidth = displayMetrics.widthPixels

            // For example: width 1080, no row padding, avatar 120, scaledDensity 3 (24sp = 72) and
            // bubble paddings 30 + 30. That gives 1080 - 120 - 72 - 60 = 828.
            maxTextWidth = (displayMetrics.widthPixels
                    - paddingLeft - paddingRight
                    - avatarView.layoutParams.width - (24 * displayMetrics.scaledDensity + 0.5).toInt()
                    - bubble.paddingLeft - bubble.paddingRight)
        }

        return maxTextWidth
    }

}
