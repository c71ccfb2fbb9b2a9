package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.comment.TutorReactionsPopupView
import unnamed.BaseButtonLayout
import unnamed.LambdaDispatcher2
import unnamed.LongClickHandler
import unnamed.ReactionTouchListener
import unnamed.TopicLikeDismissListener
import unnamed.TutorReactionSelectedHandler
import unnamed.applyDimming
import unnamed.countToSummaryWrapped
import unnamed.iconResId
import kotterknife.bindView

class TopicLikeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseButtonLayout(context, attrs, defStyleAttr) {

    private val reaction0View by bindView<ImageView>(R.id.reaction0)
    private val reaction1View by bindView<ImageView>(R.id.reaction1)
    private val reaction2View by bindView<ImageView>(R.id.reaction2)
    private val reactionViews by lazy(LazyThreadSafetyMode.NONE) { listOf(reaction0View, reaction1View, reaction2View) }
    private val counterView by bindView<TextView>(R.id.like_text)

    private val appPreferences by lazy(LazyThreadSafetyMode.NONE) { App.appComponent.globalPreferences }

    var onNewReaction: ((Topic, ReactionType?) -> Unit)? = null
    var topic: Topic? = null
    var pendingTimestamp: Long = 0

    /**
     * Must be set before updateView or a non-tutor click, otherwise the access throws.
     */
    lateinit var reactionMark: ReactionMark
    var selectedReaction: ReactionType? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        setOnClickListener { handleClick(this) }
        setOnLongClickListener(LongClickHandler(this, 9))
        setOnTouchListener(ReactionTouchListener(context))
    }

    fun updateView() {
        // Account for the local selection that the server mark does not contain yet
        var count = reactionMark.count
        // The count is adjusted for a local selection the server mark does not show yet. For
        // example, server count 5 with no own reaction and a new selection gives 6. An own
        // reaction that was deselected gives 4. Switching from one type to another leaves the
        // count unchanged.
        if (selectedReaction != null && reactionMark.ownReactionType == null) {
            count++
        } else if (selectedReaction == null && reactionMark.ownReactionType != null) {
            count--
        }

        if (count > 0) {
            // Clears the tint the zero-count branch sets, so reaction icons keep their own colors.
            reaction0View.imageTintList = null

            val counters = reactionMark.counters.toMutableMap()
            val ownReactionType = reactionMark.ownReactionType

            // One is moved from the server's own type to the local selection. For example, {A:3,
            // B:1} with own A and selected B becomes {A:2, B:2}.
            if (ownReactionType != selectedReaction) {
                if (ownReactionType != null) {
                    counters[ownReactionType] = counters.getOrDefault(ownReactionType, 0).dec()
                }
                selectedReaction?.let { counters[it] = counters.getOrDefault(it, 0).inc() }
            }

            // Types at zero or below are dropped, and the rest are ordered from most to least
            // used.
            val counterList = counters.entries
                    .filter { it.value > 0 }
                    .sortedByDescending { it.value }
                    .map { it.key }
                    .toMutableList()

            // The selected reaction is always moved to the first slot, even when other types have
            // more.
            selectedReaction?.let { selected ->
                counterList.remove(selected)
                counterList.add(0, selected)
            }

            // At most three icons are shown. Slots with no type are hidden.
            for (index in 0 until 3) {
                val reactionType = counterList.getOrNull(index)
                if (reactionType == null) {
                    reactionViews[index].isVisible = false
                } else {
                    reactionViews[index].isVisible = true
                    reactionViews[index].setImageResource(reactionType.iconResId())
                }
            }

            counterView.isVisible = true
            counterView.text = countToSummaryWrapped(context, count)
        } else {
            // With no reactions, only a tinted disabled like icon is shown, without a counter.
            reaction0View.isVisible = true
            reaction1View.isVisible = false
            reaction2View.isVisible = false
            counterView.isVisible = false
            reaction0View.setImageResource(R.drawable.ic_like_disabled_24dp)
            reaction0View.imageTintList = ResourcesCompat.getColorStateList(resources, R.color.text_like_topic, null)
        }

        // The activated state follows the local selection, not the server mark.
        isActivated = selectedReaction != null
    }

    companion object {
        /**
         * Shared by every button. Each tutor shown overwrites the previous topic and dispatcher.
         */
        internal var tutorTopic: Topic? = null
        private var tutorPopupRunnable: LambdaDispatcher2? = null

        fun handleClick(dialogOutside: TopicLikeButton) {
            val dlg = dialogOutside

            // The first tap without a reaction shows the reactions tutor once instead of reacting
            val wasShown = dlg.appPreferences.prefs.getBoolean("reaction_tutor_was_shown", false)
            // The tutor appears only on a tap while nothing is selected. The flag is saved before
            // showing, so the tutor appears at most once, even if it is dismissed without a
            // choice.
            if (!wasShown && dlg.selectedReaction == null) {
                dlg.appPreferences.prefs.edit().putBoolean("reaction_tutor_was_shown", true).apply()
                val popup = PopupWindow(dlg.context)
                val view = View.inflate(dlg.context, R.layout.popup_reactions_tutor, null) as TutorReactionsPopupView
                view.setReaction(dlg.selectedReaction)
                view.setOnClickListener { popup.dismiss() }
                view.reactionSelected = TutorReactionSelectedHandler(popup, 0)
                popup.contentView = view
                popup.setOnDismissListener(TopicLikeDismissListener(0))
                popup.setBackgroundDrawable(null)
                popup.isOutsideTouchable = true

                val location = IntArray(2).also { dlg.getLocationOnScreen(it) }
                // Lifts the popup 64 scaled units above the button. At scaledDensity 3 that is 192
                // px.
                val paddingBottom = 64f * dlg.resources.displayMetrics.scaledDensity
                popup.showAtLocation(dlg, Gravity.NO_GRAVITY, location[0], location[1] - paddingBottom.toInt())
                applyDimming(popup)

                tutorTopic = dlg.topic
                tutorPopupRunnable = LambdaDispatcher2(20, dlg)
            } else {
                // A plain tap toggles between THUMBS_UP and none. With any other reaction
                // selected, it clears the reaction.
                dlg.selectedReaction = if (dlg.selectedReaction == null) ReactionType.THUMBS_UP else null
                dlg.updateView()
                // Requires topic to be set, since !! throws on null.
                dlg.onNewReaction?.invoke(dlg.topic!!, dlg.selectedReaction)
            }
        }
    }
}
