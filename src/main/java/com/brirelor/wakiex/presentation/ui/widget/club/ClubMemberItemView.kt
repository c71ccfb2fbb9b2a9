/*
 * Renders one club member row and turns taps into callbacks on ClubMemberActionsListener. The host
 * sets ownUserClub, which is the viewer's own membership, and the listener, then calls bind. bind
 * stores the member and fills the avatar, the name, the role with its join date, and an optional
 * accepted-by or invited-by line. A row tap reads both the stored member and ownUserClub: an admin
 * viewer gets a popup of member actions, and any other viewer gets a plain user callback. bind
 * must run before any row tap, and ownUserClub should be set before bind because it decides
 * whether the extra line shows.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

/**
 * Widget for a list item that shows the member info in Club.
 */
class ClubMemberItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var clubMemberActionsListener: ClubMemberActionsListener? = null
    /**
     * Set only by bind, so a row tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clubUserMember: ClubUserMember
    /**
     * A null or non-admin value means the popup is skipped and the accepter line stays hidden.
     */
    var ownUserClub: UserClub? = null

    /**
     * Child views are looked up by id lazily on first access, so they only work after inflation.
     */
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val membershipInfoView: TextView by bindView(R.id.membership_info)
    private val additionalInfoView: TextView by bindView(R.id.additional_info)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        setOnClickListener { handleItemClick() }
        avatarView.setOnClickListener { handleAvatarClick() }
    }

    fun bind(clubUserMember: ClubUserMember) {
        this.clubUserMember = clubUserMember

        AvatarUtils.bindUserAvatarWithOptionalFlag(
            avatarView,
            primaryBadgeView,
            secondaryBadgeView,
            clubUserMember.user, false, 0
        )

        nameView.text = UserNameFormatter.formatName(clubUserMember.user, context)

        // Owner is checked before admin, so a membership for which both isOwner and isAdmin are
        // true is labelled owner.
        val clubRoleStringId = when {
            clubUserMember.userClub?.isOwner() == true -> R.string.club_members_owner
            clubUserMember.userClub?.isAdmin() == true -> R.string.club_members_admin
            else -> R.string.club_members_member
        }
        val role = context.getString(clubRoleStringId)

        // A null gender picks the neutral joined string, MALE picks the male one, and any other
        // gender value picks the female one.
        val joinedTimeStringId = when (clubUserMember.user.gender) {
            null -> R.string.club_members_joined_no_gender
            Gender.MALE -> R.string.club_members_joined_male
            else -> R.string.club_members_joined_female
        }
        // userClub is forced non-null here, so bind requires every member to carry a userClub,
        // even though the role checks above accept null.
        val joined = DateUtils.formatFavUserDate(context, clubUserMember.userClub!!.joined, joinedTimeStringId)
        membershipInfoView.text = "$role, $joined"

        val accepter = clubUserMember.accepter
        // The line shows only when the member has an accepter and the viewer is an admin;
        // otherwise it is set to GONE and takes no space.
        if (accepter != null && ownUserClub?.isAdmin() == true) {
            additionalInfoView.visibility = View.VISIBLE

            // If the accepter is also the inviter, the line uses invited-by wording; differing ids
            // give accepted-by wording, and each wording is ranked owner, then admin, then plain.
            if (accepter.id == clubUserMember.inviter?.id) {
                val invitedByStringId = when {
                    accepter.isOwner() -> R.string.club_member_invited_by_owner
                    accepter.isAdmin() -> R.string.club_member_invited_by_admin
                    else -> R.string.club_member_invited_by
                }
                additionalInfoView.text = context.getString(invitedByStringId, accepter.name)
            } else {
                val acceptedByStringId = when {
                    accepter.isOwner() -> R.string.club_member_accepted_by_owner
                    accepter.isAdmin() -> R.string.club_member_accepted_by_admin
                    else -> R.string.club_member_accepted_by
                }
                additionalInfoView.text = context.getString(acceptedByStringId, accepter.name)
            }
        } else {
            additionalInfoView.visibility = View.GONE
        }
    }

    private fun handleItemClick() {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val ownUserClub = ownUserClub
        if (ownUserClub != null && ownUserClub.isAdmin()) {
            val popup = PopupMenu(context, avatarView)
            popup.inflate(R.menu.menu_club_member_item)

            val menu = popup.menu
            val isOwnMember = clubUserMember.userClub?.id == ownUserClub.id
            val isMemberAdmin = clubUserMember.userClub?.isAdmin() == true
            val isOwnClubOwner = ownUserClub.isOwner()

            // Worked cases: an owner viewing another admin sees transfer leadership, revoke admin
            // and delete; a non-owner admin viewing another admin sees only the not-allowed item;
            // an admin viewing a regular member sees delete, plus grant admin if that admin is the
            // owner.
            menu.findItem(R.id.action_grant_remove_not_allowed).isVisible =
                !isOwnMember && isMemberAdmin && !isOwnClubOwner
            menu.findItem(R.id.action_transfer_leadership).isVisible =
                !isOwnMember && isMemberAdmin && isOwnClubOwner
            menu.findItem(R.id.action_grant_admin).isVisible =
                !isOwnMember && !isMemberAdmin && isOwnClubOwner
            // On their own row, a non-owner admin can revoke their own admin role, while an owner
            // sees no revoke item.
            menu.findItem(R.id.action_revoke_admin).isVisible =
                isMemberAdmin && (
                        !isOwnMember && isOwnClubOwner ||
                                isOwnMember && ownUserClub.isAdmin() && !isOwnClubOwner
                        )
            menu.findItem(R.id.action_delete).isVisible =
                !isOwnMember && !(isMemberAdmin && !isOwnClubOwner)
            menu.findItem(R.id.action_revoke_admin).setTitle(
                if (clubUserMember.userClub?.id == ownUserClub.id) R.string.menu_club_member_revoke_admin_own
                else R.string.menu_club_member_revoke_admin
            )

            // Every item reports the click as handled; an id with no branch, such as the
            // not-allowed item, triggers no callback.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_delete -> clubMemberActionsListener?.onRemoveUserClick(clubUserMember)
                    R.id.action_grant_admin -> clubMemberActionsListener?.onGrantAdminClicked(clubUserMember)
                    R.id.action_revoke_admin -> clubMemberActionsListener?.onRevokeAdminClicked(clubUserMember)
                    R.id.action_transfer_leadership -> clubMemberActionsListener?.onTransferLeadershipClick(clubUserMember)
                }
                true
            }
            popup.show()
        } else {
            // Non-admin viewers, and rows where ownUserClub is unset, fall through to opening the
            // member's user.
            clubMemberActionsListener?.onUserClick(clubUserMember.user)
        }
    }

    private fun handleAvatarClick() {
        // Depends on the avatar view's tag holding a User at tap time; the stored member is not
        // read.
        clubMemberActionsListener?.onUserClick(avatarView.tag as User)
    }

    /**
     * The row calls onUserClick for plain and avatar taps, and it calls the remove, grant, revoke
     * and transfer callbacks from the popup.
     */
    interface ClubMemberActionsListener {
        fun onUserClick(user: User)
        fun onRemoveUserClick(member: ClubUserMember)
        fun onTransferLeadershipClick(member: ClubUserMember)
        fun onOpenProfileClicked(member: ClubUserMember)
        fun onInviteClick()
        fun onGrantAdminClicked(member: ClubUserMember)
        fun onRevokeAdminClicked(member: ClubUserMember)
    }
}
