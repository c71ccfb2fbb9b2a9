/*
 * Supplies a FragmentStatePagerAdapter with one fragment per added tab, each created from its
 * Tab's fragment class with no arguments. The pager's setPrimaryItem calls keep currentFragment
 * pointing at the page it reports as primary. refreshCurrentFragment then asks that page to
 * refresh. getItemPosition matches existing fragments to tabs by class, so they keep their slot
 * after addTab calls notifyDataSetChanged.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsDiscoveryFragment
import com.brirelor.wakiex.presentation.ui.fragment.clubs.ClubsFragment

import java.util.ArrayList

class ClubsTabPagerAdapter(
        private val context: Context,
        fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {

    private val pages = ArrayList<Tab>()
    private var currentFragment: Fragment? = null

    override fun getItem(pagePosition: Int): Fragment {
        val page = pages[pagePosition]
        return Fragment.instantiate(context, page.cls.name)
    }

    /**
     * Example: with pages [CLUBS, CLUBS_DISCOVERY], a ClubsDiscoveryFragment maps to 1; an
     * unmatched fragment gets the PagerAdapter default.
     */
    override fun getItemPosition(`object`: Any): Int {
        return pages.indexOfFirst { it.cls.isAssignableFrom(`object`.javaClass) }.takeIf { it >= 0 }
                ?: super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(pagePosition: Int): CharSequence {
        val page = pages[pagePosition]
        return context.getString(page.titleRes)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }


    /**
     * Does nothing before the pager has set a primary item, or when that fragment does not
     * implement Refreshable.
     */
    fun refreshCurrentFragment() {
        (currentFragment as? Refreshable)?.refresh()
    }

    fun addTab(tab: Tab) {
        pages.add(tab)
        notifyDataSetChanged()
    }

    fun getTabForPosition(pagePosition: Int): Tab {
        validatePosition(pagePosition)
        return pages[pagePosition]
    }

    /**
     * A tab that was never added gives -1 from indexOf, which validatePosition rejects with an
     * IndexOutOfBoundsException.
     */
    fun getTabPosition(tab: Tab): Int {
        val pagePosition = pages.indexOf(tab)
        validatePosition(pagePosition)
        return pagePosition
    }

    private fun validatePosition(pagePosition: Int) {
        if (pagePosition < 0 || pagePosition >= pages.size) {
            throw IndexOutOfBoundsException("size: ${pages.size}; index: $pagePosition")
        }
    }

    /**
     * cls drives both instantiation by class name and position matching, and titleRes supplies the
     * page title.
     */
    enum class Tab(val cls: Class<out Fragment>, @StringRes val titleRes: Int) {
        CLUBS(ClubsFragment::class.java, R.string.clubs_tab_title_my_clubs),
        CLUBS_DISCOVERY(ClubsDiscoveryFragment::class.java, R.string.clubs_tab_title_discovery)
    }
}
