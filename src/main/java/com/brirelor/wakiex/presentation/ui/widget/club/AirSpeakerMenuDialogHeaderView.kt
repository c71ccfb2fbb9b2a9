/*
 * A header for the speaker menu dialog shows a user's avatar with badges, their formatted name
 * and, for anyone above a plain member, a role label colored by colorByRole. bind is its only
 * entry point and can be called again to rebind.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.air.UserAirRole
import unnamed.AvatarUtils
import unnamed.SpanUtils.colorByRole
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

class AirSpeakerMenuDialogHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val infoView: TextView by bindView(R.id.info)

    public fun bind(air: UserAir) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, air.user, false, 0)
        nameView.text = air.user.getFormattedName(context)

        // A MEMBER who is not a moderator gets no label. A MEMBER who is a moderator falls through
        // to the mod label.
        if (air.role == UserAirRole.MEMBER && !air.isModerator()) {
            infoView.isGone = true
        } else {
            // The first matching branch wins, so leader and admin take precedence over moderator.
            val roleTextRes = when {
                air.role == UserAirRole.LEADER -> R.string.air_role_leader
                air.role == UserAirRole.ADMIN -> R.string.air_role_admin
                air.isModerator() -> R.string.air_role_mod
                else -> R.string.air_role_guest_speaker
            }
            val roleText = resources.getString(roleTextRes)
            infoView.text = colorByRole(context, roleText, air.role, air.isModerator())
            infoView.isVisible = true
        }
    }
}
