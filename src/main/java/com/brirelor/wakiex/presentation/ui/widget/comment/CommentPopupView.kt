/*
 * A popup view that combines a reaction picker with a column of text rows built from a menu's
 * visible items. setupMenu inflates one row per visible item into the popupMenu container and then
 * fills the reaction picker with the user's current mark. Setting reactionSelected forwards the
 * callback to the inner picker, so that setter reads the bound child and needs the layout's
 * children present. Tapping a row calls menuItemClickListener first and then menuItemSelected.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView

import kotterknife.bindView

class CommentPopupView : LinearLayout {

    var reactionSelected: ((ReactionType) -> Unit)? = null
        set(value) {
            field = value
            reactionsPopupView.reactionSelected = value
        }

    /**
     * Runs after menuItemClickListener on every row tap, whichever item was tapped.
     */
    var menuItemSelected: (() -> Unit)? = null

    var menuItemClickListener: PopupMenu.OnMenuItemClickListener? = null

    private val reactionsPopupView: ReactionsPopupView by bindView(R.id.popupReactions)
    private val popupMenu: ViewGroup by bindView(R.id.popupMenu)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    @SuppressLint("RestrictedApi")
    fun setupMenu(menu: MenuBuilder, userMark: ReactionType?) {
        // Rows are appended to the container without clearing it, so a second setupMenu call adds
        // a second set of rows.
        menu.visibleItems.forEach { item ->
            val menuItem = this.popupMenu.inflateChild(R.layout.list_item_popup_menu_text) as TextView
            menuItem.text = item.title
            menuItem.isEnabled = item.isEnabled
            // Tying clickability to the enabled state stops disabled rows from reacting to taps.
            menuItem.isClickable = item.isEnabled

            // Disabled items are shown dimmed
            menuItem.alpha = if (item.isEnabled) 1.toFloat() else 0.3f

            menuItem.setOnClickListener {
                // The listener gets the original menu item, so it can tell rows apart by the
                // item's id.
                menuItemClickListener?.onMenuItemClick(item)
                menuItemSelected?.invoke()
            }
            this.popupMenu.addView(menuItem)
        }
        // The current mark is passed through, and it may be null when the user has no reaction.
        reactionsPopupView.populateReactions(userMark)
    }
}
