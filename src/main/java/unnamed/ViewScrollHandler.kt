/*
 * Receives RecyclerView scroll callbacks and acts on them according to an integer type code. For
 * each code, target is cast to the class that code expects, and a mismatch throws. Codes 1 and 4
 * store each card's first visible position, edge offset and scroll state in a shared map keyed by
 * card id. Codes 2 and 3 drive a chat's arrowDown and message highlighting, code 7 sizes custom
 * scrollbar thumbs, and code 8 handles the main feed's show-more and continue-reading views. Any
 * code outside 0 to 9 treats target as a ProfileView.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.ClubsPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView

/**
 * Scroll listener shared by several screens; [type] selects what is done for [target].
 */
class ViewScrollHandler(
    val type: Int,
    val target: Any
) : RecyclerView.OnScrollListener() {

    /**
     * Runs on every scroll step, so each branch only updates state or asks for layout and starts
     * no loads of its own.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                target as AbstractFeedFragment
                target.scheduleLayoutUpdate()
            }
            // The saved entry is updated with copy, which keeps fields such as scrollState that
            // onScrollStateChanged writes for the same card.
            1 -> {
                target as CarouselPromoItemView
                val card = target.card
                val savePosition = CarouselPromoItemView.scrollStates.getState(card.id)
                var scrollState = savePosition.copy(
                    firstVisiblePosition = CarouselPromoItemView.layoutManagerOf(target).findFirstVisibleItemPosition()
                )
                // findFirstVisibleItemPosition gives a negative value when nothing is visible. In
                // that case the previously saved offset is kept.
                if (scrollState.firstVisiblePosition >= 0) {
                    val view = recyclerView.getChildAt(0)
                    // The start edge is the right edge in RTL and the left edge otherwise. For
                    // example, in LTR with left 40, paddingStart 16 and marginStart 8, the stored
                    // offset is 40 - 16 - 8 = 16.
                    val position = (if (target.isRtl.value) view.right else view.left) - recyclerView.paddingStart
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    val correctedPosition = position - layoutParams.marginStart
                    scrollState = scrollState.copy(offset = correctedPosition)
                }
                // The entry is written back under the card id, so each card keeps its own scroll
                // position across rebinds.
                CarouselPromoItemView.scrollStates.states[target.card.id] = scrollState
            }
            2 -> {
                target as ChatFragment
                // canScrollVertically(1) is false once the list is at its bottom. The result is
                // also stored in hasPendingScroll.
                val shouldShowArrow = !target.listView.canScrollVertically(1)
                target.hasPendingScroll = shouldShowArrow
                if (shouldShowArrow) {
                    // With an empty adapter the arrow is hidden and deactivated. Otherwise it is
                    // made visible.
                    if (target.itemAdapter.itemCount == 0) {
                        target.arrowDown.isVisible = false
                        target.arrowDown.isActivated = false
                    } else {
                        target.arrowDown.isVisible = true
                        // A top of 0 is taken to mean the arrow has not been laid out yet, so a
                        // layout pass is requested.
                        if (target.arrowDown.top == 0) {
                            target.arrowDown.requestLayout()
                        }
                    }
                } else {
                    target.arrowDown.isVisible = true
                    if (target.arrowDown.top == 0) {
                        target.arrowDown.requestLayout()
                    }
                }
            }
            3 -> {
                target as ClubChatFragment
                val shouldShowArrow = !target.listView.canScrollVertically(1)
                // Same logic as code 2, but the flag goes to autoScroll and no layout is
                // requested.
                target.autoScroll = shouldShowArrow
                if (shouldShowArrow) {
                    if (target.itemAdapter.itemCount == 0) {
                        target.arrowDown.isVisible = false
                        target.arrowDown.isActivated = false
                    } else {
                        target.arrowDown.isVisible = true
                    }
                } else {
                    target.arrowDown.isVisible = true
                }
            }
            // Same bookkeeping as code 1, using ClubsPromoItemView's own map of scroll positions.
            4 -> {
                target as ClubsPromoItemView
                val card = target.card
                val savePosition = ClubsPromoItemView.scrollPositions.getState(card.id)
                var scrollState = savePosition.copy(
                    firstVisiblePosition = ClubsPromoItemView.layoutManagerOf(target).findFirstVisibleItemPosition()
                )
                if (scrollState.firstVisiblePosition >= 0) {
                    val view = recyclerView.getChildAt(0)
                    val position = (if (target.isRtl.value) view.right else view.left) - recyclerView.paddingStart
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    val correctedPosition = position - layoutParams.marginStart
                    scrollState = scrollState.copy(offset = correctedPosition)
                }
                ClubsPromoItemView.scrollPositions.states[target.card.id] = scrollState
            }
            5 -> {
                target as ClubsTabFragment
                target.syncTabWithScroll()
            }
            // Forwards the scroll to the adapter so it can react to the list's position.
            6 -> {
                target as PagedLoaderAdapter
                target.onListScrolled()
            }
            // Decides whether each scrollbar is needed, sizes its thumb, and moves target between
            // state 0 and state 1.
            7 -> {
                target as ViewScrollState
                val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val threshold = target.scrollbarMinimumRange
                val viewportHeight = target.recyclerViewHeight
                val scrollHeight = target.recyclerView.computeVerticalScrollRange()
                // A bar is needed only if the content is longer than the viewport and the viewport
                // is at least scrollbarMinimumRange. Content exactly equal to the viewport gives
                // false.
                target.needVerticalScrollbar = scrollHeight - viewportHeight > 0 && viewportHeight >= threshold
                val viewportWidth = target.recyclerViewWidth
                val scrollWidth = target.recyclerView.computeHorizontalScrollRange()
                target.needHorizontalScrollbar = scrollWidth - viewportWidth > 0 && viewportWidth >= threshold
                val isVerticalScrollingPossible = target.needVerticalScrollbar
                val isHorizontalScrollingPossible = target.needHorizontalScrollbar
                if (isVerticalScrollingPossible || isHorizontalScrollingPossible) {
                    // Thumb center and size follow the visible part of the scroll range
                    if (isVerticalScrollingPossible) {
                        val height = viewportHeight.toFloat()
                        // The viewport's midpoint in content coordinates is scaled to viewport
                        // size. With viewport 1000, range 4000 and offset 1500: (500 + 1500) *
                        // 1000 / 4000 = 500.
                        target.verticalThumbCenterY = ((height / 2f + verticalScrollOffset) * height / scrollHeight).toInt()
                        // Integer math caps the thumb at the viewport size. The same numbers give
                        // min(1000, 1000000 / 4000) = 250.
                        target.verticalThumbHeight = minOf(viewportHeight, viewportHeight * viewportHeight / scrollHeight)
                    }
                    if (target.needHorizontalScrollbar) {
                        val width = viewportWidth.toFloat()
                        target.horizontalThumbCenterX = ((width / 2f + horizontalScrollOffset) * width / scrollWidth).toInt()
                        target.horizontalThumbWidth = minOf(viewportWidth, viewportWidth * viewportWidth / scrollWidth)
                    }
                    val state = target.state
                    // Only states 0 and 1 move to 1, so any other state value is left unchanged
                    // while a bar is needed.
                    if (state == 0 || state == 1) {
                        target.updateState(1)
                    }
                } else if (target.state != 0) {
                    // When no bar is needed, any state other than 0 drops back to 0.
                    target.updateState(0)
                }
            }
            8 -> {
                target as MainFeedFragment
                target.updateTranslation()
                // While the first load is pending, show-more is hidden and the presenter's paging
                // fields are reset. Once the first load is no longer pending, continue-reading is
                // hidden instead.
                if (target.showMoreShown || target.continueReadingShown) {
                    val isPendingFirstLoad = target.isPendingFirstLoad()
                    if (target.showMoreShown && isPendingFirstLoad) {
                        target.totalCount = 0
                        (target.mvpDelegate.presenter as FeedPresenter?)?.let {
                            it.lastLoadedAt = null
                            it.lastTopicNumber = 0
                        }
                        target.hideShowMore()
                    }
                    if (target.continueReadingShown && !isPendingFirstLoad) {
                        target.hideContinueReading()
                    }
                }
                // The pending state is read again because the hide calls above may have changed
                // it.
                val isPendingFirstLoad = target.isPendingFirstLoad()
                // feedTracker fires only when the pending state changes, not on every scroll step.
                if (target.lastPendingFirstLoad != isPendingFirstLoad) {
                    target.lastPendingFirstLoad = isPendingFirstLoad
                    target.feedTracker?.invoke(isPendingFirstLoad)
                }
            }
            9 -> {
                target as MultisendGiftFragment
                target.scrollHelper.onScrolled()
                target.updateShadowVisibility()
            }
            else -> {
                // Reached for every code not listed above, including code 6's neighbours beyond 9.
                target as com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView

                // The following view shows once the first item is no longer at position 0, or once
                // the first child's top has moved above the trigger offset. For example, with an
                // offset of 120 and a top of -130, the result is true.
                val isFollowingViewVisible = ProfileView.gridLayoutManagerOf(target).findFirstVisibleItemPosition() != 0 ||
                        recyclerView.getChildAt(0).top <= -ProfileView.offsetToTriggerScrolledOf(target)

                target.onScrollChanged?.invoke(isFollowingViewVisible)

                val adapter = target.profileInfoAdapter
                // The base info view is refreshed on every scroll step, and the extended info
                // view, when present, is told its parent scrolled.
                adapter.baseInfoView.notifyDataSetChanged()
                adapter.extendedInfoView?.onParentScrolled()
            }
        }
    }

    /**
     * Codes 0, 6, 7 and 9 have no work on state changes and fall through to the empty else.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            // Only the scrollState field of the card's saved entry changes. Position and offset
            // stay as onScrolled stored them.
            1 -> {
                target as CarouselPromoItemView
                val card = target.card
                val savePosition = CarouselPromoItemView.scrollStates.getState(card.id)
                val scrollState = savePosition.copy(scrollState = newState)
                CarouselPromoItemView.scrollStates.states[target.card.id] = scrollState
            }
            2 -> {
                target as ChatFragment
                // Without an attached presenter the callback does nothing.
                val presenter = (target.mvpDelegate.presenter as ChatPresenter?) ?: return
                // When scrolling stops, the presenter clears the highlight. A drag started by the
                // user drops both the highlighted and pending ids so that no highlight is
                // reapplied later.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> presenter.clearHighlight()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (presenter.highlightedMessageId != null) {
                            presenter.highlightedMessageId = null
                            presenter.pendingHighlightId = null
                        }
                    }
                }
            }
            3 -> {
                target as ClubChatFragment
                val presenter = (target.mvpDelegate.presenter as ClubChatPresenter?) ?: return
                when (newState) {
                    // When scrolling stops, the quoted message is highlighted. A drag clears
                    // highlightedId and pendingScrollId.
                    RecyclerView.SCROLL_STATE_IDLE -> presenter.highlightQuotedMessage()
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (presenter.highlightedId != null) {
                            presenter.highlightedId = null
                            presenter.pendingScrollId = null
                        }
                    }
                }
            }
            4 -> {
                target as ClubsPromoItemView
                val card = target.card
                val savePosition = ClubsPromoItemView.scrollPositions.getState(card.id)
                val scrollState = savePosition.copy(scrollState = newState)
                ClubsPromoItemView.scrollPositions.states[target.card.id] = scrollState
            }
            5 -> {
                // appBarCollapsed is reset on IDLE and DRAGGING. SETTLING leaves it as it is.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    target as ClubsTabFragment
                    target.appBarCollapsed = false
                }
            }
            8 -> {
                target as MainFeedFragment
                // A pending refresh shows the continue-reading view once scrolling stops. A drag
                // cancels it, and SETTLING keeps it waiting.
                if (target.hasPendingRefresh) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            target.hasPendingRefresh = false
                            if (!target.continueReadingShown) {
                                target.continueReadingShown = true
                                // Any running animation on the view is cancelled first so two
                                // animators do not both drive alpha and translationY.
                                target.continueReadingAnimator?.cancel()

                                target.continueReadingView.isVisible = true

                                val animatorSet = AnimatorSet()
                                val alphaAnimator = ObjectAnimator.ofFloat(target.continueReadingView, "alpha", 1f)
                                // The view starts below its place by 12 scaled pixels plus half a
                                // pixel plus its own height. With scaledDensity 2 and height 100,
                                // that is 24 + 0.5 + 100 = 124.5, and it slides up to 0 while
                                // fading in.
                                val translationAnimator = ObjectAnimator.ofFloat(
                                    target.continueReadingView,
                                    "translationY",
                                    target.resources.displayMetrics.scaledDensity * 12f + 0.5f
                                            + target.continueReadingView.height, 0f
                                )

                                animatorSet.playTogether(alphaAnimator, translationAnimator)
                                // The animation lasts 200 ms and decelerates. The set is stored so
                                // that a later call can cancel it.
                                animatorSet.duration = 200
                                animatorSet.interpolator = target.decelerateInterpolator
                                animatorSet.start()
                                target.continueReadingAnimator = animatorSet
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            target.hasPendingRefresh = false
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
