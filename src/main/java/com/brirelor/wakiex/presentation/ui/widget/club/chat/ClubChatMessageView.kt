/*
 * Renders one club chat message, with author name, time, linkified text, quote and a row of
 * reaction buttons, and keeps the current user's reaction as local state until the listener
 * reports it onward. bindMessage fills the views, resets selectedReaction from the message and
 * then calls updateReactions, the subclass hook updateAdditionalInfo and setHiddenState, in that
 * order. Reaction input arrives through the like button, the reaction buttons or a popup, and goes
 * through toggleLikeReaction or onReactionClick. Both change selectedReaction, redraw through
 * updateReactions and notify commonClubMessageActionsListener. The companion's maxMessageWidth is
 * computed once and shared by every instance, and the measure helpers use it as their width cap.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.comment.TopicCommentQuoteView
import com.brirelor.wakiex.presentation.ui.widget.comment.TutorReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import androidx.appcompat.view.menu.MenuBuilder
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.foundation.TextOn
import unnamed.ReactionTouchListener
import com.brirelor.wakiex.presentation.foundation.extentions.dimBehind
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.SpanUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.EmojiUtils
import unnamed.TextHighlighter
import kotterknife.bindView
import java.util.Objects

abstract class ClubChatMessageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseTextClubMessageItemView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Zero means not yet computed. The first instance that reads messageMaxWidth sets it,
         * every later instance reuses that value, and nothing in this class resets it.
         */
        var maxMessageWidth = 0

        @JvmStatic
        fun measureViewWidth(view: View, maxParentWidth: Int): Int {
            val horizontalSpec = View.MeasureSpec.makeMeasureSpec(maxParentWidth, View.MeasureSpec.AT_MOST)
            val verticalSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE, View.MeasureSpec.AT_MOST)
            view.measure(horizontalSpec, verticalSpec)

            return view.measuredWidth
        }
    }

    /**
     * Passed as textOn to getFormattedName when the author name is bound.
     */
    abstract val nameTextOn: TextOn

    /**
     * ORed with Gravity.TOP as the gravity of both the tutor popup and the menu popup.
     */
    abstract val popupHorizontalGravity: Int

    /**
     * Inflated only when the reaction row has fewer buttons than the reactions it must show.
     */
    abstract val reactionLayoutResId: Int

    private val nameView: TextView by bindView(R.id.name)
    private val messageTimeView: TextView by bindView(R.id.message_time)
    private val reactionContainerView: ViewGroup by bindView(R.id.reactionContainer)
    private val likeButton: View by bindView(R.id.likeButton)
    val quoteView: TopicCommentQuoteView by bindView(R.id.quote)
    override val bubbleView: View by bindView(R.id.bubble)

    /**
     * Resolved on first access without synchronization, so it should only be read from the UI
     * thread.
     */
    private val appPreferences: AppPreferences by lazy(LazyThreadSafetyMode.NONE) { App.appComponent.globalPreferences }
    /**
     * Rounded scaled pixels for 12 units, negated. With scaledDensity 2 this is -(24.5).toInt() =
     * -24.
     */
    val quoteMargin = -(12f * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    var onShowLikeReactionsPopup: ((View, ReactionType) -> Unit)? = null
    /**
     * Local choice that may differ from message.reactions.ownReactionType. updateReactions
     * compares the two to correct the counts the server sent.
     */
    var selectedReaction: ReactionType? = null

    /**
     * The context must be an Activity, or the cast throws. The width is the display width minus
     * this view's padding, the avatar's current width, a rounded 24-scaled-unit margin and the
     * bubble padding. For example, 1080 − 0 − 120 − 72 (24×3+0.5) − 60 = 828. Because the avatar's
     * width is read at that moment, the cached result depends on when the first read happens.
     */
    val messageMaxWidth: Int
        get() {
            if (maxMessageWidth == 0) {
                val metrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                maxMessageWidth = (metrics.widthPixels - paddingLeft - paddingRight - avatarView.width -
                        (24f * metrics.scaledDensity + 0.5).toInt() -
                        bubbleView.paddingLeft - bubbleView.paddingRight)
            }
            return maxMessageWidth
        }

    /**
     * Final, so subclasses cannot drop these listeners. In the layout editor it returns before
     * wiring them.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        likeButton.setOnClickListener { toggleLikeReaction() }
        likeButton.setOnLongClickListener { showPopup() }
        // Goes through the override at the end of this class, so a long press on the quote also
        // opens the popup.
        setOnLongClickListener(showPopupLongClickListener)
        quoteView.setOnClickListener { commonClubMessageActionsListener?.onClubMessageQuoteClick(message) }
    }

    override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)

        // Picks the larger emoji font for short emoji-only texts and the normal message font
        // otherwise.
        val txtSize = if (EmojiUtils.isShortEmojiText(message.text)) R.dimen.font_message_emoji else R.dimen.font_message_text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(txtSize).toFloat())
        // Star highlighting depends on whether the author is a bot and whether the author is the
        // current profile.
        val text = SpanUtils.highlightStars(context, message.text, message.author?.isBot == true, message.author?.id == ownProfile.id)
        val spannable = TextHighlighter.highlight(text)
        val linkable = SpannableStringBuilder(spannable)
        // Only texts of at most 2000 characters get web URLs turned into links, and longer texts
        // stay plain.
        if (linkable.length <= 2000) {
            Linkify.addLinks(linkable, Linkify.WEB_URLS)
        }
        textView.text = linkable
        textView.movementMethod = BrirelorLinkMovementMethod.getInstance()

        nameView.text = message.author?.getFormattedName(context, showOnlineIndicator = false, textOn = nameTextOn)
        messageTimeView.text = DateUtils.formatMessageDateTime(context, message.created)
        quoteView.bindQuote(message.quote)
        // Resets the local choice from the bound message, so a recycled view drops a selection
        // made for its previous message.
        selectedReaction = message.reactions.ownReactionType
        updateReactions()
        updateTextAndQuoteLayout()
        updateAdditionalInfo()
        // Runs last, so the alpha values apply to the views that were just bound.
        setHiddenState(message.isComplaintHandled)
    }

    abstract fun updateAdditionalInfo()

    /**
     * Runs on every bind so the text and the quote size to their own content.
     */
    fun updateTextAndQuoteLayout() {
        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.invalidate()
        quoteView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        quoteView.invalidate()
    }

    private fun toggleLikeReaction() {
        // Invalid messages ignore the like button entirely.
        if (message.isValid()) {
            val tutorWasShown = appPreferences.prefs.getBoolean("comm_reaction_tutor_was_shown", false)
            // the first like shows the reactions tutor instead of liking right away
            if (!tutorWasShown && selectedReaction == null) {
                // The flag is saved before the tutor is shown, so the tutor appears at most once
                // even if it is dismissed without a choice.
                appPreferences.prefs.edit().putBoolean("comm_reaction_tutor_was_shown", true).apply()
                val popupWindow = PopupWindow(context)
                @SuppressLint("InflateParams") val popupContent = inflate(context, R.layout.popup_reactions_tutor, null) as TutorReactionsPopupView
                popupContent.setReaction(selectedReaction)
                // A reaction picked in the tutor goes through onReactionClick like any other
                // reaction.
                popupContent.reactionSelected = { reaction ->
                    popupWindow.dismiss()
                    onReactionClick(reaction)
                }
                popupWindow.contentView = popupContent
                popupWindow.setBackgroundDrawable(null)
                popupWindow.isOutsideTouchable = true
                // The negative offset lifts the popup by 104 scaled units, which is −312 px with
                // scaledDensity 3.
                popupWindow.showAsDropDown(this, 0, (-104f * resources.displayMetrics.scaledDensity).toInt(),
                        popupHorizontalGravity or Gravity.TOP)
                popupWindow.dimBehind()
                return
            }
            // With nothing selected this selects THUMBS_UP. With any reaction selected, even a
            // different type, this clears it.
            selectedReaction = if (selectedReaction == null) ReactionType.THUMBS_UP else null
            updateReactions()
            commonClubMessageActionsListener?.onNewClubMessageReaction(message, selectedReaction)
        }
    }

    /**
     * Returns false, leaving the long click unconsumed, for messages a moderator has deleted.
     * Otherwise it shows the menu and reactions popup and returns true.
     */
    final override fun showPopup(): Boolean {
        if (message.complaint?.isDeletedByModer == true) {
            return false
        }
        val menu = MenuBuilder(context)
        MenuInflater(context).apply {
            // The helper fills the menu for this message, and the helper's click listener below
            // carries out the chosen item.
            clubChatMessageMenuHelper.buildMenu(menu, this, message)
        }

        val popupWindow = PopupWindow(context)
        @SuppressLint("InflateParams") val popupContent = inflate(context, R.layout.menu_and_reactions_popup_window, null) as MenuAndReactionsPopupView
        popupContent.populate(menu, selectedReaction)
        // Any menu item closes the popup. The work itself is done by menuItemClickListener.
        popupContent.menuItemSelected = { popupWindow.dismiss() }
        popupContent.reactionSelected = { reaction ->
            popupWindow.dismiss()
            onReactionClick(reaction)
        }
        popupContent.menuItemClickListener = clubChatMessageMenuHelper.getOnClubMessageMenuItemClickListener(message, commonClubMessageActionsListener,
                ownClubMessageActionsListener, otherClubMessageActionsListener, clubMessageAdminActionsListener, clubMessageModerActionsListener)

        val messageItemViewLocation = intArrayOf(0, 0)
        this.getLocationInWindow(messageItemViewLocation)
        val activityLocation = intArrayOf(0, 0)
        this.rootView.getLocationInWindow(activityLocation)

        // Measured with UNSPECIFIED so measuredHeight is the popup's natural height before it is
        // placed.
        popupContent.measure(
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, MeasureSpec.UNSPECIFIED)
        )
        val menuHeight = popupContent.measuredHeight
        val defaultYOffset = (-104f * resources.displayMetrics.scaledDensity).toInt()
        // Space from this view's bottom edge to the bottom of the root view, minus a
        // 32-scaled-unit margin.
        val bottomSpace = activityLocation[1] + rootView.getHeight() - messageItemViewLocation[1] - getHeight() -
                (32f * resources.displayMetrics.scaledDensity + 0.5).toInt()
        // Uses the default lift unless the popup would cross the margin, in which case its bottom
        // edge is aligned to the margin. With default −312 and menuHeight 900: if bottomSpace is
        // 400, then 400 < 588 and yOffset is −500; if bottomSpace is 700, yOffset stays −312.
        val yOffset =
                if (bottomSpace < menuHeight + defaultYOffset) {
                    bottomSpace - menuHeight
                } else {
                    defaultYOffset
                }

        popupWindow.contentView = popupContent
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true

        popupWindow.showAsDropDown(this, 0, yOffset, popupHorizontalGravity or Gravity.TOP)

        return true
    }

    /**
     * The server total is corrected by the difference between the local choice and the message's
     * own reaction. For example, count 5 with no own reaction and HEART selected gives 6. At zero
     * or less, only the like button shows.
     */
    fun updateReactions() {
        val reactions = message.reactions
        val nReactions = reactions.count
        var overallReactionsCount = nReactions

        if (selectedReaction != null && reactions.ownReactionType == null) {
            overallReactionsCount += 1
        } else if (selectedReaction == null && reactions.ownReactionType != null) {
            overallReactionsCount -= 1
        }

        if (overallReactionsCount > 0) {
            // the like button is hidden while there are reactions
            likeButton.visibility = View.GONE

            // Copies are used, so message.reactions itself is never changed by the adjustments
            // below.
            val reactionsMap = LinkedHashMap(reactions.counters)
            var reactedUsersMap = LinkedHashMap(reactions.reactedUsers)

            // replace own previous reaction with the currently selected one
            if (reactions.ownReactionType != selectedReaction) {
                reactions.ownReactionType?.let {
                    // The count can reach zero or go below it, and such entries are filtered out
                    // at sorting.
                    reactionsMap[it] = reactionsMap.getOrDefault(it, 0) - 1

                    reactedUsersMap[it]?.toMutableList()?.let { list ->
                        reactedUsersMap[it] = list.apply {
                            removeIf { user -> user.userId == ownProfile.id }
                        }
                    }
                }

                selectedReaction?.let { reaction ->
                    reactionsMap[reaction] = reactionsMap.getOrDefault(reaction, 0) + 1

                    // If users are already listed for this type, the list is copied, the own
                    // profile is removed and then reinserted at the front. Otherwise a new
                    // one-element list is stored.
                    reactedUsersMap[reaction]?.toMutableList()?.apply {
                        removeIf { user -> user.userId == ownProfile.id }
                        add(0, ReactedUser.fromProfile(ownProfile))
                    }?.let { list ->
                        reactedUsersMap[reaction] = list
                    } ?: run {
                        reactedUsersMap[reaction] = mutableListOf(ReactedUser.fromProfile(ownProfile))
                    }
                }
            }

            // Sorts highest count first. Ties go to the enum constant declared later, because both
            // comparators are reversed together.
            val mostPopularReactionAndCount = reactionsMap.entries.filter { it.value > 0 }
                    .sortedWith(compareBy<MutableMap.MutableEntry<ReactionType, Int>>({ it.value }, { it.key }).reversed())

            val filteredReactedUsersMap = LinkedHashMap<ReactionType, List<ReactedUser>>()
            reactedUsersMap.forEach { (type, reactedUsers) ->
                if (reactedUsers.isNotEmpty()) {
                    filteredReactedUsersMap[type] = reactedUsers
                }
            }
            // Types whose user list ended up empty are dropped, so containsAll below only succeeds
            // when every shown type has users.
            reactedUsersMap = filteredReactedUsersMap

            // Avatars are shown only for at most three reactions in total where every shown type
            // has users. For example, two types with 2 and 1 reactions and both lists present
            // qualify; otherwise plain counts are shown.
            val shouldShowFilledReactors = overallReactionsCount <= 3 &&
                    reactedUsersMap.keys.containsAll(mostPopularReactionAndCount.map { it.key })

            mostPopularReactionAndCount.forEachIndexed { index, reactionAndCount ->
                val buttonView = reactionContainerView.getChildAt(index + 1) as ReactionButton?
                        ?: (reactionContainerView.inflateChild(reactionLayoutResId) as ReactionButton)
                                .apply { reactionContainerView.addView(this) }

                buttonView.apply {
                    visibility = View.VISIBLE
                    if (shouldShowFilledReactors) {
                        setReactors(reactionAndCount.key, reactedUsersMap[reactionAndCount.key]!!)
                    } else {
                        setReaction(reactionAndCount.key, reactionAndCount.value)
                    }
                    isActivated = (reactionAndCount.key == selectedReaction)
                    setOnClickListener { onReactionClick(reactionAndCount.key) }
                    setOnLongClickListener { onShowLikeReactionsPopup?.invoke(this, reactionAndCount.key); true }
                    setOnTouchListener(ReactionTouchListener(Objects.requireNonNull(context)))
                }
            }

            // Hides buttons left over from an earlier bind that showed more reaction types.
            reactionContainerView.children
                    .drop(mostPopularReactionAndCount.size + 1)
                    .forEach { it.visibility = View.GONE }
        } else {
            // show like button if there are no reactions
            likeButton.visibility = View.VISIBLE

            // hide all reaction buttons
            reactionContainerView.children
                    .drop(1)
                    .forEach { it.visibility = View.GONE }
        }
    }

    /**
     * Tapping the selected reaction clears it, and tapping another type replaces it. Invalid
     * messages are ignored.
     */
    private fun onReactionClick(reaction: ReactionType) {
        if (message.isValid()) {
            if (reaction == selectedReaction) {
                selectedReaction = null
            } else {
                selectedReaction = reaction
            }
            updateReactions()
            commonClubMessageActionsListener?.onNewClubMessageReaction(message, selectedReaction)
        }
    }

    /**
     * These three helpers cap at messageMaxWidth, so the first call may trigger that getter's
     * Activity cast.
     */
    fun measureMessageTimeWidth(): Int {
        return measureViewWidth(this.messageTimeView, this.messageMaxWidth)
    }

    fun measureNameWidth(): Int {
        return measureViewWidth(this.nameView, this.messageMaxWidth)
    }

    fun measureReactionContainerWidth(): Int {
        return measureViewWidth(this.reactionContainerView, this.messageMaxWidth)
    }

    open fun setHiddenState(hidden: Boolean) {
        // Hidden state uses image alpha 77 of 255, view alpha 0.5 and bubble background alpha 128.
        // The else branch restores everything to fully opaque.
        if (hidden) {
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

    /**
     * Mirrors every long-click listener onto the quote, so both react the same way.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        super.setOnLongClickListener(l)
        quoteView.setOnLongClickListener(l)
    }

    private fun getOverlayColor(): Int {
        // Returns a 24-bit RGB value without an alpha byte: one value when the author is the
        // current profile, another for everyone else.
        return if (ownProfile.id == message.author?.id) 0xFFFFFF else 0x3A3A56
    }
}
