/*
 * Shows one speaker in an air with an avatar, a formatted name and a badge that appears while the
 * microphone is off. An animated nimbus runs behind the avatar while the speaker talks with the
 * mic on. bindUserAir stores the UserAir and updates these views. Tapping the avatar opens a popup
 * menu whose items depend on the viewer's role in ownUserClub and on whether the speaker is the
 * viewer. profile and userAir are lateinit, so both must be set before the avatar is tapped.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedNimbusDrawable
import kotterknife.bindView

class UserAirView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val micBadgeView: View by bindView(R.id.badge_mic)
    private val nameTextView: TextView by bindView(R.id.name)

    // Listener is not stored; the getter always returns null
    var userAirActionsListener: UserAirActionsListener?
        get() = null
        set(value) {}

    /**
     * This is the viewer's membership in the club. When it is null, the mute-request and delete
     * items stay hidden.
     */
    var ownUserClub: UserClub? = null

    private lateinit var userAir: UserAir
    private var nimbusDrawable: AnimatedNimbusDrawable? = null

    lateinit var profile: Profile

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        // The drawable gets half the air avatar size. It stays null in edit mode, and the safe
        // calls in bindUserAir allow for that.
        nimbusDrawable = AnimatedNimbusDrawable(
                resources.getDimensionPixelSize(R.dimen.air_user_avatar_size) / 2,
                resources.getColor(R.color.white)
        )

        avatarView.setOnClickListener { showPopupMenu() }
    }

    private val isOwnUser get() = userAir.user.id == profile.id

    fun bindUserAir(userAir: UserAir) {
        this.userAir = userAir
        AvatarUtils.setAvatarSmall(avatarView, userAir.user)
        nameTextView.text = userAir.user.getFormattedName(context)

        // The badge is shown when the mic is off and hidden when it is on.
        micBadgeView.visibility = if (userAir.isMicrophoneOn()) View.GONE else View.VISIBLE

        // The nimbus runs behind the avatar only while the mic is on and the user is talking.
        if (userAir.isMicrophoneOn() && userAir.isTalking()) {
            // The nimbus is attached and started only on the first talking bind. Repeated talking
            // updates leave the running animation alone.
            if (avatarView.background == null) {
                avatarView.background = nimbusDrawable
                nimbusDrawable?.start()
            }
        } else {
            // Any other state clears the background and stops the animation, so the next talking
            // bind starts it again from the beginning.
            avatarView.background = null
            nimbusDrawable?.stop()
        }
    }

    private fun showPopupMenu(): Boolean {
        val popupMenu = PopupMenu(context, avatarView)
        popupMenu.inflate(R.menu.menu_club_air_speaker_grid_item)

        popupMenu.menu.findItem(R.id.action_view_profile).isVisible = true
        // The mute request appears only if the viewer is a member, the speaker's mic is on and the
        // speaker is not the viewer.
        popupMenu.menu.findItem(R.id.action_mute_mic_request).isVisible =
                ownUserClub?.isMember() == true && userAir.isMicrophoneOn() && !isOwnUser
        // Delete appears only for an admin viewer looking at someone else.
        popupMenu.menu.findItem(R.id.action_delete)
                .isVisible = ownUserClub?.isAdmin() == true && !isOwnUser

        // Menu items have no handlers; every click is consumed
        popupMenu.setOnMenuItemClickListener { true }
        popupMenu.show()
        return true
    }

    interface UserAirActionsListener

}
