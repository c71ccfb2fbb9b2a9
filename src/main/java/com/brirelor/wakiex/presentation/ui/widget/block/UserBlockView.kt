/*
 * Renders one entry of the blocked-users list: an avatar with badges, a formatted name, and either
 * the block date or a coloured "unblocked" label. bind stores the UserBlock, and the anchor's
 * popup menu reads it later, so bind has to run before the anchor can be clicked. The menu offers
 * only the action that matches the current state: block when created is null and unblock
 * otherwise. The click handler checks that state again before it notifies
 * userBlockActionsListener.
 */
package com.brirelor.wakiex.presentation.ui.widget.block

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserBlock
import unnamed.AvatarUtils
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.getFormattedName

class UserBlockView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val infoView: TextView by bindView(R.id.info)
    private val menuAnchor: View by bindView(R.id.menu_anchor)

    var userBlockActionsListener: UserBlockActionsListener? = null

    /**
     * Set by bind. Because it is lateinit, reading it earlier, for example from a menu click,
     * throws.
     */
    private lateinit var userBlock: UserBlock

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        menuAnchor.setOnClickListener { showBlockMenu() }
    }

    fun bind(userBlock: UserBlock) {
        this.userBlock = userBlock

        AvatarUtils.bindUserAvatarWithOptionalFlag(
                avatarView,
                primaryBadgeView,
                secondaryBadgeView,
                userBlock.user,
                false,
                48
        )
        nameView.text = userBlock.user.getFormattedName(context)
        // Copied to a local so it smart-casts to non-null in the else branch.
        val created = userBlock.created
        // A null created time means the block is no longer active. The "unblocked" text is shown
        // in yellow (a dark amber by day, so it reads) instead of a block date.
        infoView.text = if (created == null) {
            // The colour span covers the whole string, from 0 to its length.
            SpannableString(context.getString(R.string.blocked_users_unblocked)).apply {
                setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.yellow_text)),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // The date is formatted with an abbreviated month and the year and no time, then
            // inserted into the blocked_users_date string.
            context.getString(
                    R.string.blocked_users_date,
                    DateUtils.formatDateTime(
                            context,
                            created.toMillis(false),
                            DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                    )
            )
        }
    }

    private fun showBlockMenu() {
        PopupMenu(context, menuAnchor).apply {
            inflate(R.menu.menu_blocked_user_item)
            (menu as MenuBuilder).apply {
                findItem(R.id.action_block).isVisible = userBlock.created == null
                findItem(R.id.action_unblock).isVisible = userBlock.created != null
            }
            setOnMenuItemClickListener {
                // Both known items report the click as handled even when the listener is not
                // called. Any other id returns false.
                return@setOnMenuItemClickListener when(it.itemId) {
                    R.id.action_block -> {
                        // takeIf reads created again at click time, so the listener is skipped if
                        // the state no longer matches this action.
                        userBlockActionsListener.takeIf { userBlock.created == null }?.blockClicked(userBlock)
                        true
                    }
                    R.id.action_unblock -> {
                        userBlockActionsListener.takeIf { userBlock.created != null }?.unblockClicked(userBlock)
                        true
                    }
                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Callbacks receive the UserBlock from the latest bind.
     */
    interface UserBlockActionsListener {
        fun blockClicked(userBlock: UserBlock)
        fun unblockClicked(userBlock: UserBlock)
    }
}
