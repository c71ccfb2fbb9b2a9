/*
 * Renders one row of the air listener list. `bind` stores the `UserAir` and sets up the avatar,
 * request badge, mic button, name, role label and menu anchor. Most of these depend on
 * `ownUserAir`, the viewer's own record, so `ownUserAir` must be assigned before `bind`. Click
 * handlers wired in `onFinishInflate` read the bound `airListener` and report invite, cancel and
 * remove actions through `listener`.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.air.UserAirRole
import unnamed.AvatarUtils
import unnamed.SpanUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

class AirListenerListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val badgeView by bindView<View>(R.id.badge)
    private val nameTextView by bindView<TextView>(R.id.name)
    private val roleTextView by bindView<TextView>(R.id.role)
    private val micButtonView by bindView<View>(R.id.mic_button)
    private val menuAnchorView by bindView<View>(R.id.menu_anchor)

    var listener: AirListenerListItemActionsListener? = null
    /**
     * Set only by `bind`, so a click or an `isOwnListener` call before the first `bind` throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var airListener: UserAir
    /**
     * While this is null every `isModerator() == true` check is false, so the badge and mic button
     * stay hidden, and `canShowMenu` returns false.
     */
    var ownUserAir: UserAir? = null

    fun bind(listener: UserAir) {
        airListener = listener
        AvatarUtils.setSmallUserImage(avatarView, listener.user, true)

        val status = listener.listenerInfo.status

        badgeView.visibility = when {
            ownUserAir?.isModerator() == true && status == ListenerStatus.SPEAK_REQUESTED -> View.VISIBLE
            else -> View.GONE
        }

        micButtonView.visibility = when {
            ownUserAir?.isModerator() == true && !isOwnListener() -> View.VISIBLE
            else -> View.GONE
        }
        // The activated state mirrors `SPEAK_INVITED` even when the button is hidden, and
        // `onMicButtonClick` reads it to choose between invite and cancel.
        micButtonView.isActivated = status == ListenerStatus.SPEAK_INVITED

        nameTextView.text = UserNameFormatter.format(listener.user, context)

        // The first matching branch wins. A `LEADER` who is `SPEAK_INVITED` shows the invited text
        // rather than the leader label. The requested text shows only to moderators, and other
        // viewers fall through to the role.
        val roleText: CharSequence? = when {
            ownUserAir?.isModerator() == true && status == ListenerStatus.SPEAK_REQUESTED -> resources.getString(R.string.club_air_listener_status_requested)
            // The inviter from `statusGivenBy` is formatted into the string, and text matched by
            // `escapedStarPattern` becomes bold.
            status == ListenerStatus.SPEAK_INVITED -> SpanUtils.applyMarkupSpans(
                    resources.getString(R.string.club_air_listener_status_invited, listener.listenerInfo.statusGivenBy),
                    SpanUtils.escapedStarPattern, StyleSpan(Typeface.BOLD))
            listener.role == UserAirRole.LEADER -> resources.getString(R.string.air_role_leader)
            listener.role == UserAirRole.ADMIN -> resources.getString(R.string.air_role_admin)
            listener.isModerator() -> resources.getString(R.string.air_role_mod)
            listener.role == UserAirRole.GUEST -> resources.getString(R.string.air_role_guest_listener)
            else -> null
        }

        if (roleText == null) {
            roleTextView.visibility = View.GONE
        } else {
            roleTextView.visibility = View.VISIBLE
            // Invited listeners keep the bold markup without a role color
            val roleColor: Int? = when {
                ownUserAir?.isModerator() == true && status == ListenerStatus.SPEAK_REQUESTED -> context.getColor(R.color.yellow)
                status == ListenerStatus.SPEAK_INVITED -> null
                listener.role == UserAirRole.ADMIN -> context.getColor(R.color.air_role_admin)
                listener.role == UserAirRole.LEADER -> context.getColor(R.color.air_role_leader)
                listener.isModerator() -> context.getColor(R.color.air_role_mod)
                listener.role == UserAirRole.GUEST -> context.getColor(R.color.air_role_guest)
                else -> null
            }
            // A null color leaves the label as built, so spans already on the invited text are
            // kept.
            roleTextView.text = if (roleColor == null) {
                roleText
            } else {
                SpannableStringBuilder(roleText).apply {
                    // The color span covers the whole label, from 0 to `length`.
                    setSpan(ForegroundColorSpan(roleColor), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        menuAnchorView.visibility = if (canShowMenu()) View.VISIBLE else View.GONE
    }

    /**
     * With no `ownUserAir` the right side is null, so the result is false whenever the listener's
     * id is non-null.
     */
    fun isOwnListener(): Boolean = airListener.user.id == ownUserAir?.user?.id

    /**
     * All four conditions must hold: the viewer is admin or leader, and the target is a member or
     * above but neither admin, leader nor the viewer.
     */
    fun canShowMenu(): Boolean = ownUserAir?.isAdminOrLeader() == true
            && airListener.isMemberOrAbove()
            && !airListener.isAdminOrLeader()
            && !isOwnListener()

    private fun showListenerMenu() {
        // The popup is anchored to the avatar, not to `menuAnchorView` that opened it.
        val popupMenu = PopupMenu(context, avatarView)
        popupMenu.inflate(R.menu.menu_club_air_listener_list_item)
        // `canShowMenu` is checked again at open time against the current `ownUserAir` and bound
        // listener.
        popupMenu.menu.findItem(R.id.action_remove).isVisible = canShowMenu()
        popupMenu.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_remove) {
                listener?.removeFromClubClicked(airListener)
            }
            // Returning true marks every clicked item as handled, including ones other than
            // remove.
            true
        }
        popupMenu.show()
    }

    private fun onMicButtonClick() {
        // Speak invites are sent and cancelled through the listener (the presenter)
        if (micButtonView.isActivated) {
            listener?.cancelInvitationToSpeakClicked(airListener)
        } else {
            listener?.inviteToSpeakClicked(airListener)
        }
        // The button toggles at once without waiting for a result, and the next `bind` resets it
        // from the listener's status.
        micButtonView.isActivated = !micButtonView.isActivated
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In edit mode no click listeners are wired.
        if (isInEditMode) {
            return
        }

        menuAnchorView.setOnClickListener { showListenerMenu() }
        micButtonView.setOnClickListener { onMicButtonClick() }
    }

    interface AirListenerListItemActionsListener {
        fun inviteToSpeakClicked(userAir: UserAir)
        fun cancelInvitationToSpeakClicked(userAir: UserAir)
        fun removeFromClubClicked(userAir: UserAir)
    }
}
