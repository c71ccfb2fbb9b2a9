package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicComment

import unnamed.MenuClickDispatcher
import unnamed.ThemeColorRole
import kotterknife.bindView as view

class OwnCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CommentItemView(context, attrs, defStyleAttr) {

    override val nameTextOn: ThemeColorRole = ThemeColorRole.PRIMARY
    override val reactionLayoutResId = R.layout.message_like_reaction_own
    /**
     * START and END are swapped relative to OtherCommentView, so own-comment popups open on the
     * opposite side.
     */
    override val popupHorizontalGravity: Int =
            if (isRtlLayout()) Gravity.START
            else Gravity.END

    private val errorView: View by view(R.id.sending_failed)

    override fun bind(comment: TopicComment) {
        super.bind(comment)

        // Invalid comments show the error marker, hidden while still sending. INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (!comment.isValid()) {
            errorView.visibility = if (comment.isSending) View.INVISIBLE else View.VISIBLE
            errorView.setOnClickListener { showErrorMenu(this) }
        } else {
            errorView.visibility = View.INVISIBLE
            // The listener is cleared because views are rebound to other comments.
            errorView.setOnClickListener(null)
        }

        resetTextWidths()
        val textWidth = textView.measureWidth(commentMaxWidth)
        val quoteWidth = if (topicComment.quote != null) quoteView.measureWidth(commentMaxWidth - quoteInset) else 0
        val reactionWidth = measureReactionContainerWidth()
        val nameWidth = nameView.measureWidth(commentMaxWidth)
        val timeWidth = commentTimeView.measureWidth(commentMaxWidth)
        // This is the same width rule as OtherCommentView, without a report button term.
        val maxContentWidth = arrayOf(textWidth, quoteWidth + quoteMargin, reactionWidth, nameWidth, timeWidth)
                .maxOrNull() ?: commentMaxWidth

        textView.layoutParams.width = maxContentWidth
        textView.invalidate()
        quoteView.width = maxContentWidth - quoteMargin
    }

    companion object {

        private const val ON_ERROR_CLICK = 13
        private const val ON_ERROR_MENU_CLICK = 10

        @JvmStatic
        fun showErrorMenu(view: OwnCommentView) {
            with (view) {
                PopupMenu(context, errorView).apply {
                    inflate(R.menu.menu_comment_error)
                    // Inside apply, this is the PopupMenu, so this@with passes the comment view to
                    // the dispatcher.
                    setOnMenuItemClickListener(MenuClickDispatcher(ON_ERROR_MENU_CLICK, this@with))
                    show()
                }
            }
        }
    }
}
