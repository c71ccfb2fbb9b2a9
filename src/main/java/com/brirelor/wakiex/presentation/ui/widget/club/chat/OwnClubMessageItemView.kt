/*
 * Renders the current user's own club chat message and flags failed ones with an error icon that
 * opens a delete/retry menu. bindMessage lets the base view bind first, then sets the icon's
 * visibility and click handling. changeSize widens the bubble to its widest measured part and fits
 * the quote inside it.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.presentation.foundation.TextOn
import kotterknife.bindView

class OwnClubMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseExpanedClubMessageItemView(context, attrs, defStyleAttr) {

    private val errorView: View by bindView(R.id.sending_failed)

    override fun getReactionLayoutResId() = R.layout.message_like_reaction_own
    /**
     * The popup anchors to the end side, which is START in a right-to-left layout.
     */
    override fun getPopupHorizontalGravity() = if (isRtl) Gravity.START else Gravity.END
    override fun getNameTextOn(): TextOn = TextOn.PRIMARY

    override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)

        // An invalid message shows the error icon only once it is no longer sending; INVISIBLE
        // rather than GONE keeps the icon's space in the layout.
        if (!message.isValid()) {
            errorView.visibility = if (message.isSending) View.INVISIBLE else View.VISIBLE
            errorView.setOnClickListener { showErrorMenu() }
        } else {
            errorView.visibility = View.INVISIBLE
            // Clearing the listener stops a view rebound to a valid message from still opening the
            // error menu.
            errorView.setOnClickListener(null)
        }
    }

    override fun changeSize() {
        val textWidth = calculateTextWidth()
        val quoteWidth = calculateQuoteWidth()
        val reactionsWidth = calculateReactionsWidth()
        val nameWidth = calculateNameWidth()
        val timeWidth = calculateTimeWidth()

        // The bubble is as wide as its widest part, or the maximum width if none can be measured.
        val maxWidth = arrayOf(textWidth, quoteWidth + quoteMargin, reactionsWidth, nameWidth, timeWidth).maxOrNull() ?: getMessageMaxWidth()

        textView.layoutParams.width = maxWidth
        textView.invalidate()

        // The quote gets the bubble width minus its margin; e.g. text 200, quote 150, margin 16
        // gives a bubble of 200 and a quote of 184.
        quoteView.setWidth(maxWidth - quoteMargin)
    }

    private fun showErrorMenu() {
        val menuHelper = PopupMenu(context, errorView)
        menuHelper.inflate(R.menu.menu_comment_error)
        menuHelper.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete -> clubMessageFailedActionsListener?.onDeleteFailedClubMessageClick(message)
                R.id.action_retry -> clubMessageFailedActionsListener?.onRetryFailedClubMessageClick(message)
            }
            // Returning true marks every click as handled, including ids outside the two actions.
            true
        }
        menuHelper.show()
    }
}
