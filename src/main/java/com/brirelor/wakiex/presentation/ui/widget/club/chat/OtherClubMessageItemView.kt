/*
 * Binds a chat message written by another user. After the base bind it tints the bubble, puts the
 * report button into one of four states and then sizes the bubble to its widest part. The report
 * button's visibility feeds into changeSize, so sizing runs last in bindMessage. The overrides are
 * final, which fixes the reaction layout, the popup gravity and the name colouring for all
 * subclasses.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import androidx.core.content.res.ResourcesCompat
import com.brirelor.wakiex.presentation.foundation.TextOn
import kotterknife.bindView

open class OtherClubMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): BaseExpanedClubMessageItemView(context, attrs, defStyleAttr) {

    final override fun getReactionLayoutResId(): Int = R.layout.message_like_reaction_other

    /**
     * isRtl is read once per view. Later changes to the layout direction do not update it.
     */
    final override fun getPopupHorizontalGravity(): Int =
            if (isRtl) Gravity.END else Gravity.START

    final override fun getNameTextOn(): TextOn = TextOn.SURFACE

    private val reportButton by bindView<View>(R.id.reportButton)
    private val reportTitleView by bindView<TextView>(R.id.reportTitle)
    private val reportDividerView by bindView<View>(R.id.reportDivider)
    private val reportCountView by bindView<TextView>(R.id.reportCount)

    final override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)
        val mark = message.complaint
        // The padding is read before the tint change and set again after it, so the bubble keeps
        // the padding it had on entry.
        val bubblePaddingStart = bubbleView.paddingLeft
        val bubblePaddingTop = bubbleView.paddingTop
        val bubblePaddingEnd = bubbleView.paddingRight
        val bubblePaddingBottom = bubbleView.paddingBottom

        bubbleView.backgroundTintList =
                ResourcesCompat.getColorStateList(
                        resources,
                        if (message.moderation?.isNeedReaction == true) {
                            R.color.bgContentReported
                        } else {
                            R.color.bgMessageOther
                        },
                        null
                )!!

        bubbleView.setPadding(
                bubblePaddingStart,
                bubblePaddingTop,
                bubblePaddingEnd,
                bubblePaddingBottom
        )

        // The branches are checked in order. A pending moderation reaction wins over a recorded
        // reaction text, which wins over user complaints, and with none of these the button is
        // hidden.
        if (message.moderation?.isNeedReaction == true) {
            reportButton.visibility = View.VISIBLE
            // moderation is not null here, because the branch condition compared it with true.
            val count = message.moderation!!.complaintCount
            reportTitleView.text = resources.getQuantityString(
                    R.plurals.topic_comment_report_count, count, count
            )
            reportTitleView.isActivated = true
            reportDividerView.visibility = View.GONE
            reportCountView.visibility = View.GONE
            // In the two moderation states the button only shows status. Its listener is cleared
            // so that a click handler from an earlier bind cannot fire.
            reportButton.setOnClickListener(null)
            reportButton.setClickable(false)
        } else if (message.moderation?.isReacted == true &&
                message.moderation?.lastReactionText != null) {
            reportButton.visibility = View.VISIBLE
            reportTitleView.text = message.moderation?.lastReactionText
            reportTitleView.isActivated = false
            reportDividerView.visibility = View.GONE
            reportCountView.visibility = View.GONE
            reportButton.setOnClickListener(null)
            reportButton.setClickable(false)
        } else if (mark != null &&
                mark.count > 0 &&
                !mark.isDeletedByModer) {
            // This branch is reached only when at least one complaint exists and a moderator has
            // not deleted the message.
            reportButton.visibility = View.VISIBLE
            reportTitleView.text = resources.getString(R.string.topic_comment_report_button_title)
            // Activated when the viewer's own complaint flag is set.
            reportTitleView.isActivated = message.complaint!!.isSet
            reportDividerView.visibility = View.VISIBLE

            reportCountView.visibility = View.VISIBLE
            reportCountView.text = resources.getQuantityString(
                    R.plurals.topic_comment_report_count, mark.count, mark.count
            )

            // Forwards the click to otherClubMessageActionsListener with null as the second
            // argument. Nothing happens while no listener is set.
            reportButton.setOnClickListener { otherClubMessageActionsListener?.onReportToMessageClick(message, null) }
        } else {
            reportButton.visibility = View.GONE
        }

        // Must run after the report button visibility is decided, because changeSize
        // measures the button.
        resetViewsWidth()
        changeSize()
    }

    final override fun changeSize() {
        // Each part is measured separately, and the bubble takes the width of the widest one.
        val textWidth = calculateTextWidth()

        // A quote is measured against the max width minus quoteMargin. Without a quote only
        // quoteMargin remains.
        val quoteWidth = calculateQuoteWidth()
        val quoteTotalWidth = quoteWidth + quoteMargin

        val reactionWidth = calculateReactionsWidth()
        val nameWidth = calculateNameWidth()
        val timeWidth = calculateTimeWidth()
        // A hidden report button adds no width. A shown one is measured with Int.MAX_VALUE as both
        // limits.
        val reportButtonWidth = if (reportButton.visibility == View.GONE) {
            0
        } else {
            calculateViewWidth(reportButton, Int.MAX_VALUE, Int.MAX_VALUE)
        }
        // For example, text 200, a quote of 150 plus a margin of 16, reactions 120, name 180, time
        // 60 and no report button give 200.
        val additionalInfoWidth =
                arrayOf(textWidth, quoteTotalWidth, reactionWidth, nameWidth, timeWidth, reportButtonWidth).maxOrNull() ?: getMessageMaxWidth()

        textView.layoutParams.width = additionalInfoWidth
        textView.invalidate()
        // The quote view gets the same width minus quoteMargin, which is 184 in the example above.
        quoteView.setWidth(additionalInfoWidth - quoteMargin)
    }
}
