/*
 * Renders a comment written by someone else. After the shared binding, it tints the bubble by
 * moderation state, sets the report button to one of four modes, and sizes the text and quote to
 * the widest visible part. The moderation fields on the bound comment choose both the tint and the
 * report mode. The report button's width joins the sizing only while the button is shown.
 * super.bind runs before topicComment is read or any view is measured.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicComment

import com.brirelor.wakiex.presentation.foundation.TextOn
import kotterknife.bindView

class OtherCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseExpandedCommentView(context, attrs, defStyleAttr) {

    override val nameTextOn: TextOn = TextOn.SURFACE
    override val reactionLayoutResId = R.layout.message_like_reaction_other
    /**
     * The popup hugs the start edge in left-to-right layouts and the end edge in right-to-left
     * ones, the mirror of own comments.
     */
    override val popupHorizontalGravity: Int =
            if (isRtl) Gravity.END
            else Gravity.START

    private val reportButton: View by bindView(R.id.reportButton)
    private val reportTitleView: TextView by bindView(R.id.reportTitle)
    private val reportDividerView: View by bindView(R.id.reportDivider)
    private val reportCountView: TextView by bindView(R.id.reportCount)

    override fun bind(comment: TopicComment) {
        super.bind(comment)

        val complaintMark = topicComment.complaint

        // Padding is read before the tint change and written back after it, so the bubble keeps
        // the same insets whatever the tint update does.
        val paddingLeft = bubble.paddingLeft
        val paddingTop = bubble.paddingTop
        val paddingRight = bubble.paddingRight
        val paddingBottom = bubble.paddingBottom
        // A comment awaiting a moderator reaction gets the reported background; a null moderation
        // counts as not awaiting one.
        bubble.backgroundTintList = ResourcesCompat.getColorStateList(
                resources,
                if (topicComment.moderation?.isNeedReaction ?: false) R.color.bgContentReported else R.color.bgMessageOther,
                null)!!
        bubble.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)


        // Branches are tried in order and the first match wins, so a comment awaiting reaction
        // shows its complaint count even if it also has a complaint mark. Example: complaintCount
        // 3 puts the plural label for 3 in the title, hides the counter and divider, and leaves
        // the button inert.
        when {
            topicComment.moderation?.isNeedReaction ?: false -> {
                reportButton.visibility = View.VISIBLE
                val complaintCount = topicComment.moderation!!.complaintCount
                reportTitleView.text = resources.getQuantityString(R.plurals.topic_comment_report_count, complaintCount, complaintCount)
                reportTitleView.isActivated = true

                reportDividerView.visibility = View.GONE
                reportCountView.visibility = View.GONE
                reportButton.setOnClickListener(null)
                reportButton.isClickable = false
            }
            // Elvis binds tighter than &&, so this needs isReacted true and a non-null last
            // reaction text, shown non-activated and not clickable.
            topicComment.moderation?.isReacted ?: false && topicComment.moderation?.lastReactionText != null -> {
                reportButton.visibility = View.VISIBLE
                reportTitleView.text = topicComment.moderation?.lastReactionText
                reportTitleView.isActivated = false

                reportDividerView.visibility = View.GONE
                reportCountView.visibility = View.GONE
                reportButton.setOnClickListener(null)
                reportButton.isClickable = false
            }
            // Only a positive complaint count on a comment not deleted by a moderator makes the
            // button clickable; a click passes the comment and null to the optional listener.
            complaintMark != null && complaintMark.count > 0 && !complaintMark.isDeletedByModer -> {
                reportButton.visibility = View.VISIBLE
                reportTitleView.text = resources.getString(R.string.topic_comment_report_button_title)
                reportTitleView.isActivated = comment.complaint!!.isSet

                reportDividerView.visibility = View.VISIBLE
                reportCountView.visibility = View.VISIBLE
                reportCountView.text =
                        resources.getQuantityString(R.plurals.topic_comment_report_count, complaintMark.count, complaintMark.count)

                reportButton.setOnClickListener { othersCommentActionsListener?.onReportToCommentClick(topicComment, null) }
            }
            else -> {
                // GONE also makes the report width count as zero below.
                reportButton.visibility = View.GONE
            }
        }

        resetViewsWidth()
        val textWidth = calculateTextWidth()
        val quoteWidth = calculateQuoteWidth()
        // The button is measured without a width limit, so its width is capped at
        // commentMaxWidth to keep a long report label inside the bubble.
        val reportWidth = if (reportButton.visibility != View.GONE) minOf(calculateViewWidth(reportButton, Int.MAX_VALUE, Int.MAX_VALUE), getCommentMaxWidth()) else 0
        val reactionWidth = calculateReactionsWidth()
        val nameWidth = calculateNameWidth()
        val timeWidth = calculateTimeWidth()
        // The widest part sets the content width, with the quote's margin added to the quote.
        // Example: text 200, quote 150 with margin 16, report 240 gives 240, and the quote then
        // gets 224.
        val maxContentWidth = arrayOf(textWidth, quoteWidth + quoteMargin, reactionWidth, reportWidth, nameWidth, timeWidth)
                .maxOrNull() ?: getCommentMaxWidth()

        textView.layoutParams.width = maxContentWidth
        textView.invalidate()
        quoteView.setWidth(maxContentWidth - quoteMargin)
    }
}
