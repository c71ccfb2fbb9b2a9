/*
 * Renders an expanded club chat message: author name, time, text, optional quote and a row of
 * reaction buttons, plus the popups for reacting and for the message menu. bindMessage is the
 * entry point. It fills the views, copies the server's own reaction into localOwnReactionType,
 * redraws the reactions, then lets the subclass size the views through the calculate* helpers.
 * Each reaction path (like tap, like long press, reaction tap, popup pick) follows the same order:
 * update localOwnReactionType, redraw with applyReactionMark, then report the result to
 * commonClubMessageActionsListener. The redraw is optimistic: the count and users shown are the
 * server data adjusted by the local choice.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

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
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.children
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.foundation.extentions.dimBehind
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.FastLongClickGestureDetector
import com.brirelor.wakiex.presentation.ui.widget.comment.TopicCommentQuoteView
import com.brirelor.wakiex.presentation.ui.widget.comment.TutorReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView
import kotterknife.bindView

abstract class BaseExpanedClubMessageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        BaseTextClubMessageItemView(context, attrs, defStyleAttr) {

    private val nameView: TextView by bindView(R.id.name)
    private val messageTimeView: TextView by bindView(R.id.message_time)
    private val reactionContainerView: ViewGroup by bindView(R.id.reactionContainer)
    private val likeButton: View by bindView(R.id.likeButton)
    protected val quoteView: TopicCommentQuoteView by bindView(R.id.quote)
    override val bubbleView: View by bindView(R.id.bubble)

    private val appPreferences: AppPreferences by fastLazy { App.get().component.globalPreferences }

    /**
     * Negative pixel margin, rounded half away from zero. At scaledDensity 3 it is -(36 +
     * 0.5).toInt() = -36, so calculateQuoteWidth gives the quote 36 px more than the message max
     * width.
     */
    protected val quoteMargin: Int = -(12 * resources.displayMetrics.scaledDensity + 0.5f).toInt()
    /**
     * The user's reaction as shown on screen. It can differ from message.reactions.ownReactionType
     * until the server data is rebound. Null means no reaction.
     */
    private var localOwnReactionType: ReactionType? = null

    /**
     * Called on long press of a reaction button; returning true consumes the long click.
     */
    var onShowLikeReactionsPopup: ((view: ReactionButton, message: ClubChatMessage, type: ReactionType) -> Boolean)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // Clicks and long clicks are ignored while message.isValid() is false. A long click then
        // returns false, so it is not consumed.
        likeButton.setOnClickListener { if (message.isValid()) onLikeClick() }
        likeButton.setOnLongClickListener {
            if (message.isValid() && isLongClickEnabled) {
                onLikeLongClick()
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
        // Goes through the override below, so the quote view gets the same menu long-click
        // listener.
        setOnLongClickListener(this.showPopupLongClickListener)

        quoteView.setOnClickListener {
            commonClubMessageActionsListener?.onClubMessageQuoteClick(message)
        }
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        // Long-pressing the quote opens the same popup as long-pressing the whole item.
        quoteView.setOnLongClickListener(listener)
    }

    override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)

        // Short emoji-only text gets its own font dimension. The size is applied in raw pixels
        // because getDimensionPixelSize has already converted it.
        val messageTextSize = if (EmojiUtils.isShortEmojiText(message.text)) {
            R.dimen.font_message_emoji
        } else {
            R.dimen.font_message_text
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(messageTextSize).toFloat())
        textView.text = LinkTextFormatter.decodeLinks(message.text)
        textView.movementMethod = BrirelorLinkMovementMethod.getInstance()

        nameView.text = message.author
                .getFormattedName(context, showOnlineIndicator = false, textOn = getNameTextOn())
        messageTimeView.text = DateUtils.formatMessageDateTime(context, message.created)
        quoteView.bindQuote(message.quote)

        // Resetting from the server value on every bind means a recycled view never keeps the
        // previous message's local reaction.
        localOwnReactionType = message.reactions.ownReactionType
        applyReactionMark()

        // Widths are reset to WRAP_CONTENT before changeSize, so a width fixed for an earlier
        // message cannot cap the new measurements.
        resetViewsWidth()
        changeSize()
        setHiddenState(message.isGrey)
    }

    /**
     * Hidden (grey) messages fade every part of the item. Image alpha 77 of 255 is about 30%; the
     * bubble background uses 128; the other views use 0.5. The else branch restores full opacity,
     * so both states are set explicitly on every bind.
     */
    protected open fun setHiddenState(isHidden: Boolean) {
        if (isHidden) {
            avatarView.imageAlpha = 77
            primaryBadgeView.imageAlpha = 77
            secondaryBadgeView.imageAlpha = 77
            avatarBoostedView.alpha = 0.5f
            bubbleView.background.alpha = 128
            quoteView.alpha = 0.5f

            nameView.alpha = 0.5f
            messageTimeView.alpha = 0.5f
            textView.alpha = 0.5f
            reactionContainerView.alpha = 0.5f
        } else {
            avatarView.imageAlpha = 255
            primaryBadgeView.imageAlpha = 255
            secondaryBadgeView.imageAlpha = 255
            avatarBoostedView.alpha = 1.0f
            bubbleView.background.alpha = 255
            quoteView.alpha = 1.0f

            nameView.alpha = 1.0f
            messageTimeView.alpha = 1.0f
            textView.alpha = 1.0f
            reactionContainerView.alpha = 1.0f
        }
    }

    protected abstract fun changeSize()

    protected abstract fun getNameTextOn(): TextOn

    protected abstract fun getPopupHorizontalGravity(): Int

    protected abstract fun getReactionLayoutResId(): Int

    /**
     * Once the tutor popup has been shown, or once the user already has a reaction, a tap toggles
     * thumbs-up. From null it becomes THUMBS_UP; any existing reaction, even another type, becomes
     * null.
     */
    private fun onLikeClick() {
        if (appPreferences.commentReactionTutorWasShown() || localOwnReactionType != null) {
            localOwnReactionType = if (localOwnReactionType == null) ReactionType.THUMBS_UP else null
            applyReactionMark()

            commonClubMessageActionsListener?.onNewClubMessageReaction(message, localOwnReactionType)
            return
        }

        // The preference is saved before the tutor popup is built, so it appears at most once even
        // if the user dismisses it without choosing.
        appPreferences.setCommentReactionTutorWasShown()

        val popupWindow = PopupWindow(context)
        val popupView = View.inflate(context, R.layout.popup_reactions_tutor, null) as TutorReactionsPopupView
        popupView.setReaction(localOwnReactionType)
        popupView.reactionSelected = { reactionType ->
            localOwnReactionType = reactionType
            applyReactionMark()
            commonClubMessageActionsListener?.onNewClubMessageReaction(message, localOwnReactionType)
            popupWindow.dismiss()
        }
        popupWindow.contentView = popupView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        // The popup is shifted up by 104 scaled pixels from the item's bottom edge and aligned by
        // the subclass's horizontal gravity.
        popupWindow.showAsDropDown(this, 0, (-104 * resources.displayMetrics.scaledDensity).toInt(),
                Gravity.TOP or getPopupHorizontalGravity())
        popupWindow.dimBehind()
    }

    /**
     * The long-press picker starts from the current local reaction. Unlike the tutor popup it does
     * not dim the background, and it keeps the keyboard out.
     */
    private fun onLikeLongClick() {
        val popupWindow = PopupWindow(context)
        val popupView = View.inflate(context, R.layout.popup_reactions, null) as ReactionsPopupView
        popupView.populateReactions(localOwnReactionType)
        popupView.reactionSelected = { reactionType ->
            localOwnReactionType = reactionType
            applyReactionMark()
            commonClubMessageActionsListener?.onNewClubMessageReaction(message, localOwnReactionType)
            popupWindow.dismiss()
        }
        popupWindow.contentView = popupView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(this, 0, (-104 * resources.displayMetrics.scaledDensity).toInt(),
                Gravity.TOP or getPopupHorizontalGravity())
    }

    private fun onReactionClick(reactionType: ReactionType) {
        // Tapping the active reaction removes it; tapping a different one switches to it.
        localOwnReactionType = if (localOwnReactionType == reactionType) null else reactionType
        applyReactionMark()

        commonClubMessageActionsListener?.onNewClubMessageReaction(message, localOwnReactionType)
    }

    @SuppressLint("RestrictedApi")
    override fun showPopup(): Boolean {
        // Returning false leaves the long click unconsumed, so messages deleted by a moderator
        // open no menu.
        if (message.complaint?.isDeletedByModer == true) return false

        val menu = MenuBuilder(context)
        // The menu contents depend on the message, built by clubChatMessageMenuHelper.
        MenuInflater(context).also { clubChatMessageMenuHelper.buildMenu(menu, it, message) }

        val popupWindow = PopupWindow(context)
        val popupView = View.inflate(context, R.layout.menu_and_reactions_popup_window, null) as MenuAndReactionsPopupView
        popupView.populate(menu, localOwnReactionType)
        popupView.menuItemSelected = { popupWindow.dismiss() }
        popupView.reactionSelected = { reactionType ->
            localOwnReactionType = reactionType
            applyReactionMark()
            commonClubMessageActionsListener?.onNewClubMessageReaction(message, localOwnReactionType)
            popupWindow.dismiss()
        }
        popupView.menuItemClickListener = clubChatMessageMenuHelper.getOnClubMessageMenuItemClickListener(message,
                commonClubMessageActionsListener, ownClubMessageActionsListener, otherClubMessageActionsListener,
                clubMessageAdminActionsListener, clubMessageModerActionsListener)

        val viewLocation = intArrayOf(0, 0)
        this.getLocationInWindow(viewLocation)
        val rootViewLocation = intArrayOf(0, 0)
        this.rootView.getLocationInWindow(rootViewLocation)

        // The popup is measured with UNSPECIFIED specs so its natural height is known before
        // showing it.
        measureView(popupView)
        val popupViewHeight = popupView.measuredHeight
        val popupOffsetY = (-104 * resources.displayMetrics.scaledDensity).toInt()

        // Free space below the item, minus a 32 sp margin, measured against the root view's
        // bottom. Example: root top 0, height 2000; item top 1500, height 300; scaledDensity 3.
        // Space = 2000 − (1800 + 96) = 104.
        val bottomDeviceSpace = rootViewLocation[1] + this.rootView.height - (viewLocation[1] + this.height +
                (32 * resources.displayMetrics.scaledDensity + 0.5).toInt())
        // With the default offset of −312 and a popup 600 high, 600 − 312 = 288 does not fit in
        // 104. The offset becomes 104 − 600 = −496, lifting the popup so its bottom stays inside
        // the space.
        val popupYOffset = if (bottomDeviceSpace < popupViewHeight + popupOffsetY) bottomDeviceSpace - popupViewHeight else popupOffsetY

        popupWindow.contentView = popupView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(this, 0, popupYOffset, Gravity.TOP or getPopupHorizontalGravity())
        return true
    }

    private fun onReactionLongClick(reactionButton: ReactionButton, reactionType: ReactionType): Boolean {
        // Only consumes the long click when long clicks are enabled and the callback exists and
        // returns true.
        return isLongClickEnabled && onShowLikeReactionsPopup?.invoke(reactionButton, message, reactionType) == true
    }

    protected fun resetViewsWidth() {
        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.invalidate()
        quoteView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        quoteView.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyReactionMark() {
        val reactions = message.reactions
        // Example: server count 5 with own THUMBS_UP and local null gives 4. Local set with no
        // server reaction gives 6. Switching type keeps 5.
        val reactionsCount = message.reactions.count + when {
            localOwnReactionType != null && reactions.ownReactionType == null -> 1
            localOwnReactionType == null && reactions.ownReactionType != null -> -1
            else -> 0
        }

        // With no reactions left, only the like button is shown.
        if (reactionsCount > 0) {
            likeButton.visibility = View.GONE

            // Per-type counts are adjusted the same way: the server's own type loses one and the
            // local type gains one. Types that drop to zero are removed.
            val counters = reactions.counters.toMutableMap().also {
                val ownReactionType = reactions.ownReactionType
                if (ownReactionType != localOwnReactionType) {
                    // Removes own previous reaction
                    if (ownReactionType != null) {
                        val currentReactionCount = it.getOrDefault(ownReactionType, 0)
                        it[ownReactionType] = currentReactionCount - 1
                    }
                    // Increases the local updated reaction
                    val newReactionType = localOwnReactionType
                    if (newReactionType != null) {
                        val currentReactionCount = it.getOrDefault(newReactionType, 0)
                        it[newReactionType] = currentReactionCount + 1
                    }
                }
            }.filterValues { it > 0 }
            // Sorted by count descending; equal counts are ordered by reaction type descending,
            // because the whole comparator is reversed.
            val sortedCounters = counters.entries.sortedWith(
                    compareBy<Map.Entry<ReactionType, Int>>({ it.value }, { it.key }).reversed())

            // The same adjustment for reacted users. The own user is removed from the old type and
            // put first in the new type's list, replacing any earlier entry. Empty lists are
            // dropped.
            val reactedUsers = reactions.reactedUsers.toMutableMap().also {
                val ownReactionType = reactions.ownReactionType
                if (ownReactionType != localOwnReactionType) {
                    // Removes own previous reaction
                    if (ownReactionType != null) {
                        val ownReactedUsers = it[ownReactionType]?.toMutableList()?.apply {
                            removeIf { user -> user.userId == ownProfile.id }
                        }
                        if (ownReactedUsers != null) {
                            it[ownReactionType] = ownReactedUsers
                        }
                    }
                    // Increases the local updated reaction
                    localOwnReactionType?.let { newReactionType ->
                        it[newReactionType] = it[newReactionType]?.toMutableList()?.apply {
                            removeIf { user -> user.userId == ownProfile.id }
                            add(0, ReactedUser.fromProfile(ownProfile))
                        } ?: listOf(ReactedUser.fromProfile(ownProfile))
                    }
                }
            }
                    .filterValues { it.isNotEmpty() }
            // Avatars are shown only when the total is at most 3 and every visible type has a user
            // list. That check is what makes the !! below on reactedUsers hold; counters[...]!!
            // holds because sortedCounters comes from counters.
            val isCanShowReactedUsers = reactionsCount <= 3 && reactedUsers.keys.containsAll(sortedCounters.map { it.key })

            // Reaction buttons start at child index 1. Child 0 is never changed here and is
            // skipped by the hiding below.
            sortedCounters.forEachIndexed { index, (reactionType, _) ->
                val childIndex = index + 1
                val button = reactionContainerView.getChildAt(childIndex) as ReactionButton?
                        ?: (reactionContainerView.inflateChild(getReactionLayoutResId()) as ReactionButton)
                                .also(reactionContainerView::addView)

                button.visibility = View.VISIBLE
                if (isCanShowReactedUsers) {
                    button.setReactors(reactionType, reactedUsers[reactionType]!!)
                } else {
                    button.setReaction(reactionType, counters[reactionType]!!)
                }
                // The activated state marks the button of the user's local reaction.
                button.isActivated = reactionType == localOwnReactionType
                button.setOnClickListener { onReactionClick(reactionType) }
                button.setOnLongClickListener { onReactionLongClick(button, reactionType) }
                // Reaction buttons get a touch listener from FastLongClickGestureDetector.
                button.setOnTouchListener(FastLongClickGestureDetector(context))
            }

            // Hide if not needed to show
            reactionContainerView.children.drop(sortedCounters.size + 1).forEach { it.visibility = View.GONE }
        } else {
            likeButton.visibility = View.VISIBLE

            // Hide if not needed to show
            reactionContainerView.children.drop(1).forEach { it.visibility = View.GONE }
        }
    }

    /**
     * Returns 0 when there is no quote, without measuring the quote view.
     */
    protected fun calculateQuoteWidth(): Int {
        return if (message.quote == null) {
            0
        } else {
            calculateViewWidth(quoteView, getMessageMaxWidth() - quoteMargin, Int.MAX_VALUE)
        }
    }

    protected fun calculateTimeWidth(): Int {
        return calculateViewWidth(messageTimeView, getMessageMaxWidth(), Int.MAX_VALUE)
    }

    protected fun calculateNameWidth(): Int {
        return calculateViewWidth(nameView, getMessageMaxWidth(), Int.MAX_VALUE)
    }

    protected fun calculateTextWidth(): Int {
        return calculateViewWidth(textView, getMessageMaxWidth(), Int.MAX_VALUE)
    }

    protected fun calculateReactionsWidth(): Int {
        return calculateViewWidth(reactionContainerView, getMessageMaxWidth(), Int.MAX_VALUE)
    }

    /**
     * Measures with an AT_MOST width spec, so the result is the view's wrap-content width within
     * availableWidth.
     */
    protected fun calculateViewWidth(view: View, availableWidth: Int, availableHeight: Int): Int {
        // WRAP_CONTENT measure spec to calculate view width
        view.also {
            it.measure(
                    MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST)
            )
        }

        return view.measuredWidth
    }

    /**
     * Computed once and stored in the companion, so every instance shares the first value. It
     * needs the context to be an Activity, and it uses avatarView.width and the bubble padding as
     * they are at that first call. The 24 scaled pixels are rounded the same way as quoteMargin.
     */
    protected fun getMessageMaxWidth(): Int {
        if (maxTextWidth == 0) {
            //bubble max width equals screen width - horizontal padding - avatar width - bubble margin - bubble paddingHorizontal
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            maxTextWidth = displayMetrics.widthPixels - paddingLeft - paddingRight - avatarView.width -
                    (24 * displayMetrics.scaledDensity + 0.5).toInt() -
                    bubbleView.paddingLeft - bubbleView.paddingRight
        }
        return maxTextWidth
    }

    private fun measureView(view: View) {
        view.measure(
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, MeasureSpec.UNSPECIFIED)
        )
    }

    private fun getOverlayColor(): Int {
        // White color for own messages, dark otherwise
        return if (ownProfile.id == message.author.id) 0xFFFFFF else 0x3A3A56
    }

    companion object {
        /**
         * Zero means not yet computed; getMessageMaxWidth fills it in.
         */
        private var maxTextWidth = 0
    }
}
