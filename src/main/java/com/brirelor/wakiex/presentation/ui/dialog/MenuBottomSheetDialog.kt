/*
 * Shows a menu as a vertical list inside a bottom sheet. The menu's items are read by a
 * RecyclerView adapter, which puts a header row first when the menu has a header view or title.
 * Tapping a row performs the item's action through the menu, which reaches the callback set in
 * init. That callback dismisses the sheet and passes the item to the listener.
 */
package com.brirelor.wakiex.presentation.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.ui.menu.SpeakerDialogMenuBuilder

class MenuBottomSheetDialog @JvmOverloads constructor(
    context: Context, theme: Int = 0
) : BottomSheetDialog(context, theme) {

    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem): Boolean
    }

    /**
     * The adapter reads this menu live on every count and bind, so items added here are not
     * copied.
     */
    @SuppressLint("RestrictedApi")
    val menu = SpeakerDialogMenuBuilder(context)

    private val adapter = MenuAdapter(menu)

    var onMenuItemClickListener: OnMenuItemClickListener? = null

    init {
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                dismiss()
                // With no listener the selection reports false, but the sheet has already been
                // dismissed.
                return onMenuItemClickListener?.onMenuItemClick(item) ?: false
            }

            override fun onMenuModeChange(menu: MenuBuilder) {
                // A full refresh is used because whether a header is present shifts every item's
                // position.
                adapter.notifyDataSetChanged()
            }
        })

        // The superclass is called directly because this class's own setContentView overloads
        // throw.
        super.setContentView(R.layout.bottomsheet_menu)

        (findViewById<View>(R.id.recycler_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MenuBottomSheetDialog.adapter
        }
    }

    // The content is fixed to the menu list and cannot be replaced
    override fun setContentView(layoutResID: Int) {
        throw UnsupportedOperationException()
    }

    override fun setContentView(view: View) {
        throw UnsupportedOperationException()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException()
    }

    @SuppressLint("RestrictedApi")
    fun getMenuInflater(): MenuInflater = SupportMenuInflater(context)

    /**
     * Adds items to the existing menu, so inflating two resources appends both.
     */
    fun inflate(@MenuRes menuRes: Int) {
        getMenuInflater().inflate(menuRes, menu)
    }

    private inner class MenuAdapter(val menu: MenuBuilder) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // View type 0 stands for a custom header view supplied by the menu
        override fun getItemViewType(position: Int): Int = when {
            // Example: headerTitle set and headerView null gives the default header layout at
            // position 0. With neither set, position 0 is an ordinary item.
            position == 0 && hasHeaderView() -> when {
                menu.headerView != null -> 0
                else -> R.layout.list_item_bottomsheet_menu_header
            }
            else -> R.layout.list_item_bottomsheet_menu
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            // The custom header view is used as it is and never bound. It is non-null here because
            // type 0 is only returned in that case.
            0 -> CustomHeaderViewHolder(menu.headerView)
            R.layout.list_item_bottomsheet_menu_header -> DefaultHeaderViewHolder(
                parent.inflateChild(viewType)
            )
            else -> MenuItemViewHolder(parent.inflateChild(viewType))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Custom header rows match no branch, so nothing is bound for them.
            when (getItemViewType(position)) {
                R.layout.list_item_bottomsheet_menu -> (holder as MenuItemViewHolder).bind(
                    getMenuItemForPosition(position)
                )
                R.layout.list_item_bottomsheet_menu_header -> (holder as DefaultHeaderViewHolder)
                    .bind(menu.headerTitle, menu.headerIcon)
            }
        }

        /**
         * Example: four visible items plus a header title gives five rows.
         */
        override fun getItemCount(): Int = menu.getVisibleItems().size + if (hasHeaderView()) 1 else 0

        private fun hasHeaderView(): Boolean = menu.headerView != null || menu.headerTitle != null

        private fun getMenuItemForPosition(position: Int): MenuItem {
            // Subtracts one for the header row, so with a header, position 1 maps to visible item
            // 0.
            return menu.getVisibleItems()[position + if (hasHeaderView()) -1 else 0]
        }

        private inner class CustomHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        private inner class DefaultHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(title: CharSequence, icon: Drawable?) {
                (itemView as TextView).text = title
                (itemView as TextView).setCompoundDrawableSet(icon)
            }
        }

        private inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(menuItem: MenuItem) {
                (itemView as TextView).text = menuItem.title
                (itemView as TextView).setCompoundDrawableSet(menuItem.icon)
                itemView.setOnClickListener {
                    // The click goes through the menu so the init callback dismisses the sheet and
                    // notifies the listener.
                    menu.performItemAction(menuItem, 0)
                }
            }
        }
    }

    companion object
}
