/*
 * Renders the current user's own comment. After the shared binding, it shows a failure marker for
 * an invalid comment and sizes the text and quote to the widest part. Tapping the marker opens a
 * delete-or-retry menu that forwards the choice to the failed-comment listener.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicComment

import com.brirelor.wakiex.presentation.foundation.TextOn
import kotterknife.bindView

class OwnCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseExpandedCommentView(context, attrs, defStyleAttr) {

    override val nameTextOn: TextOn = TextOn.PRIMARY
    override val reactionLayoutResId = R.layout.message_like_reaction_own
    /**
     * Mirrors the other-comment popup: end edge in left-to-right layouts, start edge in
     * right-to-left ones.
     */
    override val popupHorizontalGravity: Int =
            if (isRtl) Gravity.START
            else Gravity.END

    private val errorView: View by bindView(R.id.sending_failed)

    override fun bind(comment: TopicComment) {
        super.bind(comment)

        // An invalid comment still sending keeps the marker INVISIBLE, holding its space, and
        // shows it once sending stops; valid comments also drop the click listener.
        if (!comment.isValid()) {
            errorView.visibility = if (comment.isSending) View.INVISIBLE else View.VISIBLE
            errorView.setOnClickListener { showErrorMenu(this) }
        } else {
            errorView.visibility = View.INVISIBLE
            errorView.setOnClickListener(null)
        }

        resetViewsWidth()
        val textWidth = calculateTextWidth()
        val quoteWidth = calculateQuoteWidth()
        val reactionWidth = calculateReactionsWidth()
        val nameWidth = calculateNameWidth()
        val timeWidth = calculateTimeWidth()
        // This uses the same width rule as other users' comments, but there is no report button to
        // include.
        val maxContentWidth = arrayOf(textWidth, quoteWidth + quoteMargin, reactionWidth, nameWidth, timeWidth)
                .maxOrNull() ?: getCommentMaxWidth()

        textView.layoutParams.width = maxContentWidth
        textView.invalidate()
        quoteView.setWidth(maxContentWidth - quoteMargin)
    }

    companion object {

        /**
         * The menu anchors to the failure marker and returns true for every item, so each click
         * counts as handled; with no listener set, a choice does nothing.
         */
        @JvmStatic
        fun showErrorMenu(view: OwnCommentView) {
            with (view) {
                PopupMenu(context, errorView).apply {
                    inflate(R.menu.menu_comment_error)
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.action_delete -> commentFailedActionsListener?.onDeleteFailedCommentClick(topicComment)
                            R.id.action_retry -> commentFailedActionsListener?.onRetryFailedCommentClick(topicComment)
                        }
                        true
                    }
                    show()
                }
            }
        }
    }
}
