/*
 * Reacts to scrolling of the topic screen's RecyclerView, and type picks the behaviour. Type 0
 * updates the up arrow, toolbar, elevation and bottom tracking on each scroll, and any other type
 * saves a scroll anchor on vertical movement. Type 1 also handles scroll state: it highlights the
 * focused comment when scrolling stops and clears the focus targets when dragging starts.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity

class TopicScrollListener(val type: Int, val activity: TopicActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            1 -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val presenter = activity.presenterHolder.presenter as TopicPresenterImpl?
                        presenter?.highlightFocusedComment()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        val presenter = activity.presenterHolder.presenter as TopicPresenterImpl?
                        if (presenter != null &&
                            presenter.focusCommentId != null
                        ) {
                            // Dragging cancels a pending focus: both ids are cleared together, and
                            // only when a focus id is set.
                            presenter.focusCommentId = null
                            presenter.pendingScrollCommentId = null
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                // toolbarMode holds the adapter's item count from the previous scroll, and
                // comparing against it below detects added or removed items.
                val wasAtBottom = activity.toolbarMode
                val itemsCount = activity.adapter.itemCount
                activity.toolbarMode = itemsCount
                if (activity.layoutManager.findFirstVisibleItemPosition() != 0) {
                    activity.arrowUp.visibility = View.VISIBLE
                } else {
                    activity.arrowUp.visibility = View.GONE
                }
                activity.updateToolbar(false)
                activity.recyclerView.getLayoutManager()
                activity.setToolbarElevation(
                    activity.topic != null && activity.layoutManager.findFirstVisibleItemPosition() > 1
                )
                // The bottom check is skipped only when the list is already at the bottom, dy is 0
                // and the item count is unchanged. For example, at the bottom with dy 0 and 20
                // items before and after, it is skipped.
                if (!activity.isAtBottom || dy != 0 || wasAtBottom != activity.toolbarMode) {
                    activity.isAtBottom = activity.isScrolledToBottom()
                    activity.updateArrowDown()
                }
            }

            else -> {
                if (dy != 0) {
                    activity.saveScrollAnchor()
                }
            }
        }
    }
}
