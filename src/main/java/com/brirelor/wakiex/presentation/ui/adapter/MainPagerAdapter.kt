/*
 * Supplies the main screen's pager with one fragment per entry in an ordered, mutable list of Tab
 * values. The same list also drives the per-tab toolbar data and the bottom-navigation items.
 * Adding or removing a tab edits the list and calls notifyDataSetChanged, after which the pager
 * asks getItemPosition where each live fragment now belongs. Fragments are created lazily by class
 * name, with the screen key as an argument. The pager's setPrimaryItem callback records the
 * visible fragment, so refresh, hide-report and feed-switch requests can be forwarded to it.
 */
package com.brirelor.wakiex.presentation.ui.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.fragment.activity.ActivityFragment
import com.brirelor.wakiex.presentation.ui.fragment.chat.ChatsTabFragment
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsTabFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedTabFragment
import com.brirelor.wakiex.presentation.ui.fragment.profile.MoreFragment

class MainPagerAdapter(activity: AppCompatActivity, private val screenKey: String) :
    FragmentPagerAdapter(activity.supportFragmentManager) {

    private val context: Context = activity
    /**
     * The order of this list is the page order. Duplicates are not rejected, but indexOf-based
     * lookups only ever find the first copy.
     */
    private val pages = ArrayList<Tab>()
    private var currentFragment: Fragment? = null

    /**
     * Rebuilt on every read, so it follows the current tab order; every item uses the same accent
     * color.
     */
    val bottomNavigationItems: List<AHBottomNavigationItem>
        get() = pages.map {
            AHBottomNavigationItem(it.titleRes, it.iconRes, R.color.accent)
        }

    /**
     * Defaults to appending; a position above the current size makes ArrayList.add throw
     * IndexOutOfBoundsException.
     */
    fun addTab(tab: Tab, position: Int = pages.size) {
        pages.add(position, tab)
        notifyDataSetChanged()
    }

    /**
     * Returns the removed index, or -1 when the tab is absent, in which case nothing changes and
     * no refresh is triggered.
     */
    fun removeTab(tab: Tab): Int {
        val index = pages.indexOf(tab)
        if (index >= 0) {
            pages.removeAt(index)
            notifyDataSetChanged()
        }
        return index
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

    fun getToolbarColorRes(position: Int): Int {
        validatePosition(position)
        return pages[position].toolbarColorRes
    }

    private fun validatePosition(position: Int) {
        if (position < 0 || position >= pages.size) {
            throw IndexOutOfBoundsException("size: " + pages.size + "; index: " + position)
        }
    }

    /**
     * An absent tab gives indexOf -1, which validatePosition rejects, so this throws instead of
     * returning -1 as removeTab does.
     */
    fun getTabPosition(tab: Tab): Int {
        val index = pages.indexOf(tab)
        validatePosition(index)
        return index
    }

    override fun getItem(position: Int): Fragment {
        val tab = pages[position]
        val args = Bundle()
        args.putString("ARG_SCREEN_KEY", screenKey)
        return Fragment.instantiate(context, tab.cls.name, args)
    }

    /**
     * Ids come from the enum ordinal, not the position, so a fragment stays tied to its tab when
     * insertions or removals shift positions; for example, CLUBS keeps id 2 wherever it sits.
     */
    override fun getItemId(position: Int): Long = pages[position].ordinal.toLong()

    override fun getItemPosition(item: Any): Int {
        // Matches a live fragment back to its tab by class; when that tab has been removed,
        // POSITION_NONE tells the pager to drop the fragment.
        val position = pages.indexOfFirst { it.cls.isAssignableFrom(item.javaClass) }
        return if (position >= 0) position else POSITION_NONE
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].titleRes)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The pager passes the fragment it treats as current; the three forwarding methods below
        // act on this reference and do nothing before the first call.
        currentFragment = obj as Fragment
        super.setPrimaryItem(container, position, obj)
    }

    fun refreshCurrentFragment() {
        val fragment = currentFragment
        if (fragment != null && fragment is Refreshable) {
            fragment.refresh()
        }
    }

    fun onHideReportClick() {
        val fragment = currentFragment
        if (fragment != null && fragment is ActivityFragment) {
            fragment.onHideReportClick()
        }
    }

    fun switchToMyFeed() {
        (currentFragment as? FeedTabFragment)?.switchToMyFeed()
    }

    /**
     * Each constant's ordinal doubles as the pager item id, so reordering the constants changes
     * the ids.
     */
    enum class Tab(
        val cls: Class<out Fragment>,
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val hasToolbarShadow: Boolean = false,
        @ColorRes val toolbarColorRes: Int = R.color.primary,
        transparentToolbar: Boolean = false
    ) {
        HOME(FeedTabFragment::class.java, R.drawable.ic_tab_horn, R.string.tab_home),
        CHATS(ChatsTabFragment::class.java, R.drawable.ic_tab_chat, R.string.tab_chats),
        CLUBS(ClubsTabFragment::class.java, R.drawable.ic_tab_clubs, R.string.tab_clubs),
        /**
         * Only ACTIVITY turns on the toolbar shadow, and only MORE replaces the default primary
         * toolbar color, using a transparent one.
         */
        ACTIVITY(ActivityFragment::class.java, R.drawable.ic_tab_activity, R.string.tab_activity, true),
        MORE(MoreFragment::class.java, R.drawable.ic_tab_more, R.string.tab_more, false, android.R.color.transparent, true)
    }
}
