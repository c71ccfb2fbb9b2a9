/*
 * Builds a row of exactly four tappable menu item views from a list, with a spacer after the
 * second one, and tracks which item is selected. setUpMenu must run first. It fills items,
 * rebuilds the child views with ids equal to the item ids, and drops badges whose ids are no
 * longer listed. Taps and selectItem both look the id up in items, update every view's selected
 * state, and may call selectedListener. Badges are kept in a map keyed by item id, so a badge
 * created before or across setUpMenu calls is attached to the matching view whenever that view
 * exists.
 */
package com.brirelor.wakiex.presentation.ui.widget.bottomnav

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.LinearLayout
import android.widget.Space
import com.brirelor.android.R
import com.google.android.material.badge.BadgeDrawable
import unnamed.DebugLog
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class BottomNavigationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // Public methods

    /**
     * Told of a pick made with notify: reselected is true when the item was already the current
     * one (MainActivity.navigationItemSelected).
     */
    fun interface ItemSelectedListener {
        fun onItemSelected(itemId: Int, reselected: Boolean)
    }

    var selectedListener: ItemSelectedListener? = null
    /**
     * Reading returns the tracked id. Writing selects without calling selectedListener, and an id
     * that is not in the menu leaves the selection unchanged.
     */
    var selectedItemId: Int
        get() = selectedId
        set(id) = selectItem(id, false)

    /**
     * Returns the one badge for this item id, creating and storing it on the first request. If the
     * menu isn't set up yet, setBadgeIfNeeded attaches the stored badge once the view is inflated.
     */
    fun getOrCreateBadge(id: Int): BadgeDrawable {
        var updater = badges.get(id)
        if (updater == null) {
            updater = BadgeDrawable.create(context)
            badges.put(id, updater)
        }
        // Attach to the item view if it already exists
        findViewById<NavigationMenuItemView?>(id)?.let {
            it.setBadge(updater)
        }
        return updater
    }

    fun selectItem(id: Int, notify: Boolean) {
        // Find item
        var item: NavigationMenuItem? = null
        for (currItem in items) {
            if (currItem.id == id) {
                item = currItem
                break
            }
        }
        // An unknown id reports an error and returns before selectedId or any view state changes.
        if (item == null) {
            DebugLog.reportError()
            return
        }

        // True when the id was already current. For example, with selectedId 2, a tap on item 2
        // reports onItemSelected(2, true).
        val selected = (selectedId == id)
        selectedId = id

        for (currItem in items) {
            // Looks up each view by item id without a null check, so this relies on setUpMenu
            // having inflated a view for every entry in items.
            val itemView = findViewById<NavigationMenuItemView>(currItem.id)
            itemView.isSelected = (itemView.id == id)
        }

        if (notify) {
            selectedListener?.onItemSelected(id, selected)
        }
    }

    fun setUpMenu(list: List<NavigationMenuItem>) {
        // Any other size reports an error and leaves the existing views, items and badges as they
        // were.
        if (list.size == 4) {
            // Prepare
            removeAllViews()

            items.clear()
            items.addAll(list)

            selectedId = defaultSelectedId

            // Clean up badges
            val itemIds: HashSet<Int> = HashSet()
            for (i in items) {
                itemIds.add(i.id)
            }
            // Walks backwards so that deleting an entry doesn't shift the indexes still to be
            // visited.
            for (i in badges.size() - 1 downTo 0) {
                val key = badges.keyAt(i)
                if (itemIds.contains(key).not()) {
                    badges.delete(key)
                }
            }

            // Load menu items layout
            var idx = 0
            for (item in list) {
                val itemView = inflateChild<NavigationMenuItemView>(R.layout.menu_item_bottom_navigation)

                itemView.id = item.id
                itemView.contentDescription = itemView.context.getString(item.titleRes)

                itemView.iconView.setImageResource(item.iconRes)
                itemView.setOnClickListener { v ->
                    var sel = false
                    var i = 0

                    val sz = items.size
                    // Only an id still present in items is selected, with the listener notified;
                    // otherwise an error is reported.
                    while (i < sz) {
                        val info = items.get(i)
                        if (v.id == info.id) {
                            sel = true
                            break
                        }
                        i += 1
                    }

                    if (sel) {
                        selectItem(v.id, true)
                    } else {
                        DebugLog.reportError()
                    }
                }

                addView(itemView)

                setBadgeIfNeeded(itemView)

                // After the second item a spacer is added, giving the order item, item, space,
                // item, item.
                if (idx == 1) {
                    val space = inflateChild<Space>(R.layout.menu_item_bottom_navigation_space)
                    addView(space)
                }

                idx += 1
            }
        } else {
            DebugLog.reportError()
        }
    }

    // Private methods

    private fun setBadgeIfNeeded(itemView: NavigationMenuItemView) {
        val itemId = itemView.id
        val badge = badges.get(itemId)
        if (badge != null) {
            itemView.setBadge(badge)
        }
    }

    // Variables

    private val items: ArrayList<NavigationMenuItem> = ArrayList()
    private val badges: SparseArray<BadgeDrawable> = SparseArray(4)
    private var selectedId: Int = 0

    // Constants

    companion object {
        const val defaultSelectedId = 0
    }

}
