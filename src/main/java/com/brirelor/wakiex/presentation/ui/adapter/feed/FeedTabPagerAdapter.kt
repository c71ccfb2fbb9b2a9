/*
 * Backs a fragment view pager whose pages are Tab values appended through addTab, each building
 * its fragment in getItem. Live and personal tabs share one feed fragment type, while the clubs
 * tab gets its own fragment built from screenKey. Feed fragments report scroll-to-top changes into
 * a per-position map that isFeedOnTop reads. setPrimaryItem records the visible fragment so that
 * refreshCurrentFragment can refresh it.
 */
package com.brirelor.wakiex.presentation.ui.adapter.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsTabFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.MainFeedFragment
import com.brirelor.wakiex.presentation.ui.widget.feed.FeedTabView

import timber.log.Timber

class FeedTabPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager,
        private val screenKey: String,
        private val onPersonalFeedBadgeChangedListener: MainFeedFragment.OnBadgeChangedListener,
        private val onScrolledToTop: () -> Unit

) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Each tab carries the string resource used both for its page title and for its tab view.
     */
    enum class Tab(@StringRes val titleRes: Int) {
        LIVE(R.string.main_feed_live),
        PERSONAL(R.string.main_feed_personal),
        CLUBS(R.string.main_feed_clubs)
    }

    /**
     * The order in which tabs are added defines their page positions.
     */
    private val pages = ArrayList<Tab>()

    private var currentFragment: Fragment? = null

    /**
     * Holds, for each page position, whether its feed last reported being at the top; only live
     * and personal pages write here.
     */
    private var scrollPositionMap: MutableMap<Int, Boolean> = mutableMapOf()

    override fun getItem(position: Int): Fragment {
        return when (pages[position]) {
            Tab.LIVE, Tab.PERSONAL -> {
                val isPersonal = pages[position] == Tab.PERSONAL
                MainFeedFragment.newInstance(isPersonal).apply {
                    if (isPersonal) {
                        // Only the personal feed reports badge changes to the listener.
                        setOnBadgeChangedListener(onPersonalFeedBadgeChangedListener)

                    }

                    // Stores the top state under this page's position before notifying, so
                    // isFeedOnTop already returns the new value when called from onScrolledToTop.
                    scrolledToTopListener = { isOnTop ->
                        scrollPositionMap[position] = isOnTop
                        onScrolledToTop.invoke()
                    }


                }
            }
            Tab.CLUBS -> ClubsTabFragment.newInstance(screenKey)
        }
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].titleRes)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        Timber.e("setPrimaryItem")
        // The pager passes the visible page's fragment here, and keeping it lets
        // refreshCurrentFragment act on that page.
        currentFragment = obj as Fragment
        super.setPrimaryItem(container, position, obj)
    }

    fun addTab(tab: Tab) {
        pages.add(tab)
        this.notifyDataSetChanged()
    }

    fun getTabForPosition(position: Int): Tab {
        validatePosition(position)
        return pages[position]
    }

    /**
     * Returns -1 when the tab was never added, and the first matching position if it was added
     * twice.
     */
    fun getTabPosition(tab: Tab) = pages.indexOf(tab)

    fun refreshCurrentFragment() {
        val fragment = currentFragment
        // Nothing happens when no page has become primary yet or the visible fragment does not
        // implement Refreshable.
        if (fragment is Refreshable) fragment.refresh()
    }

    fun isFeedOnTop(position: Int): Boolean {
        // Positions that never reported, such as the clubs tab or a page not yet created, count as
        // on top.
        return scrollPositionMap[position] ?: true
    }

    fun getTabView(position: Int, parent: ViewGroup?): FeedTabView {
        // Inflates the view without attaching it to parent and throws for a position outside the
        // added tabs.
        return (LayoutInflater.from(context).inflate(R.layout.feed_tab, parent, false) as FeedTabView).apply {
            this.titleResId = getTabForPosition(position).titleRes
        }
    }

    fun hasTab(tab: Tab) = pages.contains(tab)

    private fun validatePosition(position: Int) {
        if (position < 0 || position >= pages.size) {
            throw IndexOutOfBoundsException("size: ${pages.size}; index: $position")
        }
    }
}
