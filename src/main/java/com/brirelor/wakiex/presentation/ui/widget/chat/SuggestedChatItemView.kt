/*
 * Renders one suggested chat: the author's avatar with badges through AvatarUtils, the formatted
 * name, and one status badge. bind chooses the badge by priority: new chat, then author online,
 * then last-seen time, otherwise no badge. Each visible branch sets drawable, tint, text color and
 * text, so a recycled row keeps no earlier styling. The last-seen badge counts minutes below one
 * hour and whole hours from then on.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet

class SuggestedChatItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val badgeView: View by bindView(R.id.badge)
    private val badgeTextView: TextView by bindView(R.id.badgeText)
    private val nameView: TextView by bindView(R.id.name)

    fun bind(suggestedChat: SuggestedChat) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(
                avatarView, primaryBadgeView, secondaryBadgeView,
                suggestedChat.author, false, 0
        )
        nameView.text = suggestedChat.author.getFormattedName(context)

        // A new chat shows the "new" badge even when its author is online.
        if (suggestedChat.isNew) {
            badgeView.visibility = View.VISIBLE
            // Clears the clock icon that the last-seen branch may have set on an earlier bind of
            // this view.
            badgeTextView.setCompoundDrawableSet(0)
            badgeTextView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.one_more_red, null)
            badgeTextView.setTextColor(resources.getColor(R.color.white, null))
            badgeTextView.setText(R.string.suggested_chats_badge_new)
        } else if (suggestedChat.author.isOnline) {
            badgeView.visibility = View.VISIBLE
            badgeTextView.setCompoundDrawableSet(0)
            badgeTextView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.green, null)
            badgeTextView.setTextColor(resources.getColor(R.color.white, null))
            badgeTextView.setText(R.string.suggested_chats_badge_online)
        } else if (suggestedChat.author.lastSeen != null) {
            badgeView.visibility = View.VISIBLE
            badgeTextView.setCompoundDrawableSet(R.drawable.ic_clock_filled_8)
            badgeTextView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.bgIcebreaker, null)
            badgeTextView.setTextColor(resources.getColor(R.color.green, null))

            // Whole minutes since last seen, counting the current minute
            val minutesAgo = ((System.currentTimeMillis() - suggestedChat.author.lastSeen!!.toMillis(false)) / 1000 / 60 + 1).toInt()
            // Example: seen 30 s ago gives 0 + 1 = 1 minute; seen 3,570,000 ms (59.5 min) ago
            // gives 59 + 1 = 60, which goes to the hours branch. The !! relies on the null check
            // just above.
            if (minutesAgo < 60) {
                badgeTextView.text = resources.getQuantityString(R.plurals.suggested_chats_badge_last_seen_mins, minutesAgo, minutesAgo)
            } else {
                // Integer division truncates: 60 to 119 minutes show 1 hour, 150 minutes show 2.
                val hoursAgo = minutesAgo / 60
                badgeTextView.text = resources.getQuantityString(R.plurals.suggested_chats_badge_last_seen_hours, hoursAgo, hoursAgo)
            }
        } else {
            // No badge for a chat that is not new, whose author is offline and has no last-seen
            // time.
            badgeView.visibility = View.GONE
        }
    }
}
