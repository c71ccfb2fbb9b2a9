/*
 * Base chat bubble for a user's message: swipe-to-reply, reaction chips, a popup that combines
 * menu actions with reactions, a brief fade "blink", and an error popup for failed messages.
 * bindMessage must run before any interaction, because the swipe callbacks, popups and reaction
 * handlers all read the lateinit message. ownProfile and vibrator must also be set, and the
 * vibrator is injected in onFinishInflate. The user's own reaction is kept locally in
 * localOwnReactionType, and applyReactionMark reconciles it with the server reaction data on every
 * change, before the listener is told. Subclasses supply the reaction button layout and the popup
 * gravity, and may choose where content clicks are attached.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.FastLongClickGestureDetector
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatFailedMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import kotterknife.bindView

/**
 * Extends the swipe layout so that dragging the bubble sideways can trigger a reply.
 */
abstract class BaseUserMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SwipeRevealLayout(context, attrs, defStyleAttr), UserMessageItemView {

    companion object {

        /**
         * Scaled by scaledDensity and rounded, then kept as a gap between the bubble's bottom and
         * the root view's bottom when working out how far down the popup may reach.
         */
        private const val PADDING_ELEVATION = 32
        /**
         * Scaled by scaledDensity and negated to give the default vertical popup offset, which
         * lifts the popup above the anchor's bottom edge.
         */
        private const val MAX_MENU_HORIZONTAL_OFFSET = 104

    }

    /**
     * Read once on first use, so a later layout direction change on the same view is not picked
     * up.
     */
    protected val isRtl: Boolean by fastLazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    /**
     * Set only by bindMessage; reading it before the first bind throws.
     */
    protected lateinit var message: Message

    override var chatActionsListener: ChatActionsListener? = null

    private val reactionContainerView: ViewGroup by bindView(R.id.reactionContainer)
    protected val timeView: TextView by bindView(R.id.message_time)
    private val reply: View by bindView(R.id.reply)

    /**
     * Top margin applied to the reaction row only while the row shows at least one reaction.
     */
    private val reactionContainerMarginTop: Int by fastLazy {
        resources.getDimensionPixelSize(R.dimen.spacing_normal)
    }

    /**
     * Negated, so while reactions are shown the row overlaps the element below it by the micro
     * spacing.
     */
    private val reactionContainerMarginBottom: Int by fastLazy {
        resources.getDimensionPixelSize(R.dimen.spacing_micro).unaryMinus()
    }

    override lateinit var ownProfile: Profile

    /**
     * Set by the injection call in onFinishInflate, so it stays unset in edit mode.
     */
    internal lateinit var vibrator: Vibrator

    /**
     * Cleared once the bubble is dragged past a couple of scaled pixels, so a swipe does not also
     * open a popup; set again when the swipe settles.
     */
    private var isLongClickEnabled: Boolean = true

    /**
     * The own reaction as shown on screen. After a local tap it can differ from
     * message.reactions.ownReactionType until the next bindMessage.
     */
    private var localOwnReactionType: ReactionType? = null

    override var onShowLikeReactionsPopup: ((ReactionButton, Message, ReactionType) -> Boolean)? = null

    /**
     * Returns false while long clicks are disabled, so the event is not consumed. Otherwise it
     * closes the swipe reveal and shows the popup, which returns true.
     */
    protected val showPopupLongClickListener = View.OnLongClickListener {
        if (isLongClickEnabled) {
            close(true)
            showPopupMenu()
        } else {
            false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout preview has no application component, so injection and all listeners are
        // skipped there.
        if (isInEditMode) return

        App.get().component.inject(this)

        setSwipeListener(object : SwipeListener {

            private var state = Gravity.NO_GRAVITY
            private var shift = 0f
            private var triggered = false

            // offset is a fraction of the width, so shift is in pixels. The reply icon starts to
            // move only after shift passes replyWidth, and it moves against the drag in
            // left-to-right layouts. Example: replyWidth 56 and shift 70 give translationX -14 in
            // LTR and 14 in RTL.
            override fun onOffsetChanged(view: SwipeRevealLayout, offset: Float) {
                shift = width * offset
                reply.translationX = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    kotlin.math.max(shift.toInt() - replyWidth, 0).toFloat()
                } else {
                    - kotlin.math.max(shift.toInt() - replyWidth, 0).toFloat()
                }

                // Once triggered, the icon stays activated until state 0 resets it. Vibration
                // fires only on the change into the activated state, not on every offset update.
                val activated = shift >= maxShiftToTrigger || triggered
                if (activated != reply.isActivated) {
                    reply.isActivated = activated
                    if (activated) vibrate()
                }
                // The threshold is two scaled pixels. For example, with scaledDensity 3 any shift
                // of 6 px or more disables long clicks.
                isLongClickEnabled = shift < 2 * resources.displayMetrics.scaledDensity
            }

            override fun onStateChanged(view: SwipeRevealLayout, state: Int) {
                this.state = state
                // Crossing the threshold at state 1 sends one reply request, locks further
                // dragging and marks the swipe as triggered. It also zeroes shift and re-enables
                // long clicks.
                if (state == 1) {
                    if (shift >= maxShiftToTrigger) {
                        vibrate()
                        triggered = true
                        setLockDrag(true)
                        shift = 0f
                        isLongClickEnabled = true
                        chatActionsListener?.onMessageReply(message)
                    }
                }

                // State 0 clears every per-swipe flag and unlocks dragging, so the next swipe can
                // trigger again.
                if (state == 0) {
                    triggered = false
                    setLockDrag(false)
                    shift = 0f
                    isLongClickEnabled = true
                }
            }

            // Recomputed on each read from the current width and horizontal margins, so it is zero
            // before the reply view is laid out.
            private val replyWidth: Int
                get() {
                    return (reply.width + (reply.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                            + (reply.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
                }

            // The drag distance needed to trigger a reply; for example, replyWidth 56 gives 84 px.
            private val maxShiftToTrigger: Double
                get() {
                    return replyWidth.toDouble() * 1.5
                }

            private fun vibrate() {
                // Vibrator.vibrate takes milliseconds, so this is a short 25 ms pulse.
                vibrator.vibrate(25)
            }

        })

        timeView.setOnLongClickListener(showPopupLongClickListener)
        // Subclasses can attach this tap handler to a different view by overriding
        // setOnContentClickListener.
        setOnContentClickListener(OnClickListener { showPopupMenu() })
    }

    /**
     * Kept so that a new blink or a rebind can cancel a running one.
     */
    private var overlayAnimator: Animator? = null

    /**
     * Dims the whole item to about half opacity (0x80 of 255, roughly 0.5 alpha) over 150 ms,
     * holds for 250 ms, then restores it over 150 ms. Any blink still running is cancelled first.
     */
    fun blink() {
        cancelOverlayAnimation()

        val fadeOut = ValueAnimator.ofInt(0xFF, 0x80).apply {
            interpolator = DecelerateInterpolator()
            duration = 150
            addUpdateListener { animation: ValueAnimator -> setOverlayAlpha(animation.animatedValue as Int) }
        }

        val fadeIn = ValueAnimator.ofInt(0x80, 0xFF).apply {
            interpolator = AccelerateInterpolator()
            duration = 150
            startDelay = 250
            addUpdateListener { animation: ValueAnimator -> setOverlayAlpha(animation.animatedValue as Int) }
        }

        val animSet = AnimatorSet()
        animSet.playSequentially(fadeOut, fadeIn)
        // Restores full opacity when the set finishes.
        animSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                clearOverlay()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
        // Also restores full opacity when a blink is cancelled midway, so the item is not left
        // dimmed.
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {
                clearOverlay()
            }

            override fun onAnimationStart(animation: Animator) {}

        })
        animSet.start()

        overlayAnimator = animSet
    }

    protected abstract val reactionLayoutResId: Int

    /**
     * Cancelling first resets the alpha left by a blink from the previous binding. The local
     * reaction is reset to the server value before redrawing, which drops any local choice not yet
     * echoed back. Invalid messages cannot be swiped to reply.
     */
    override fun bindMessage(message: Message) {
        cancelOverlayAnimation()

        this.message = message
        this.localOwnReactionType = message.reactions.ownReactionType
        applyReactionMark()

        setLockDrag(!message.isValid())
    }

    /**
     * The default target is the time label; overriding changes which view opens the popup on tap.
     */
    protected open fun setOnContentClickListener(onClickListener: OnClickListener) {
        timeView.setOnClickListener(onClickListener)
    }

    /**
     * Rebuilds the reaction row from the server counts, adjusted by the local own reaction.
     * Example: the server reports a total of 5 (type A 3, type B 2) with no own reaction, and the
     * local choice is A. The total becomes 6 and A becomes 4. If the server's own type differs
     * from the local one, the server's type loses one and the local type gains one. Types at zero
     * or below are then dropped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun applyReactionMark() {
        val reactionMark = message.reactions
        var totalCount = reactionMark.count
        // The total changes only when one side has an own reaction and the other does not;
        // switching from one type to another keeps it.
        if (localOwnReactionType != null && reactionMark.ownReactionType == null) {
            totalCount += 1
        } else if (localOwnReactionType == null && reactionMark.ownReactionType != null) {
            totalCount -= 1
        }

        // A total of zero or less hides every button and removes the row's margins.
        if (totalCount > 0) {
            val params = reactionContainerView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                    params.leftMargin,
                    reactionContainerMarginTop,
                    params.rightMargin,
                    reactionContainerMarginBottom
            )
            reactionContainerView.layoutParams = params

            val reactionMarkCounters = reactionMark.counters.toMutableMap()
            if (reactionMark.ownReactionType != localOwnReactionType) {
                reactionMark.ownReactionType?.let {
                    reactionMarkCounters[it] = (reactionMarkCounters[it] ?: 0) - 1
                }
                localOwnReactionType?.let {
                    reactionMarkCounters[it] = (reactionMarkCounters[it] ?: 0) + 1
                }
            }
            reactionMarkCounters.entries.removeAll { it.value <= 0 }

            // Highest count first; ties are ordered by reaction type in reverse of its natural
            // order.
            val ownReactionTypeSorted = compareBy<Map.Entry<ReactionType, Int>>({ it.value }, { it.key }).reversed()
            val reactionMarkCountersSorted = reactionMarkCounters.entries.sortedWith(ownReactionTypeSorted)

            // Applies the same adjustment to the per-type user lists. The own profile is removed
            // from the server's own type and placed first in the local type, so the avatars agree
            // with the counts.
            val reactedUsers = reactionMark.reactedUsers.toMutableMap()
            if (reactionMark.ownReactionType != localOwnReactionType) {
                reactionMark.ownReactionType?.let { reactionType ->
                    reactedUsers[reactionType]?.toMutableList()?.let {
                        it.removeAll { reactedUser -> reactedUser.userId == ownProfile.id }
                        reactedUsers[reactionType] = it
                    }
                }
                localOwnReactionType?.let { reactionType ->
                    val users = reactedUsers[reactionType]?.toMutableList()
                    if (users != null) {
                        // insert own user first
                        users.removeAll { reactedUser -> reactedUser.userId == ownProfile.id }
                        users.add(0, ReactedUser.fromProfile(ownProfile))
                        reactedUsers[reactionType] = users
                    } else {
                        reactedUsers[reactionType] = listOf(ReactedUser.fromProfile(ownProfile))
                    }
                }
            }
            reactedUsers.entries.removeAll { it.value.isEmpty() }

            // Avatars are shown only when there are three or fewer reactions in total and every
            // displayed type has a user list; otherwise the buttons show plain counts. This check
            // is what keeps the lookup with !! below non-null.
            val includeUsers = totalCount <= 3 && reactedUsers.keys.containsAll(reactionMarkCountersSorted.map { it.key })

            for ((index, reactionCount) in reactionMarkCountersSorted.withIndex()) {
                // Existing children are reused by position, and new buttons are inflated only when
                // the row has too few. Children beyond the sorted list are hidden, not removed.
                val reactionButton = reactionContainerView.getChildAt(index) as ReactionButton?
                        ?: (reactionContainerView.inflateChild(reactionLayoutResId) as ReactionButton).also {
                            reactionContainerView.addView(it)
                        }
                reactionButton.visibility = View.VISIBLE
                if (includeUsers) {
                    reactionButton.setReactors(reactionCount.key, reactedUsers[reactionCount.key]!!)
                } else {
                    reactionButton.setReaction(reactionCount.key, reactionCount.value)
                }
                // Only the button matching the local own reaction is highlighted.
                reactionButton.isActivated = reactionCount.key == localOwnReactionType
                reactionButton.setOnClickListener {
                    onReactionClick(reactionCount.key)
                }
                reactionButton.setOnLongClickListener {
                    onReactionLongClick(reactionButton, reactionCount.key)
                }
                reactionButton.setOnTouchListener(FastLongClickGestureDetector(context))
            }
            reactionContainerView.children.drop(reactionMarkCountersSorted.size).forEach {
                it.visibility = View.GONE
            }
        } else {
            reactionContainerView.children.forEach {
                it.visibility = View.GONE
            }
            val params = reactionContainerView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, 0, params.rightMargin, 0)
            reactionContainerView.layoutParams = params
        }
    }

    /**
     * Tapping the highlighted type removes the own reaction, and tapping another type replaces it.
     * The row is redrawn before the listener receives the new value, which may be null.
     */
    private fun onReactionClick(type: ReactionType) {
        localOwnReactionType = if (localOwnReactionType == type) {
            null
        } else {
            type
        }
        applyReactionMark()

        chatActionsListener?.onNewMessageReaction(message, localOwnReactionType)
    }

    /**
     * During a swipe the long click is consumed and nothing is shown. Otherwise it returns false
     * when no popup hook is set, leaving the event unconsumed.
     */
    private fun onReactionLongClick(button: ReactionButton, type: ReactionType): Boolean {
        return if (isLongClickEnabled) {
            onShowLikeReactionsPopup?.invoke(button, message, type) ?: false
        } else {
            true
        }
    }

    private fun cancelOverlayAnimation() {
        overlayAnimator?.cancel()
    }

    /**
     * Maps 0..255 to the view's 0..1 alpha, so the whole item fades rather than a separate
     * overlay.
     */
    private fun setOverlayAlpha(overlayAlpha: Int) {
        alpha = overlayAlpha.toFloat() / 255f
    }

    private fun clearOverlay() {
        alpha = 1f
    }

    /**
     * Both actions report the click as handled even when the listener is not a
     * ChatFailedMessageActionsListener; in that case nothing is sent.
     */
    protected fun showErrorPopup(anchor: View) {
        val popupMenu = PopupMenu(context, anchor)
        popupMenu.inflate(R.menu.menu_message_error)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_retry -> {
                    val failedMessageActionsListener = chatActionsListener as? ChatFailedMessageActionsListener
                    failedMessageActionsListener?.onRetryFailedMessageClick(message)
                    true
                }

                R.id.action_delete -> {
                    val failedMessageActionsListener = chatActionsListener as? ChatFailedMessageActionsListener
                    failedMessageActionsListener?.onDeleteFailedMessageClick(message)
                    true
                }

                else -> {
                    false
                }
            }
        }
        popupMenu.show()
    }

    /**
     * Builds a fresh menu and popup on each call. The common items are always added, and the
     * own-message items only when the author is the own profile.
     */
    @SuppressLint("RestrictedApi")
    private fun showPopupMenu(): Boolean {
        val menu = MenuBuilder(context)
        val inflater = MenuInflater(context)
        inflateCommonMenu(menu, inflater)

        if (ownProfile.id == message.author.id) inflateOwnMenu(menu, inflater)

        val popupWindow = PopupWindow(context)
        val menuView = inflate(context, R.layout.menu_and_reactions_popup_window, null)
                as MenuAndReactionsPopupView

        menuView.populate(menu, localOwnReactionType)
        menuView.menuItemSelected = { popupWindow.dismiss() }
        // A reaction picked here sets the local type directly, rather than toggling it as a tap on
        // a chip does. The row is redrawn before the listener is notified.
        menuView.reactionSelected = { reactionType ->
            localOwnReactionType = reactionType
            applyReactionMark()

            chatActionsListener?.onNewMessageReaction(message, localOwnReactionType)
            popupWindow.dismiss()
        }
        menuView.menuItemClickListener = { item ->
            when (item.itemId) {
                R.id.action_reply -> {
                    chatActionsListener?.onMessageReply(message)
                    true
                }
                R.id.action_copy_text -> {
                    chatActionsListener?.onCopyMessageTextClick(message.text!!)
                    true
                }
                R.id.action_delete -> {
                    chatActionsListener?.onRemoveMessageClick(message)
                    true
                }
                else -> false
            }
        }

        // Both positions are in window coordinates, so subtracting them places this view within
        // the root view.
        val ownLocation = IntArray(2)
        getLocationInWindow(ownLocation)
        val rootViewLocation = IntArray(2)
        rootView.getLocationInWindow(rootViewLocation)

        measureView(menuView)
        val menuHeight = menuView.measuredHeight
        // Example with scaledDensity 2: minYOffset is -208 and the padding is 64. If the space
        // below the bubble (maxYOffset) is 100 and the menu is 400 tall, 100 < 192, so yOffset
        // becomes -300 and the popup ends inside the root. With 700 of space, 700 >= 192 and the
        // default -208 is used.
        val minYOffset = - (MAX_MENU_HORIZONTAL_OFFSET * resources.displayMetrics.scaledDensity).toInt()
        val maxYOffset = (rootViewLocation[1] + rootView.height) -
                (ownLocation[1] + height + (PADDING_ELEVATION * resources.displayMetrics.scaledDensity + 0.5).toInt())

        val yOffset = if (maxYOffset < menuHeight + minYOffset) maxYOffset - menuHeight else minYOffset

        popupWindow.contentView = menuView
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(this, 0, yOffset, Gravity.TOP or popupHorizontalGravity)
        return true
    }

    protected abstract val popupHorizontalGravity: Int

    /**
     * UNSPECIFIED lets the menu take its natural size; the screen dimensions serve only as size
     * hints.
     */
    private fun measureView(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, MeasureSpec.UNSPECIFIED))
    }

    /**
     * Reply is hidden for invalid messages. Copy is offered for usual messages without attachments
     * and for gifts with non-empty text, and never for other types.
     */
    private fun inflateCommonMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message_common, menu)

        menu.findItem(R.id.action_reply).isVisible = message.isValid()
        menu.findItem(R.id.action_copy_text).isVisible =
                if (message.type == MessageType.USUAL) {
                    !message.hasAttachments()
                } else if (message.type == MessageType.GIFT) {
                    !message.text.isNullOrEmpty()
                } else {
                    false
                }
    }

    /**
     * Called only for the user's own messages. Delete is hidden for invalid messages and for
     * gifts.
     */
    private fun inflateOwnMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_message_own, menu)

        menu.findItem(R.id.action_delete).isVisible = message.isValid() && message.type != MessageType.GIFT
    }

}
