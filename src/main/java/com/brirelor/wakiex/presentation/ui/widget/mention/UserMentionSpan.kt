/*
 * Clickable span over a mention's shown name: a tap opens that user's profile by id, and it draws
 * in the link color without underline.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity

class UserMentionSpan(
        val mentionLink: UserMentionLink,
        private val isFakeBold: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        UserProfileActivity.start(widget.context, mentionLink.id)
    }

    /**
     * Is this span valid for specified text
     */
    fun isValid(text: String): Boolean {
        // Edits inside the span can change its text; this compares the stored name exactly,
        // including case.
        return mentionLink.name == text
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isFakeBoldText = isFakeBold
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
