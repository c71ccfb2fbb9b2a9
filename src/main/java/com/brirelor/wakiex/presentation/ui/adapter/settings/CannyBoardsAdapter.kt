/*
 * Feeds a ViewPager with one feedback board page per tab, in the fixed order bugs, ideas,
 * compliments. Each tab's page is inflated once and kept in viewCache, so instantiateItem
 * reattaches it after destroyItem has only removed it from the container. The SSO token and
 * selected tab are stored on the adapter so that pages created or reattached later still receive
 * them, while setSsoToken and pageSelected also push them at once to cached pages.
 */
package com.brirelor.wakiex.presentation.ui.adapter.settings

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import androidx.viewpager.widget.PagerAdapter

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract.Tab
import com.brirelor.wakiex.presentation.ui.widget.settings.CannyBoardView

class CannyBoardsAdapter(
        private val context: Context,
        private val pickImageClicked: (ValueCallback<Array<Uri>>) -> Boolean
) : PagerAdapter() {

    /**
     * Pager position order; getCount, getTabForPosition and getPositionForTab all derive from this
     * list.
     */
    private val tabList = listOf(Tab.BUGS, Tab.IDEAS, Tab.COMPLIMENTS)
    /**
     * Entries are never removed, so this holds at most one view per tab for the adapter's
     * lifetime.
     */
    private val viewCache = mutableMapOf<Tab, CannyBoardView>()

    private var selectedTab: Tab? = null
    private var ssoToken: String? = null

    override fun getCount(): Int = tabList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return (obj as? View) == view
    }

    override fun getPageTitle(position: Int): CharSequence {
        val tab = getTabForPosition(position)
        return context.getString(tab.titleRes)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab = getTabForPosition(position)
        // A cached page is reused only after destroyItem has detached it, since addView below
        // fails for a view that still has a parent.
        val cannyView = viewCache[tab] ?: instantiateView(container, tab)

        // Reapplied on every attach, so a page inflated before setSsoToken still gets the token;
        // with no token yet nothing is set.
        ssoToken?.let { ssoToken ->
            cannyView.setSsoToken(ssoToken)
        }
        cannyView.pickImageClicked = pickImageClicked

        // Repeats the selection for a reattached page, because pageSelected only reaches pages
        // already cached when it is called.
        if (tab == selectedTab) {
            cannyView.pageSelected()
        }

        container.addView(cannyView)
        return cannyView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as? View
        container.removeView(view)
    }

    override fun getItemPosition(obj: Any): Int {
        // Marking every page as changed makes the pager rebuild pages on notifyDataSetChanged; the
        // cache keeps this from reinflating them.
        return POSITION_NONE
    }

    private fun instantiateView(parent: ViewGroup, tab: Tab): CannyBoardView {
        val cannyView = parent.inflateChild(R.layout.canny_board) as CannyBoardView
        cannyView.cannyBoardToken = tab.boardToken

        viewCache[tab] = cannyView
        return cannyView
    }

    fun setSsoToken(ssoToken: String) {
        this.ssoToken = ssoToken

        viewCache.values.forEach { cannyView ->
            cannyView.setSsoToken(ssoToken)
        }
    }

    fun getTabForPosition(position: Int): Tab = tabList[position]

    /**
     * Returns -1 for a tab not in tabList.
     */
    fun getPositionForTab(tab: Tab): Int = tabList.indexOf(tab)

    fun pageSelected(tab: Tab) {
        selectedTab = tab
        viewCache[tab]?.pageSelected()
    }
}
