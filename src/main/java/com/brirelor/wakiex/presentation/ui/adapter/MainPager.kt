/*
 * Switches one container among a fixed set of tab fragments, keeping one fragment per tab in the
 * activity's fragment manager and using show and hide rather than replace. setCurrentItem is the
 * only method that changes the current tab. It finds or creates the tab's fragment by tag and
 * makes it the current fragment. The forwarding methods then pass refresh, report-hiding and
 * feed-switching calls to that fragment only when it has the matching type. The position-based
 * getters read per-tab toolbar settings from the Tab enum and throw on out-of-range positions.
 */
package com.brirelor.wakiex.presentation.ui.adapter

import android.content.Context
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.fragment.activity.ActivityFragment
import com.brirelor.wakiex.presentation.ui.fragment.chat.ChatsFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedTabFragment
import com.brirelor.wakiex.presentation.ui.fragment.profile.MoreFragment

class MainPager(activity: AppCompatActivity, private val screenKey: String) {

    private val context: Context
    private val fragmentManager: FragmentManager

    /**
     * Null until the first setCurrentItem call that reaches the transaction, so the forwarding
     * methods do nothing before then.
     */
    private var currentFragment: Fragment? = null
    private var currentPosition: Int = 0

    /**
     * Set before the isStateSaved check, so currentTab and currentPosition can name a tab whose
     * fragment was not actually shown.
     */
    var currentTab = Tab.HOME
        private set

    /**
     * List order defines positions: HOME is 0, CHATS 1, ACTIVITY 2, MORE 3.
     */
    val pages: List<Tab> = mutableListOf(
            Tab.HOME,
            Tab.CHATS,
            Tab.ACTIVITY,
            Tab.MORE)

    init {
        this.context = activity
        this.fragmentManager = activity.supportFragmentManager
    }

    fun getTabPosition(tab: Tab): Int {
        // indexOf gives -1 for a tab not in pages, which validatePosition turns into an exception.
        val position = pages.indexOf(tab)
        validatePosition(position)
        return position
    }

    /**
     * Unlike getTabPosition, returns -1 instead of throwing when no tab has this id; for example,
     * R.id.tab_profile gives 3.
     */
    fun getTabPositionById(@IdRes id: Int): Int {
        pages.forEachIndexed { index, tab ->
            if (tab.id == id) return index
        }
        return -1
    }

    fun setCurrentItem(position: Int) {
        validatePosition(position)

        currentPosition = position

        val tab = pages[position]
        currentTab = tab

        // Looking up by tag reuses a fragment added on an earlier visit, so it is not added twice.
        var newFragment: Fragment? = fragmentManager.findFragmentByTag(tab.tag)

        // no transaction once the fragment manager state is saved
        if (fragmentManager.isStateSaved) return

        val fragmentTransaction = fragmentManager.beginTransaction()
        // The first visit creates and adds the fragment. Later visits only show it, so each tab's
        // fragment keeps its view state while hidden.
        if (newFragment == null) {
            newFragment = instantiateFragmentForTab(tab)
            fragmentTransaction.add(R.id.fragment_content, newFragment, tab.tag)
        } else {
            fragmentTransaction.show(newFragment)
        }

        // Every other fragment in the manager, not only tab fragments, is hidden and loses its
        // menu and user-visible hint.
        fragmentManager.fragments
                .filter { it.tag != tab.tag } // all except the new fragment
                .forEach {
                    // hides all other fragments
                    fragmentTransaction.hide(it)
                    it.setMenuVisibility(false)
                    it.userVisibleHint = false
                }

        newFragment.setMenuVisibility(true)
        newFragment.userVisibleHint = true
        currentFragment = newFragment

        fragmentTransaction.commit()
    }

    private fun instantiateFragmentForTab(tab: Tab): Fragment {
        val arguments = Bundle()
        // Every tab fragment receives the same screenKey under "ARG_SCREEN_KEY".
        arguments.putString("ARG_SCREEN_KEY", screenKey)
        return Fragment.instantiate(context, tab.cls.name, arguments)
    }

    fun refreshCurrentFragment() {
        // Does nothing when the current fragment does not implement Refreshable.
        val refreshable = currentFragment as? Refreshable
        refreshable?.refresh()
    }

    fun onHideReportClick() {
        val activityFragment = currentFragment as? ActivityFragment
        activityFragment?.onHideReportClick()
    }

    fun switchToMyFeed() {
        val feedTabFragment = currentFragment as? FeedTabFragment
        feedTabFragment?.switchToMyFeed()
    }

    fun hasTab(tab: Tab): Boolean {
        return pages.contains(tab)
    }

    fun getTabForPosition(position: Int): Tab {
        validatePosition(position)
        return pages[position]
    }

    fun hasToolbarShadow(position: Int): Boolean {
        validatePosition(position)
        return pages[position].hasToolbarShadow
    }

    @ColorRes fun getToolbarColorRes(position: Int): Int {
        validatePosition(position)
        return pages[position].toolbarColorRes
    }

    fun isToolbarHidden(position: Int): Boolean {
        validatePosition(position)
        return pages[position].isToolbarHidden
    }

    /**
     * For example, position 4 with four pages throws with the message "size: 4; index: 4".
     */
    private fun validatePosition(position: Int) {
        if (position < 0 || position >= pages.size) {
            throw IndexOutOfBoundsException("size: " + pages.size + "; index: " + position)
        }
    }

    /**
     * Per-tab settings. Only HOME hides the toolbar, only ACTIVITY has a toolbar shadow, and only
     * MORE uses a transparent toolbar colour.
     */
    enum class Tab(val cls: Class<out Fragment>,
                   val tag: String,
                   @IdRes val id: Int,
                   val title: Int,
                   @DrawableRes val icon: Int,
                   val hasToolbarShadow: Boolean,
                   @ColorRes val toolbarColorRes: Int,
                   val isToolbarHidden: Boolean) {
        HOME(FeedTabFragment::class.java, "TAG_HOME", R.id.tab_home,
                R.string.tab_home, R.drawable.ic_tab_home, false, R.color.primary, true),
        CHATS(ChatsFragment::class.java, "TAG_CHATS", R.id.tab_chats,
                R.string.tab_chats, R.drawable.ic_tab_chat, false, R.color.primary, false),
        ACTIVITY(ActivityFragment::class.java, "TAG_ACTIVITY", R.id.tab_activity,
                R.string.tab_activity, R.drawable.ic_tab_activity, true, R.color.primary, false),
        MORE(MoreFragment::class.java, "TAG_MORE", R.id.tab_profile,
                R.string.tab_more, R.drawable.ic_tab_more, false, android.R.color.transparent, false)
    }
}
