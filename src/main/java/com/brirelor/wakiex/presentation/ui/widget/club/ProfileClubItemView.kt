/*
 * Fills a profile's club row from a ProfileClubItem with the club avatar, the title, a members
 * line built from plural resources and a role label taken from the viewer's membership in that
 * club. The bound views are looked up by id on first use, so bind must only run after the layout's
 * children exist.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import kotterknife.bindView

class ProfileClubItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val nameView by bindView<TextView>(R.id.name)
    private val membersView by bindView<TextView>(R.id.members)
    private val statusView by bindView<TextView>(R.id.status)

    fun bind(item: ProfileClubItem) {
        AvatarUtils.setClubAvatarSmall(avatarView, item)
        nameView.text = item.title

        // Builds, for example, the plural forms of "12 members, 3 favers" when members is 12 and
        // faves is 3. When faves is 0 or below, only the member part is shown.
        val membersText = StringBuilder().apply {
            append(context.resources.getQuantityString(R.plurals.club_list_members_count,
                    item.stats.members, item.stats.members))
            if (item.stats.faves > 0) {
                append(", ")
                append(context.resources.getQuantityString(R.plurals.club_list_favers_count,
                        item.stats.faves, item.stats.faves))
            }
        }.toString()
        membersView.text = membersText

        // The checks run in order, so the highest role wins: an owner who is also an admin shows
        // the owner label. A null userClub gives null.
        val statusString: Int? = when {
            item.userClub?.isOwner() == true -> R.string.club_members_owner
            item.userClub?.isAdmin() == true -> R.string.club_members_admin
            item.userClub?.isFaver() == true -> R.string.club_members_faver
            item.userClub?.isMember() == true -> R.string.club_members_member
            else -> null
        }

        if (statusString == null) {
            // GONE rather than INVISIBLE, so rows without a role do not keep empty space for the
            // label.
            statusView.visibility = View.GONE
        } else {
            statusView.visibility = View.VISIBLE
            statusView.setText(statusString)
        }
    }
}
