/*
 * Binds one row of a club invite picker: a user's avatar, name and status line, plus a checkable
 * container. The container's enabled and checked state comes from club membership, invite status
 * and the own user's rights. bind must run before any tap, because both click handlers read the
 * lateinit clubUserInvite. Tapping the container flips its checked state and reports the invite id
 * with the new state to clubInviteActionsListener. Tapping the avatar reports the user stored in
 * the avatar's tag.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.ClubUserInviteStatus
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import unnamed.AvatarUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

class ClubInviteItemView : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    private val containerView: CheckableRelativeLayout by bindView(R.id.checkable_container)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val infoView: TextView by bindView(R.id.info)

    lateinit var clubUserInvite: ClubUserInvite
    var clubInviteActionsListener: ClubInviteActionsListener? = null
    /**
     * Read only for canSuperinvite, which lets a membership request be selected; it must be set
     * before bind to take effect.
     */
    var ownUserClub: UserClub? = null

    fun bind(clubUserInvite: ClubUserInvite, checked: Boolean) {
        this.clubUserInvite = clubUserInvite

        AvatarUtils.bindUserAvatarWithOptionalFlag(
                avatarView,
                primaryBadgeView,
                secondaryBadgeView,
                clubUserInvite.user, false, 0
        )

        nameView.text = UserNameFormatter.formatName(clubUserInvite.user, context)

        when {
            // User is already a member of this club
            clubUserInvite.userClub?.isMember() == true -> {
                // Members get a checked, disabled row; the label takes the highest role, checking
                // owner before admin before member.
                containerView.isEnabled = false
                containerView.isChecked = true
                when {
                    clubUserInvite.userClub?.isOwner() == true -> infoView.setText(R.string.club_members_owner)
                    clubUserInvite.userClub?.isAdmin() == true -> infoView.setText(R.string.club_members_admin)
                    clubUserInvite.userClub?.isMember() == true -> infoView.setText(R.string.club_members_member)
                    clubUserInvite.userClub?.isSuperinvited() == true -> infoView.setText(R.string.menu_club_invite_status_invited)
                }
            }

            // User is not a member of this club
            else -> {
                // Enabled unless the own user already sent the invite or the user requested
                // membership, but a membership request stays selectable when the own user can
                // superinvite. For example, YOU_SENT with no request disables the row, while
                // MEMBER_REQUESTED with canSuperinvite true enables it.
                containerView.isEnabled = (clubUserInvite.status != ClubUserInviteStatus.YOU_SENT &&
                        clubUserInvite.userClub?.status != UserClubStatus.MEMBER_REQUESTED) ||
                        ownUserClub?.ability?.canSuperinvite == true &&
                        clubUserInvite.userClub?.status == UserClubStatus.MEMBER_REQUESTED
                // Disabled rows always show as checked, and enabled rows follow the caller's
                // selection.
                containerView.isChecked = !containerView.isEnabled || checked
                // A membership request takes priority over the invite status in the info line.
                if (clubUserInvite.userClub?.status == UserClubStatus.MEMBER_REQUESTED) {
                    infoView.setText(R.string.user_requested_membership)
                } else {
                    when (clubUserInvite.status) {
                        ClubUserInviteStatus.YOU_SENT -> infoView.setText(R.string.user_invited_by_you)
                        ClubUserInviteStatus.OTHER_SENT -> infoView.setText(R.string.user_invited_by_other)
                        // NONE falls back to the user's general detail text.
                        ClubUserInviteStatus.NONE -> infoView.setText(UserUtils.getUserDetailString(context, clubUserInvite.user))
                    }
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
        containerView.setOnClickListener { toggleSelection() }
        avatarView.setOnClickListener { handleAvatarClick() }
    }

    private fun toggleSelection() {
        // Android does not deliver clicks to a disabled view, so rows disabled in bind never reach
        // this toggle.
        val checked = containerView.isChecked
        containerView.isChecked = !checked

        // The presenter keeps the selected ids and shows the add action while any is selected.
        clubInviteActionsListener?.onCheckStateChanged(clubUserInvite.id, !checked)
    }

    private fun handleAvatarClick() {
        // The avatar's tag must hold the User, otherwise this cast throws. The presenter opens the
        // profile through the screen.
        clubInviteActionsListener?.onUserClick(avatarView.tag as User)
    }

    /**
     * Receives profile taps and selection changes; selection changes are keyed by the invite id,
     * not the user id.
     */
    interface ClubInviteActionsListener {
        fun onUserClick(user: User)
        fun onCheckStateChanged(id: String, checked: Boolean)
    }
}
