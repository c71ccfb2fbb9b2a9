/*
 * Renders one pending club membership request: the applicant's avatar, name, answer and send time,
 * plus who invited them when that is known. bind stores the request in potentialMember and fills
 * the views. Taps on decline, accept and the avatar are each handled by a
 * ClubMembershipRequestClickListener, built with this view and its own code (0, 1 or 2). A tap
 * before bind finds potentialMember still null.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import unnamed.ClubMembershipRequestClickListener
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.UserNameFormatter
import kotterknife.bindView
import com.brirelor.wakiex.domain.model.users.User

class ClubMembershipRequestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var clubMembershipRequestActionsListener: ClubMembershipRequestActionsListener? = null
    /**
     * Internal, so other code in the module can read it; each call to bind replaces it.
     */
    internal var potentialMember: ClubUserPotentialMember? = null

    private val nameView: TextView by bindView(R.id.name)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val answerView: TextView by bindView(R.id.answer)
    private val timeView: TextView by bindView(R.id.request_time)
    private val infoView: TextView by bindView(R.id.invitation_info)
    private val declineBtn: View by bindView(R.id.decline)
    private val acceptBtn: View by bindView(R.id.accept)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // Each button gets its own listener instance, told apart by the number passed along with
        // this view.
        declineBtn.setOnClickListener(ClubMembershipRequestClickListener(this, 0))
        acceptBtn.setOnClickListener(ClubMembershipRequestClickListener(this, 1))
        avatarView.setOnClickListener(ClubMembershipRequestClickListener(this, 2))
    }

    fun bind(potentialMember: ClubUserPotentialMember) {
        this.potentialMember = potentialMember

        val user = potentialMember.user

        nameView.text = UserNameFormatter.formatName(user, context)
        // Marks the name view as selected, which a TextView needs before marquee ellipsizing will
        // scroll.
        nameView.isSelected = true

        AvatarUtils.bindUserAvatarWithOptionalFlag(
            avatarView,
            primaryBadgeView,
            secondaryBadgeView,
            user, false, 0
        )

        answerView.text = potentialMember.answer

        // The send time is formatted with the request-sent string as the date template.
        timeView.text = DateUtils.formatFavUserDate(context, potentialMember.created, R.string.club_membership_request_sent)

        val inviter = potentialMember.inviter

        // With no inviter, the info line is hidden with GONE. Otherwise the wording ranks the
        // inviter as owner, admin or member, and falls back to visitor when none of those checks
        // is true.
        if (inviter == null) {
            infoView.visibility = View.GONE
        } else {
            infoView.visibility = View.VISIBLE

            val invitedByStringId = when {
                inviter.isOwner() -> R.string.club_membership_request_invited_by_owner
                inviter.isAdmin() -> R.string.club_membership_request_invited_by_admin
                inviter.isMember() -> R.string.club_membership_request_invited_by_member
                else -> R.string.club_membership_request_invited_by_visitor
            }

            infoView.text = context.getString(invitedByStringId, inviter.name)
        }
    }

    /**
     * Callbacks for declining or accepting this request and for tapping the applicant's user.
     */
    interface ClubMembershipRequestActionsListener {
        fun declineClicked(request: ClubUserPotentialMember)
        fun acceptClicked(request: ClubUserPotentialMember)
        fun userClicked(user: User)
    }
}
