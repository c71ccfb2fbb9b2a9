/*
 * Renders one muted-user row and offers a popup menu to mute or unmute that user. bindMutedUser
 * stores the MutedUser and fills the avatar, name and info line. onFinishInflate wires the menu
 * anchor, and showMenu reads the stored user to pick the action it offers, then forwards the
 * choice to the optional listener. The created time drives both the info line and the menu: null
 * means the user is not muted now, while a value means muted since that time.
 */
package com.brirelor.wakiex.presentation.ui.widget.mute

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.format.Time
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.MutedUser
import androidx.appcompat.widget.PopupMenu
import unnamed.AvatarUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

class MutedUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val infoView: TextView by bindView(R.id.info)
    private val menuAnchor: View by bindView(R.id.menu_anchor)
    /**
     * Optional receiver of menu choices; while it is null, picking an action only closes the menu.
     */
    var mutedUserActionsListener: MutedUserActionsListener? = null

    /**
     * Set only by bindMutedUser; tapping the menu anchor before the first bind throws, because
     * showMenu reads this property.
     */
    lateinit var mutedUser: MutedUser

    fun bindMutedUser(mutedUser: MutedUser) {
        // Stored before any view work so that a later menu click acts on the user bound most
        // recently.
        this.mutedUser = mutedUser

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, mutedUser.user, false, 0)
        nameView.text = UserNameFormatter.formatUserName(mutedUser.user, context, false)
        val time: Time? = mutedUser.created
        // A null created time is shown as the unmuted label, painted yellow (a dark amber by day, so it reads) over its whole length.
        // Otherwise the mute date is shown with an abbreviated month and the year.
        infoView.text = if (time == null) {
            SpannableString(context.getString(R.string.muted_users_unmuted)).apply {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.yellow_text)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // The created time is turned into epoch milliseconds, formatted, and passed as the
            // argument of the muted_users_date template.
            context.getString(R.string.muted_users_date, DateUtils.formatDateTime(context, time.toMillis(false),
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout previews skip the click wiring; at runtime the anchor is found only after
        // inflation has finished.
        if (isInEditMode) return

        menuAnchor.setOnClickListener { showMenu() }
    }

    private fun showMenu() {
        val helper = PopupMenu(context, menuAnchor)
        helper.inflate(R.menu.menu_muted_user_item)
        // Exactly one of the two actions is visible: a user without a created time can be muted,
        // and one with it can be unmuted.
        helper.menu.findItem(R.id.action_mute).isVisible = (mutedUser.created == null)
        helper.menu.findItem(R.id.action_unmute).isVisible = (mutedUser.created != null)
        // The user passed on is the one stored at click time, not when the menu was built, though
        // both are the same unless a rebind happens while the menu is open.
        helper.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_mute -> mutedUserActionsListener?.muteClicked(mutedUser)
                R.id.action_unmute -> mutedUserActionsListener?.unmuteClicked(mutedUser)
            }
            // Handled even when the id matches neither action.
            true
        }
        helper.show()
    }

    /**
     * Implemented by the screen that owns the rows, which performs the actual mute or unmute.
     */
    interface MutedUserActionsListener {
        fun muteClicked(mutedUser: MutedUser)
        fun unmuteClicked(mutedUser: MutedUser)
    }
}
