package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import unnamed.FullScreenMenuHelper
import com.brirelor.wakiex.presentation.foundation.TextOn as ThemeColorRole
import kotterknife.bindView

class OwnClubMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClubChatMessageView(context, attrs, defStyleAttr) {

    private val errorView: View by bindView(R.id.sending_failed)

    override val reactionLayoutResId = R.layout.message_like_reaction_own
    override val popupHorizontalGravity = if (isFullScreen.value) Gravity.START else Gravity.END
    override val nameTextOn: ThemeColorRole = ThemeColorRole.PRIMARY

    override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)

        if (!message.isValid()) {
            // A failed message that is being resent hides the error icon; INVISIBLE rather than
            // GONE keeps its space so the bubble does not shift.
            errorView.visibility = if (message.isSending) View.INVISIBLE else View.VISIBLE
            errorView.setOnClickListener { showErrorMenu() }
        } else {
            errorView.visibility = View.INVISIBLE
            // Cleared so a view rebound to a valid message no longer opens the error menu.
            errorView.setOnClickListener(null)
        }
    }

    override fun updateAdditionalInfo() {
        val textWidth = textView.measureViewWidth(messageMaxWidth)
        val quoteWidth = if (message.quote == null) 0 else quoteView.measureViewWidth(messageMaxWidth - quotePadding)
        val reactionsWidth = measureReactionContainerWidth()
        val nameWidth = measureNameWidth()
        val timeWidth = measureMessageTimeWidth()

        // The bubble is as wide as its widest part, or the maximum width if none can be measured.
        val maxWidth = arrayOf(textWidth, quoteWidth + quoteMargin, reactionsWidth, nameWidth, timeWidth).maxOrNull() ?: messageMaxWidth

        textView.layoutParams.width = maxWidth
        textView.invalidate()

        // The quote sits inside the margin, so quote plus margin equals the bubble width: maxWidth
        // 300 with quoteMargin 16 gives a 284-wide quote.
        quoteView.setWidth(maxWidth - quoteMargin)
    }

    private fun showErrorMenu() {
        val menuHelper = FullScreenMenuHelper(context, errorView)
        menuHelper.withMenuResId(R.menu.menu_comment_error)
        menuHelper.withOnMenuItemClickListener(this)
        menuHelper.show()
    }
}
