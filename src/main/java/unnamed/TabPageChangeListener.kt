/*
 * Handles ViewPager page changes for one of two hosts, chosen by the constructor used: a
 * FeedTabFragment (kind 1) or a PaidFeaturePopupView (kind 0). In the feed case, selecting a page
 * updates the presenter's current tab and shows the offer buttons. In the feed case, scroll-state
 * changes are also stored in page so that tab views refresh once the pager is idle. In the popup
 * case, the indicator dots follow the selected page.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.brirelor.wakiex.presentation.ui.widget.feed.FeedTabView
import com.brirelor.wakiex.presentation.ui.widget.pay.PaidFeaturePopupView

class TabPageChangeListener : ViewPager.SimpleOnPageChangeListener {
    @JvmField
    val kind: Int
    /**
     * Holds the fragment or the popup view, and each branch casts it according to kind.
     */
    @JvmField
    val host: Any
    // Scroll state for the feed fragment, indicator page index for the popup
    @JvmField
    var page = 0

    constructor(fragment: FeedTabFragment) : super() {
        this.host = fragment
        this.kind = 1
    }

    constructor(
        popupView: PaidFeaturePopupView,
        currentPage: Int
    ) : super() {
        this.host = popupView
        this.kind = 0
        this.page = currentPage
    }

    override fun onPageSelected(position: Int) {
        when (this.kind) {
            1 -> {
                val fragment = host as FeedTabFragment
                val currentTab = fragment.feedPagerAdapter.getTab(position)
                // With no presenter, tracking is skipped, but the offer buttons and tabs still
                // update.
                val presenter = fragment.mvpDelegate.presenter as FeedTabPresenter?
                if (presenter != null) {
                    presenter.currentTab = currentTab
                    presenter.trackFeedScreen()
                }
                fragment.showOfferButtons()
                this.refreshTabs()
            }
            0 -> {
                val popup = host as PaidFeaturePopupView
                // Uses the indicator group at the index given at construction; for example,
                // position 2 activates only its third child.
                val indicator = popup.pagerIndicatorViews[page] as ViewGroup
                val childCount = indicator.childCount
                for (i in 0 until childCount) {
                    val view = indicator.getChildAt(i)
                    view.isActivated = (i == position)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind == 1) {
            page = state
            refreshTabs()
        }
    }

    fun refreshTabs() {
        val fragment = host as FeedTabFragment
        // 0 is ViewPager.SCROLL_STATE_IDLE, so tabs refresh only after dragging or settling ends.
        if (page == 0) {  // idle state
            val count = fragment.tabLayout.tabCount
            for (i in 0 until count) {
                val view: View? = fragment.tabLayout.getTabAt(i)?.view
                (view as FeedTabView).refresh()
            }
        }
    }
}
