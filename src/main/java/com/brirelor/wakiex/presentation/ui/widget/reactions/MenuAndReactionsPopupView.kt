/*
 * Builds a popup that lists a menu's visible items as text rows next to a reactions picker.
 * populate fills both parts once the view is inflated, and the callbacks report which item or
 * reaction was chosen.
 */
package com.brirelor.wakiex.presentation.ui.widget.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class MenuAndReactionsPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defaultAttr: Int = 0
) : LinearLayout(context, attrs, defaultAttr) {

    private val reactionsPopupView: ReactionsPopupView by bindView(R.id.popupReactions)
    private val popupMenu: ViewGroup by bindView(R.id.popupMenu)

    var menuItemSelected: (() -> Unit)? = null
    var menuItemClickListener: PopupMenu.OnMenuItemClickListener? = null
    var reactionSelected: ((ReactionType) -> Unit)? = null
        set(value) {
            field = value
            reactionsPopupView.reactionSelected = value
        }

    fun populate(menu: MenuBuilder, type: ReactionType?) {
        // Rows are appended without clearing popupMenu, so each call adds another full set.
        menu.visibleItems.forEach { item ->
            val actionView = popupMenu.inflateChild<TextView>(R.layout.list_item_popup_menu_text)
            actionView.text = item.title
            actionView.isEnabled = item.isEnabled
            actionView.isClickable = item.isEnabled
            // Disabled items stay visible but are dimmed to 30% and ignore taps.
            actionView.alpha = if (item.isEnabled) 1f else 0.3f
            // menuItemClickListener handles the item first, then menuItemSelected runs.
            actionView.setOnClickListener {
                menuItemClickListener?.onMenuItemClick(item)
                menuItemSelected?.invoke()
            }
            popupMenu.addView(actionView)
        }

        reactionsPopupView.populateReactions(type)
    }
}
