/*
 * Chat message row that can be swiped sideways to reply, shows reaction buttons under the message,
 * and opens a combined menu and reactions popup. onMessageAction binds a Message, copies its own
 * reaction into selectedReaction and redraws the buttons through updateReactions. The swipe
 * listener set in onFinishInflate moves and highlights the reply icon and reports at most one
 * reply per swipe. Reactions chosen on the buttons or in the popup are kept in selectedReaction
 * and merged into the server counters and reactor lists on every redraw, then reported to
 * chatActionsListener. Subclasses supply the popup's horizontal gravity and the reaction button
 * layout.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout
import com.brirelor.wakiex.presentation.ui.widget.reactions.MenuAndReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import java.util.Objects
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.brirelor.wakiex.presentation.ui.widget.FastLongClickGestureDetector
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatFailedMessageActionsListener
import kotterknife.bindView
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

abstract class BaseMessageView(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : SwipeRevealLayout(context, attrs, defStyleAttr), UserMessageItemView {

    /**
     * Set in onFinishInflate; the swipe listener uses it for the short pulse when the reply
     * threshold is crossed or a reply fires.
     */
    internal lateinit var vibrator: Vibrator

    /**
     * Returning true consumes the long press, so no click is delivered after the menu opens.
     */
    val showPopupLongClickListener = View.OnLongClickListener {
        showMessageMenu()
        return@OnLongClickListener true
    }

    /**
     * Set by onMessageAction; updateReactions, showMessageMenu, the swipe reply and the drag check
     * all read it, so each needs a bound message first.
     */
    lateinit var message: Message
    override var chatActionsListener: ChatActionsListener? = null

    protected val isRtl: Boolean
        get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // Contracts
    /** Must return horizontal gravity only */
    abstract val popupHorizontalGravity: Int

    abstract val reactionLayoutResId: Int

    val timeView: TextView by bindView(R.id.message_time)
    private val reply: View by bindView(R.id.reply)
    private val reactionContainerView: ViewGroup by bindView(R.id.reactionContainer)

    /**
     * Local own reaction, which can differ from message.reactions.ownReactionType until fresh data
     * arrives; updateReactions shifts counts and reactor lists by the difference.
     */
    private var selectedReaction: ReactionType? = null
    override var onShowLikeReactionsPopup: ((ReactionButton, Message, ReactionType) -> Boolean)? = null

    var overlayAnimator: AnimatorSet? = null
    override lateinit var ownProfile: Profile

    private var dragEnabled = true

    /**
     * Computed on the first read of isDragAllowed and then kept, so rebinding the view to another
     * message does not change the answer.
     */
    private val dragAllowedLazy = lazy(LazyThreadSafetyMode.NONE) {
        val canView = message.type != MessageType.GIFT
        return@lazy dragEnabled && canView
    }
    val isDragAllowed: Boolean
        get() = dragAllowedLazy.value

    /**
     * Read on each bind: the margins follow the type of the message currently bound.
     */
    private val reactionContainerMarginTop: Int
        get() = reactionMargin(R.dimen.message_reaction_container_margin_top_photo,
                R.dimen.message_reaction_container_margin_top_credit,
                R.dimen.message_reaction_container_margin_top)

    /**
     * Photo margins win whenever an image is attached; otherwise a null or empty text picks the
     * credit margins, and any text picks the usual ones.
     */
    private fun reactionMargin(photo: Int, credit: Int, usual: Int): Int =
            resources.getDimensionPixelSize(when {
                message.attachedImage != null -> photo
                message.text.isNullOrEmpty() -> credit
                else -> usual
            })

    private val reactionContainerMarginBottom: Int
        get() = reactionMargin(R.dimen.message_reaction_container_margin_bottom_photo,
                R.dimen.message_reaction_container_margin_bottom_credit,
                R.dimen.message_reaction_container_margin_bottom)


    /**
     * Stops an animation left over from the previous bind so it no longer changes this view's
     * alpha.
     */
    override fun onMessageAction(message: Message, calledFromInit: Boolean) {
        overlayAnimator?.cancel()

        this.message = message
        selectedReaction = message.reactions.ownReactionType
        updateReactions()

        // Invalid messages cannot be swiped, which also keeps the reply swipe off for them.
        setLockDrag(!message.isValid())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Layout preview skips the app component lookup and all listener setup.
        if (isInEditMode) return

        vibrator = App.appComponent.getVibrator()
        setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            private var shift = 0f
            private var triggered = false

            // Offset is a fraction of the width: with width 1000 and offset 0.2 the shift is 200,
            // and with replyWidth 80 the icon moves 120 px, toward negative x in LTR and positive
            // x in RTL.
            override fun onOffsetChanged(view: SwipeRevealLayout, offset: Float) {
                shift = offset * width
                // The reply icon moves only once the swipe passes its own width plus margins.
                reply.translationX = if (isRtl) {
                    kotlin.math.max(shift.toInt() - replyWidth, 0).toFloat()
                } else {
                    -kotlin.math.max(shift.toInt() - replyWidth, 0).toFloat()
                }
                // The threshold is 1.5 × replyWidth (80 gives 120). After a reply has fired, the
                // icon stays active until the swipe resets, and the pulse fires only when the
                // state changes to active.
                val activated = shift >= maxShiftToTrigger || triggered
                if (activated != reply.isActivated) {
                    reply.isActivated = activated
                    if (activated) vibrator.vibrate(25)
                }
            }

            override fun onStateChanged(view: SwipeRevealLayout, state: Int) {
                // One swipe replies at most once: the drag stays locked until state 0.
                if (state == 1 && shift >= maxShiftToTrigger) {
                    vibrator.vibrate(25)
                    triggered = true
                    setLockDrag(true)
                    shift = 0f
                    // The drag is locked and the shift cleared before the listener is called, so a
                    // reply cannot be triggered twice in one swipe.
                    chatActionsListener?.onMessageReply(message)
                }
                if (state == 0) {
                    triggered = false
                    setLockDrag(false)
                    shift = 0f
                }
            }

            // Counts the icon's horizontal margins; the reply view's layout params must be
            // MarginLayoutParams or this cast throws.
            private val replyWidth: Int
                get() = reply.width + (reply.layoutParams as ViewGroup.MarginLayoutParams).leftMargin +
                        (reply.layoutParams as ViewGroup.MarginLayoutParams).rightMargin

            private val maxShiftToTrigger: Double
                get() = replyWidth * 1.5
        })

        // A long press on the time and a content click both open the same message menu.
        timeView.setOnLongClickListener(showPopupLongClickListener)
        setOnContentClickListener(View.OnClickListener {
            showMessageMenu()
        })
    }

    /**
     * Kept so rows can hand content taps on to views that read it at click time.
     */
    var contentClickListener: View.OnClickListener? = null

    /**
     * Open so subclasses can also attach the listener to their own content views; the base class
     * stores it and sets it on the time view.
     */
    open fun setOnContentClickListener(listener: View.OnClickListener) {
        contentClickListener = listener
        timeView.setOnClickListener(listener)
    }


    /**
     * Redraws the reaction row from message.reactions adjusted by the local selectedReaction.
     * Buttons are reused by index and surplus ones are hidden, and the container margins collapse
     * to zero when no reaction is left.
     */
    fun updateReactions() {
        val reactions = message.reactions
        // Adds one when a reaction is chosen locally and the server has none, and subtracts one
        // when it is withdrawn. Switching from one type to another leaves the total unchanged:
        // server 2 with own null and a local LIKE gives 3.
        var reactionsCount = reactions.count
        if (selectedReaction != null && reactions.ownReactionType == null) {
            reactionsCount += 1
        } else if (selectedReaction == null && reactions.ownReactionType != null) {
            reactionsCount -= 1
        }
        if (reactionsCount > 0) {
            val reactionContainer = reactionContainerView
            val lp = reactionContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, reactionContainerMarginTop, lp.rightMargin,
                    reactionContainerMarginBottom)
            reactionContainer.layoutParams = lp

            // Apply the locally selected reaction to the counters
            val counters = reactions.counters.toMutableMap()
            val ownReactionTypeOld = reactions.ownReactionType
            // Moves one count from the old own type to the new one: {A:2, B:1} with old A and
            // selected B gives {A:1, B:2}, and counts that reach zero are then dropped.
            if (ownReactionTypeOld != selectedReaction) {
                if (ownReactionTypeOld != null) {
                    val oldV = counters.getOrDefault(ownReactionTypeOld, 0)
                    counters[ownReactionTypeOld] = oldV - 1
                }

                val newReaction = selectedReaction
                if (newReaction != null) {
                    val oldV = counters.getOrDefault(newReaction, 0)
                    counters[selectedReaction!!] = oldV + 1
                }
            }
            // Sorts in reverse of ReactionType's natural order. Map keys are unique, so the count
            // never decides the order.
            val reactionsSorted = counters.asIterable()
                    .filter { it.value > 0 }
                    .sortedWith(compareBy<Map.Entry<ReactionType, Int>>({ it.key }, { it.value })
                            .reversed())

            // The maps and lists are copied before editing, so the message's own reaction data is
            // left as it was. The own profile is removed from the old type's list and placed first
            // in the new type's list.
            val reactors = reactions.reactedUsers.toMutableMap()
            if (ownReactionTypeOld != selectedReaction) {
                if (ownReactionTypeOld != null) {
                    val users = reactors[ownReactionTypeOld]
                            ?.let { ArrayList(it) }

                    if (users != null) {
                        reactors[ownReactionTypeOld] = users.toMutableList().apply {
                            removeIf { ReactedUser.fromProfile(ownProfile) == it }
                        }
                    }
                }

                // Move own reaction to the first position
                val newReaction = selectedReaction
                if (newReaction != null) {
                    val users = reactors[newReaction]
                            ?.let { ArrayList(it) }
                    if (users != null) {
                        reactors[selectedReaction!!] = users.toMutableList().apply {
                            removeIf { ReactedUser.fromProfile(ownProfile) == it }
                            add(0, ReactedUser.fromProfile(ownProfile))
                        }
                    } else {
                        reactors[selectedReaction!!] = listOf(ReactedUser.fromProfile(ownProfile))
                    }
                }
            }

            // Types whose user list is empty count as having no known reactors.
            val reactorsSorted = reactors
                    .filter { (_, users) -> users.isNotEmpty() }

            // User avatars are shown only for three or fewer reactions in total when every visible
            // type has a reactor list. For example, a total of 3 across A and B, with users known
            // only for A, shows counts.
            val canShowReactors = if (reactionsCount <= 3) {
                val reactionsActual = reactorsSorted.keys
                val possibleReactions = reactionsSorted
                        .map { (type, _) -> type }
                reactionsActual.containsAll(possibleReactions)
            } else {
                // Always show counts if reactionsCount > 3
                false
            }

            // Children are assumed to be ReactionButtons; missing ones are inflated and appended,
            // so the index always matches a child.
            reactionsSorted.forEachIndexed { index, (type, count) ->
                var rv = reactionContainerView.getChildAt(index) as ReactionButton?
                if (rv == null) {
                    rv = reactionContainerView.inflateChild<ReactionButton>(reactionLayoutResId)
                    reactionContainerView.addView(rv)
                }
                rv.visibility = View.VISIBLE
                if (canShowReactors) {
                    // canShowReactors has checked that every visible type has a list in
                    // reactorsSorted.
                    val reactedUsers = reactorsSorted[type]!!
                    rv.setReactors(type, reactedUsers)
                } else {
                    rv.setReaction(type, count)
                }
                rv.isActivated = type == selectedReaction
                // The row is redrawn before the listener is told; withdrawing a reaction reports
                // null.
                rv.setOnClickListener {
                    // Tapping the chosen reaction withdraws it, tapping another one replaces it.
                    selectedReaction = if (selectedReaction == type) null else type
                    updateReactions()
                    chatActionsListener?.onNewMessageReaction(message, selectedReaction)
                }
                val button: ReactionButton = rv
                rv.setOnLongClickListener {
                    // Without a popup handler the long press returns false and is not consumed.
                    onShowLikeReactionsPopup?.invoke(button, message, type) ?: false
                }
                // Each bind installs a new gesture detector as the touch listener of every visible
                // button.
                rv.setOnTouchListener(FastLongClickGestureDetector(Objects.requireNonNull(context)))
            }

            // Buttons left from an earlier bind with more reaction types are hidden instead of
            // removed, so later binds can reuse them.
            for (view in reactionContainerView.children.drop(reactionsSorted.size)) {
                view.visibility = View.GONE
            }
        } else {
            for (view in reactionContainerView.children) {
                view.visibility = View.GONE
            }
            val reactionContainer = reactionContainerView
            val lp = reactionContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, 0, lp.rightMargin, 0)
            reactionContainer.layoutParams = lp
        }
    }

    /**
     * Builds the menu from resources without showing it, then hands it to a custom popup that also
     * offers reactions and places itself near this row.
     */
    fun showMessageMenu() {
        val menu = MenuBuilder(context)
        val inflater = MenuInflater(context)
        inflater.inflate(R.menu.menu_message_common, menu)
        menu.findItem(R.id.action_reply).isVisible = message.isValid()
        // Copy appears only for usual messages without attachments and for gifts with text, which
        // keeps message.text non-null when copy is clicked.
        menu.findItem(R.id.action_copy_text).isVisible = when (message.type) {
            MessageType.USUAL -> !message.hasAttachments()
            MessageType.GIFT -> !message.text.isNullOrEmpty()
            else -> false
        }

        // Own messages add the delete item, which is hidden for invalid messages and gifts.
        if (ownProfile.id == message.author.id) {
            inflater.inflate(R.menu.menu_message_own, menu)
            menu.findItem(R.id.action_delete).isVisible = message.isValid() &&
                    message.type != MessageType.GIFT
        }

        val popupWindow = PopupWindow(context)
        val popupLayout = View.inflate(context, R.layout.menu_and_reactions_popup_window, null) as MenuAndReactionsPopupView
        popupLayout.populate(menu, selectedReaction)
        popupLayout.menuItemSelected = { popupWindow.dismiss() }
        // Picking a reaction in the popup closes it, stores and reports the choice, then redraws
        // the row.
        popupLayout.reactionSelected = {
            popupWindow.dismiss(); selectedReaction = it
            chatActionsListener?.onNewMessageReaction(message, it)
            updateReactions()
        }
        popupLayout.menuItemClickListener = { item ->
            when (item.itemId) {
                R.id.action_reply -> chatActionsListener?.onMessageReply(message)
                R.id.action_copy_text -> chatActionsListener?.onCopyMessageTextClick(message.text!!)
                R.id.action_delete -> chatActionsListener?.onRemoveMessageClick(message)
            }
            true
        }

        // Compares the room left below this view within the root view with the popup height. With
        // scaledDensity 2, the offset is -208 and the padding is 64. With the root at 0 to 2000
        // and the view at 1700 with height 200, bottomSpace is 36. A popup of height 500 then
        // gives 36 < 292, so it is shifted by -464.
        val position = intArrayOf(0, 0)
        getLocationInWindow(position)
        val viewRootPosition = intArrayOf(0, 0)
        rootView.getLocationInWindow(viewRootPosition)
        // Measured without constraints so measuredHeight is the popup's natural height.
        popupLayout.measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED))
        val contentHeight = popupLayout.measuredHeight
        val perfectMenuPositionFixYOffset = (-104 * resources.displayMetrics.scaledDensity).toInt()
        val maxPopupHeightExceptPadding = (32 * resources.displayMetrics.scaledDensity + 0.5).toInt()
        val bottomSpace = viewRootPosition[1] + rootView.height - (height + position[1] + maxPopupHeightExceptPadding)
        // Show the popup above the view when it does not fit below
        val heightCorrection = if (bottomSpace < contentHeight + perfectMenuPositionFixYOffset) bottomSpace - contentHeight else perfectMenuPositionFixYOffset
        popupWindow.contentView = popupLayout
        popupWindow.setBackgroundDrawable(null)
        popupWindow.isOutsideTouchable = true
        // Anchored below this row, shifted by the computed correction, with the subclass's
        // horizontal gravity.
        popupWindow.showAsDropDown(this, 0, heightCorrection, Gravity.TOP or popupHorizontalGravity)
    }

    /**
     * Retry and delete reach the listener only when it also implements
     * ChatFailedMessageActionsListener; otherwise the click does nothing.
     */
    fun showErrorMenu(v: View) {
        val popup = PopupMenu(context, v)
        popup.inflate(R.menu.menu_message_error)
        popup.setOnMenuItemClickListener { item ->
            val failedMessageActionsListener = chatActionsListener as? ChatFailedMessageActionsListener
            when (item.itemId) {
                R.id.action_retry -> failedMessageActionsListener?.onRetryFailedMessageClick(message)
                R.id.action_delete -> failedMessageActionsListener?.onDeleteFailedMessageClick(message)
            }
            true
        }
        popup.show()
    }

    /**
     * Maps 0..255 to 0..1 alpha for the whole row.
     */
    private fun setOverlayAlpha(v: Int) {
        alpha = v / 255f
    }

    /**
     * The animator must produce Int values or this cast throws.
     */
    protected fun onFadeInUpdate(animator: ValueAnimator) {
        setOverlayAlpha(animator.animatedValue as Int)
    }

    protected fun onFadeOutUpdate(animator: ValueAnimator) {
        setOverlayAlpha(animator.animatedValue as Int)
    }
}
