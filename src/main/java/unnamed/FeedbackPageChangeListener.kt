/*
 * Keeps the feedback screen in step with paging. When a page is selected, its tab becomes the
 * adapter's selected tab, that tab's board view is flagged and refreshed, and the presenter's
 * boards state is rebuilt with the new tab.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity

class FeedbackPageChangeListener(
    val activity: LeaveFeedbackActivity,
) : PageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val tab = activity.adapter.tabs[position]
        val adapter = activity.adapter
        adapter.selectedTab = tab
        val boardView = adapter.viewsByTab[tab]
        if (boardView != null) {
            boardView.isPageSelected = true
            boardView.update()
        }

        val presenter = activity.presenterHolder().presenter as LeaveFeedbackPresenter?
        if (presenter != null) {
            val boardsState = presenter.state as? BoardsState
            if (boardsState != null) {
                // Only a BoardsState is replaced, and its boards are kept; any other state stays
                // unchanged.
                presenter.state = BoardsState(boardsState.boards, tab)
            }
        }
    }
}
