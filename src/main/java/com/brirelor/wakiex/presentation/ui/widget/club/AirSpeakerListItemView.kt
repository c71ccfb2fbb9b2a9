/*
 * A row in a list of air speakers shows a speaker's avatar, name and colored role label, and
 * offers a mic button and a popup menu of moderation actions. Each action is routed to an
 * AirSpeakerListItemActionsListener. bind stores the speaker, and the can* predicates compare that
 * speaker against ownUserAir, the viewer's own entry. The same predicates decide whether the menu
 * anchor is shown and which menu items appear. Set ownUserAir before bind, and call bind before
 * any click, because the click handlers read airSpeaker.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.air.UserAirRole
import androidx.appcompat.widget.PopupMenu
import unnamed.AvatarUtils
import androidx.appcompat.view.menu.MenuBuilder
import unnamed.SpanUtils.colorByRole
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

class AirSpeakerListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    public var listener: AirSpeakerListItemActionsListener? = null
    /**
     * Set only by bind; a mic or menu click before the first bind would hit an uninitialized
     * lateinit and throw.
     */
    internal lateinit var airSpeaker: UserAir
    /**
     * Read during bind to compute mic and menu visibility, so changing it afterwards has no effect
     * until bind runs again.
     */
    public var ownUserAir: UserAir? = null

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameTextView: TextView by bindView(R.id.name)
    private val roleTextView: TextView by bindView(R.id.role)
    private val micButtonView: View by bindView(R.id.mic_button)
    private val menuAnchorView: View by bindView(R.id.menu_anchor)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor preview skips wiring click handlers, since there is no listener or
        // speaker to act on.
        if (isInEditMode) return
        menuAnchorView.setOnClickListener { showMenu() }
        micButtonView.setOnClickListener { listener?.requestMuteMicClicked(airSpeaker) }
    }

    public fun bind(airSpeaker: UserAir) {
        this.airSpeaker = airSpeaker
        AvatarUtils.setSmallUserImage(avatarView, airSpeaker.user, true)
        // The mic button shows on the viewer's own row, or for a moderator viewer on a speaker who
        // is not admin or leader. A moderator viewing an admin sees no button.
        micButtonView.isVisible = isSelf() || (ownUserAir?.isModerator() == true && !airSpeaker.isAdminOrLeader())
        nameTextView.text = airSpeaker.user.getFormattedName(context)
        // Order matters: a leader or admin who also passes isModerator gets the leader or admin
        // label, because those branches are checked first.
        val roleTextRes = when {
            airSpeaker.role == UserAirRole.LEADER -> R.string.air_role_leader
            airSpeaker.role == UserAirRole.ADMIN -> R.string.air_role_admin
            airSpeaker.isModerator() -> R.string.air_role_mod
            airSpeaker.role == UserAirRole.GUEST -> R.string.air_role_guest_speaker
            else -> null
        }
        // Roles outside the four branches give null and hide the label rather than showing empty
        // text.
        val roleText = roleTextRes?.let { resources.getString(it) }
        if (roleText == null) {
            roleTextView.isGone = true
        } else {
            roleTextView.isVisible = true
            roleTextView.text = colorByRole(context, roleText, airSpeaker.role, airSpeaker.isModerator())
        }
        // Uses the same four predicates as showMenu, so the anchor is hidden exactly when the menu
        // would have no visible item.
        menuAnchorView.isVisible = canGiveModRights() || canMuteMicRequest() || canRevokeModRights() || canRemove()
    }

    /**
     * Every can* check needs a moderator or higher viewer and excludes the viewer's own row via
     * isSelf.
     */
    fun canGiveModRights(): Boolean = ownUserAir?.isModerator() == true
        && !airSpeaker.isModerator() && !isSelf()
    fun canRevokeModRights(): Boolean = ownUserAir?.isModerator() == true
        && airSpeaker.isModerator() && !airSpeaker.isAdminOrLeader() && !isSelf()
    fun canRemove(): Boolean = ownUserAir?.isAdminOrLeader() == true
        && airSpeaker.isMemberOrAbove() && !airSpeaker.isAdminOrLeader() && !isSelf()
    fun canMuteMicRequest(): Boolean = ownUserAir?.isMemberOrAbove() == true
        && airSpeaker.isMicrophoneOn() && !isSelf()
    /**
     * While ownUserAir is unset, the speaker id is compared against null.
     */
    fun isSelf(): Boolean = airSpeaker.user.id == ownUserAir?.user?.id

    fun showMenu() {
        // The popup is anchored to the avatar, not to the menuAnchorView that was tapped.
        val popupMenu = PopupMenu(context, avatarView)
        popupMenu.inflate(R.menu.menu_club_air_speaker_list_item)
        (popupMenu.menu as MenuBuilder).apply {
            findItem(R.id.action_give_mod_rights).isVisible = canGiveModRights()
            findItem(R.id.action_mute_mic_request).isVisible = canMuteMicRequest()
            findItem(R.id.action_revoke_mod_rights).isVisible = canRevokeModRights()
            findItem(R.id.action_remove).isVisible = canRemove()
        }
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_give_mod_rights -> listener?.giveModRightsClicked(airSpeaker)
                R.id.action_mute_mic_request -> listener?.requestMuteMicClicked(airSpeaker)
                R.id.action_revoke_mod_rights -> listener?.revokeModRightsClicked(airSpeaker)
                R.id.action_remove -> listener?.removeFromClubClicked(airSpeaker)
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }
        popupMenu.show()
    }

    interface AirSpeakerListItemActionsListener {
        fun giveModRightsClicked(userAir: UserAir)
        fun requestMuteMicClicked(userAir: UserAir)
        fun moveToListenersClicked(userAir: UserAir)
        fun revokeModRightsClicked(userAir: UserAir)
        fun removeFromClubClicked(userAir: UserAir)
    }
}
