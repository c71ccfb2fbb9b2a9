/*
 * Shows a suggested club as a card with its avatar, title, member and faver counts and the
 * viewer's role. While an air is running it also shows the participant count and a nimbus behind
 * the avatar. bindClubItemExtended fills these views from a ClubItemExtended. The nimbus scale
 * arrives separately from a NimbusAnimator through nimbusAnimatorListener, which caches the latest
 * scale and pushes it to the NimbusDrawable that onFinishInflate installed. The cached scale is
 * applied again on bind and on attach, so a rebound or reattached view shows the last scale
 * without waiting for the next animator value.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import kotterknife.bindView

class SuggestedClubItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val nimbusView: View by bindView(R.id.nimbus)
    private val participantsWrapperView: View by bindView(R.id.air_participants_wrapper)
    private val participantsView: TextView by bindView(R.id.air_participants)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameView: TextView by bindView(R.id.name)
    private val membersView: TextView by bindView(R.id.members)
    private val statusView: TextView by bindView(R.id.status)

    /**
     * The drawable gets half the small avatar dimension, so a 40 px avatar gives it 20 px.
     * fastLazy builds it on first use.
     */
    private val nimbusDrawable: NimbusDrawable by fastLazy {
        NimbusDrawable(
                resources.getDimensionPixelSize(R.dimen.size_avatar_small) / 2,
                resources.getColor(R.color.club_nimbus)
        )
    }

    private var club: ClubItem? = null

    /**
     * Holds the last scale received from the animator and stays at 0 until the first value
     * arrives.
     */
    private var currentNimbusAnimatedValue: Float = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor the nimbus background is not installed.
        if (isInEditMode) {
            return
        }

        nimbusView.background = nimbusDrawable
    }

    /**
     * Exposed so a NimbusAnimator can deliver values to this view. Each value overwrites the
     * cached scale and is applied at once.
     */
    val nimbusAnimatorListener = object : NimbusAnimator.Listener {
        override fun onNewValue(value: NimbusAnimator.Value) {
            currentNimbusAnimatedValue = value.scale
            applyNimbusValue()
        }
    }

    fun bindClubItemExtended(club: ClubItemExtended) {
        this.club = club

        AvatarUtils.setClubAvatarSmall(avatarView, club)

        nameView.text = club.title

        // getQuantityString takes the count twice, once to pick the plural form and once as the
        // format argument. With 12 members and 3 faves this gives the members text, a comma, then
        // the favers text. With 0 faves only the members part is shown.
        val membersText = StringBuilder(context.resources.getQuantityString(
                R.plurals.club_list_members_count, club.stats.members, club.stats.members
        ))
        if (club.stats.faves > 0) {
            membersText.append(", ")
            membersText.append(context.resources.getQuantityString(
                    R.plurals.club_list_favers_count, club.stats.faves, club.stats.faves
            ))
        }
        membersView.text = membersText.toString()

        // The checks run in order, so the highest role wins: a user who is both owner and admin is
        // shown as owner. A null userClub or no matching role hides the status view.
        val userStatusRes = when {
            club.userClub?.isOwner() == true -> R.string.club_list_user_status_owner
            club.userClub?.isAdmin() == true -> R.string.club_list_user_status_admin
            club.userClub?.isMember() == true -> R.string.club_list_user_status_member
            club.userClub?.isFaver() == true -> R.string.club_list_user_status_faver
            else -> null
        }

        if (userStatusRes != null) {
            statusView.visibility = View.VISIBLE
            statusView.setText(userStatusRes)
        } else {
            statusView.visibility = View.GONE
        }

        // The participant count and the nimbus are shown together only while an air is started.
        // The cached scale is applied right away so the nimbus matches the animator's latest
        // value.
        if (club.isAirStarted) {
            participantsWrapperView.visibility = View.VISIBLE
            participantsView.text = club.airParticipants.toString()

            nimbusView.visibility = View.VISIBLE
            applyNimbusValue()
        } else {
            participantsWrapperView.visibility = View.GONE
            nimbusView.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the cached scale once the view is attached again, for example after it scrolls
        // back into a list.
        applyNimbusValue()
    }

    private fun applyNimbusValue() {
        if (nimbusView.visibility != View.VISIBLE && !isAttachedToWindow) return

        nimbusDrawable.setNewAnimatedValue(currentNimbusAnimatedValue)
    }

}
