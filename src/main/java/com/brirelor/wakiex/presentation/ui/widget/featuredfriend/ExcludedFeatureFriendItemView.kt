/*
 * Row in the excluded featured friends list that shows a user's avatar and formatted name. Its
 * popup menu offers a delete action. bind stores the user, and choosing delete passes that user to
 * the listener's removeUserClicked. The same listener interface also carries addClicked, which the
 * header view calls from its add button.
 */
package com.brirelor.wakiex.presentation.ui.widget.featuredfriend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User

import androidx.appcompat.widget.PopupMenu
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

class ExcludedFeatureFriendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)
    private val menuAnchor: View by bindView(R.id.menu_anchor)

    var excludedFeatureFriendActionsListener: ExcludedFeatureFriendActionsListener? = null
    /**
     * Kept so the menu can report which user to remove; it is null until bind.
     */
    private var user: User? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // The popup is built fresh on each tap and anchored to the anchor view.
        menuAnchor.setOnClickListener { showMenu(this) }
    }

    fun bind(user: User) {
        this.user = user

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, false, 0)

        nameView.text = user.getFormattedName(context)
    }

    companion object {
        private fun showMenu(view: ExcludedFeatureFriendItemView) {
            val popupMenu = PopupMenu(view.context, view.menuAnchor)
            popupMenu.inflate(R.menu.menu_excluded_featured_friend_item)
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.delete -> {
                        // If no user is bound yet, the tap is still consumed by returning true,
                        // but nothing is reported.
                        view.excludedFeatureFriendActionsListener?.removeUserClicked(view.user ?: return@setOnMenuItemClickListener true)
                        true
                    }

                    else -> false
                }
            }
            popupMenu.show()
        }
    }

    interface ExcludedFeatureFriendActionsListener {
        fun removeUserClicked(user: User)
        fun addClicked()
    }
}
