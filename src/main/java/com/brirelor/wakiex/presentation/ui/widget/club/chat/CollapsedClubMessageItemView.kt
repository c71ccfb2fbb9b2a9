/*
 * Shows a chat message in collapsed form, using the complaint text instead of the message body,
 * with a half-transparent background and swiping locked. Messages by other users get a tint that
 * shows whether moderation still needs a reaction.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import androidx.core.content.res.ResourcesCompat

class CollapsedClubMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTextClubMessageItemView(context, attrs, defStyleAttr) {

    override val bubbleView: View
        get() = textView

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        // An alpha of 128 out of 255 draws the background at about half opacity.
        textView.background.alpha = 128
        swipeLayoutView.setLockDrag(true)
    }

    override fun bindMessage(message: ClubChatMessage) {
        super.bindMessage(message)
        // A complaint is required here, and a null complaint throws at this line.
        textView.text = message.complaint!!.text

        // Only messages from other users are tinted. The viewer's own messages keep the background
        // they inherit.
        if (ownProfile.id != message.author.id) {
            textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    textView.paddingBottom
            )

            textView.backgroundTintList =
                    ResourcesCompat.getColorStateList(
                            resources,
                            if (message.moderation?.isNeedReaction == true) {
                                R.color.bgContentReported
                            } else {
                                R.color.bgMessageOther
                            },
                            null
                    )!!
        }
    }
}
