/*
 * Supplies the chat screen's tabs as fragments created by class name from the Tab enum, each given
 * the same screen and subscreen keys. Tabs are appended with addTab, and their order in pages sets
 * both positions and titles. The fragment the pager marks as primary is remembered, so
 * refreshCurrentFragment can ask it to refresh when it implements Refreshable. Position lookups
 * check bounds and throw IndexOutOfBoundsException instead of returning a missing tab.
 */
package com.brirelor.wakiex.presentation.ui.adapter.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.fragment.chat.ChatsFragment
import com.brirelor.wakiex.presentation.ui.fragment.chat.ReadyToChatUsersFragment

class ChatsTabPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val screenKey: String,
        private val subscreenKey: String
) : FragmentStatePagerAdapter(fragmentManager)  {

    private val pages = ArrayList<Tab>()
    /**
     * Updated in setPrimaryItem; null until the pager first marks a page, in which case a refresh
     * does nothing.
     */
    private var currentFragment: Fragment? = null

    enum class Tab(val cls: Class<out Fragment>,
                   @StringRes val titleRes: Int) {
        CHATS(ChatsFragment::class.java, R.string.chats_tab_chats),
        READY_TO_CHATS_USERS(ReadyToChatUsersFragment::class.java, R.string.chats_tab_ready_to_chat_users)
    }

    override fun getItem(position: Int): Fragment {
        val page = pages[position]
        val args = Bundle()
        args.putString("ARG_SCREEN_KEY", screenKey)
        args.putString("ARG_SUBSCREEN_KEY", subscreenKey)
        return Fragment.instantiate(context, page.cls.name, args)
    }

    override fun getItemPosition(item: Any): Int {
        // Maps an existing fragment to the first tab whose class it is or extends. For example, if
        // tabs were added as CHATS then READY_TO_CHATS_USERS, a ReadyToChatUsersFragment maps to
        // 1. Fragments matching no tab fall back to the base result.
        pages.indexOfFirst { it.cls.isAssignableFrom(item.javaClass) }.let {
            return if (it < 0) super.getItemPosition(item) else it
        }
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? = context.getString(pages[position].titleRes)

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        currentFragment = obj as Fragment
        super.setPrimaryItem(container, position, obj)
    }

    fun refreshCurrentFragment() {
        val currentFragment = currentFragment
        if (currentFragment != null && currentFragment is Refreshable) {
            (currentFragment as Refreshable).refresh()
        }
    }

    fun addTab(tab: Tab) {
        pages.add(tab)
        notifyDataSetChanged()
    }

    fun getTabForPosition(position: Int): Tab {
        validatePosition(position)
        return pages[position]
    }

    fun getTabPosition(tab: Tab): Int {
        val position = pages.indexOf(tab)
        // indexOf returns -1 for a tab never added, and validatePosition turns that into an
        // exception.
        validatePosition(position)
        return position
    }

    fun getTabView(position: Int): View {
        // Inflated without a parent, so the caller is responsible for attaching the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.tab_with_badge, null)
        view.findViewById<TextView>(R.id.tab_title).setText(getTabForPosition(position).titleRes)
        return view
    }

    private fun validatePosition(position: Int) {
        if (position < 0 || position >= pages.size) {
            throw IndexOutOfBoundsException("size: ${pages.size}; index: $position")
        }
    }
}
