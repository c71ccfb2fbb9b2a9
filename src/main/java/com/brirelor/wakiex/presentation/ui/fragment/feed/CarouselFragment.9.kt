package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.talk.UserTalkRequestAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import me.drakeet.support.toast.ToastCompat

/**
 * Fragment for carousel bottom sheet screen.
 */
class CarouselFragment : EntityListBottomSheetDialogFragment(),
        CarouselContract.ICarouselView,
        View.OnTouchListener {

    override val layoutResId = R.layout.fragment_carousel
    private var alert: Dialog? = null
    private var lastPagerTouchEvent: MotionEvent? = null
    private var overScrollDetected = false
    /**
     * -1f means no over-scroll start point is recorded; real touch x values are never negative in
     * this check.
     */
    private var overScrollStartedPointX = -1f
    private var ownProfile: Profile? = null

    private var canSwipeTopicsBack = false
    private var lastPagerPosition = 0
    private var lastPagerScrollOffset = 0f
    private lateinit var carouselPagerAdapter: CarouselPagerAdapter
    private var onPermissionGrantedAction: (() -> Unit)? = null

    override fun setPrivateSetting(settingEnabled: Boolean) {

    }

    private fun showAppSettingsDialog() {
        // The dialog cannot be dismissed by tapping outside, so one of the buttons must be chosen.
        // Only Cancel notifies the presenter.
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.talk_requests_notification_permissions_request_dialog_message)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.onNotificationsDialogClosed()
                }
                .setPositiveButton(R.string.talk_requests_notification_permissions_request_dialog_button) { _, _ ->
                    // Redirect to the app Settings screen
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // Throws if the fragment is detached when the button is tapped.
                        val uri = Uri.fromParts("package", context!!.packageName, null)
                        data = uri
                    }
                    startActivity(intent)
                }
                .setCancelable(false)
                .show()
    }

    private fun changeRequestsTitle() {
        val requestsAdapter = adapter as UserTalkRequestAdapter
        // The count wins whenever there are items. The hint and waiting texts need the empty view
        // visible and a loaded profile; a null profile falls through to the generic title.
        requestsTitleView.text = when {
            requestsAdapter.itemCount > 0 -> {
                getString(
                    R.string.talk_requests_title_received_count,
                    requestsAdapter.itemCount
                )
            }
            ownProfile?.isBoosted == false && listContainer.isVisible && emptyView?.isVisible == true -> {
                getString(R.string.talk_requests_title_hint)
            }
            ownProfile?.isBoosted == true && listContainer.isVisible && emptyView?.isVisible == true -> {
                getString(R.string.talk_requests_title_waiting)
            }
            else -> {
                getString(R.string.talk_requests_title_received)
            }
        }
    }

    /**
     * The title depends on list and empty-view visibility, so it is recomputed after each state
     * change made by the parent class.
     */
    override fun showItemsLoader() {
        super.showItemsLoader()
        changeRequestsTitle()
    }

    override fun showItemsLoadError() {
        super.showItemsLoadError()
        changeRequestsTitle()
    }

    override fun showList() {
        super.showList()
        changeRequestsTitle()
    }

    /**
     * The pending action is cleared after it runs, so it runs at most once for each stored action.
     */
    private fun onPermissionsGranted() {
        onPermissionGrantedAction?.invoke()
        onPermissionGrantedAction = null
    }

    private fun changeOnlineGroupViewVisibility() {
        // Posting to the view runs this after layout, so visible positions are current. The view
        // may be destroyed before the runnable runs, hence the guard.
        getNotAvailableView().post {
            if (view == null || isViewDestroyed) return@post

            val adapter = adapter as UserTalkRequestAdapter
            if (adapter.getOnlineRequestsCount() == 0) {
                getOnlineGroupView().isVisible = false
                return@post
            }

            // Returns -1 when no item is fully visible, and the group's visibility is then left as
            // it was.
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItem >= 0) {
                val request = adapter.getRequestForPosition(firstVisibleItem)
                // Shown unless the first fully visible request is available for a call
                getOnlineGroupView().isVisible = request?.status?.isAvailableForCall != true
            }
        }
    }

    private fun postChangeNotAvailableViewVisibilityAndOffset() {
        getNotAvailableView().post { changeNotAvailableViewVisibilityAndOffset() }
    }

    private fun changeNotAvailableViewVisibilityAndOffset() {
        if (view == null || isViewDestroyed) return

        val adapter = adapter as UserTalkRequestAdapter
        if (adapter.getOnlineRequestsCount() == 0) {
            getNotAvailableView().isVisible = true
            getNotAvailableDividerView().isVisible = false
            // With no online requests the label is shifted by the list's start padding minus the
            // default item offset. For example, a padding of 48 and an offset of 16 give 32,
            // negated under RTL because translationX is in physical pixels.
            val translationX = (recyclerView.paddingStart - getTalkRequestOffsetDefault()).toFloat()
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                getNotAvailableView().translationX = -translationX
            } else {
                getNotAvailableView().translationX = translationX
            }
            return
        }

        // Offline count is the total minus online, for example 7 items with 3 online gives 4.
        val offlineRequestsCount = adapter.itemCount - adapter.getOnlineRequestsCount()
        if (offlineRequestsCount == 0) {
            getNotAvailableView().isVisible = false
            return
        } else {
            getNotAvailableDividerView().isVisible = true
            // Only a visible not-available item places the label; if none is on screen, the label
            // is hidden.
            val firstVisibleNaTalkRequestItemView = getFirstVisibleNotAvailableTalkRequestItemView()
            if (firstVisibleNaTalkRequestItemView != null) {
                getNotAvailableView().isVisible = true
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // Under RTL the distance is measured from the item's right edge to the list's
                    // right edge. The value is never less than the online group width, so the
                    // label stays clear of that group.
                    val translationXMax = maxOf(
                        getOnlineGroupViewWidth(),
                        recyclerView.width - firstVisibleNaTalkRequestItemView.right - getTalkRequestOffsetDefault()
                    )
                    getNotAvailableView().translationX = -translationXMax.toFloat()
                } else {
                    val translationX = maxOf(
                        getOnlineGroupViewWidth(),
                        firstVisibleNaTalkRequestItemView.left - getTalkRequestOffsetDefault()
                    )
                    getNotAvailableView().translationX = translationX.toFloat()
                }
            } else {
                getNotAvailableView().isVisible = false
            }
        }
    }

    private fun getFirstVisibleNotAvailableTalkRequestItemView(): View? {
        val adapter = adapter as UserTalkRequestAdapter
        for (i in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(i)
            val requestAtPosition = adapter.getRequestForPosition(recyclerView.getChildAdapterPosition(childView))
            if (requestAtPosition?.status?.isAvailableForCall == false) {
                return childView
            }
        }
        return null
    }

    private fun isFirstRequestOnTop(): Boolean {
        // The first item counts as on top while it sits within the allowed shift past the start
        // padding.
        return layoutManager.findFirstVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).left <= recyclerView.paddingStart + getMaxFirstItemShiftToScroll()
    }

    override fun provideView(): CarouselContract.ICarouselView = this

    override fun showTutor() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the pay popup
        if (requestCode == 45067) {
            // Returns without calling super, so this result is not passed on to the parent class.
            presenter?.payPopupClosed(resultCode == Activity.RESULT_OK)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A cancelled gesture clears the stored event, and every other action replaces it, so this
        // field always holds the latest uncancelled event.
        lastPagerTouchEvent = when (event.action) {
            MotionEvent.ACTION_CANCEL -> null
            else -> event
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Leaving both edges resets detection, so an edge drag has to begin again from the
                // first move at that edge.
                if (!isInAbsoluteStart() && !isInAbsoluteEnd()) {
                    overScrollStartedPointX = -1f
                    overScrollDetected = false
                    return false
                } else if (overScrollStartedPointX < 0) {
                    // The first move while at an edge records where the drag started; later moves
                    // are measured against this point.
                    overScrollStartedPointX = event.x
                    return false
                } else if (!overScrollDetected) {
                    // At the start, over-scroll means dragging past the threshold toward the
                    // start: positive x movement in LTR, negative in RTL.
                    if (isInAbsoluteStart() && (event.x - overScrollStartedPointX > getDistanceToTriggerOverscroll() && !isRtl()
                                    || event.x - overScrollStartedPointX < -getDistanceToTriggerOverscroll() && isRtl())) {
                        // Once this is set, no further toast appears until UP, CANCEL or leaving
                        // the edge resets it, so a toast shows at most once per gesture.
                        overScrollDetected = true
                        if (lastPagerPosition > 0 && !canSwipeTopicsBack) {
                            ToastCompat.makeText(requireContext(), R.string.toast_carousel_swipe_start, Toast.LENGTH_SHORT).show()
                        }
                        return false
                    }
                    // At the end the directions are reversed: negative x movement in LTR, positive
                    // in RTL.
                    if (isInAbsoluteEnd() && (event.x - overScrollStartedPointX < -getDistanceToTriggerOverscroll() && !isRtl()
                                    || event.x - overScrollStartedPointX > getDistanceToTriggerOverscroll() && isRtl())) {
                        overScrollDetected = true
                        ToastCompat.makeText(requireContext(), R.string.toast_carousel_swipe_end, Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                overScrollStartedPointX = -1f
                overScrollDetected = false
            }
        }

        // Always returns false so the pager still receives and handles every event; this listener
        // only watches for over-scroll at the edges.
        return false
    }

    /**
     * An offset of exactly 0f or 1f counts as resting on a page; any value in between means a
     * swipe is in progress.
     */
    private fun isInAbsoluteStart(): Boolean = lastPagerPosition == 0 &&
            (lastPagerScrollOffset == 0f || lastPagerScrollOffset == 1f)

    /**
     * Throws if the pager has no adapter.
     */
    private fun isInAbsoluteEnd(): Boolean = lastPagerPosition == carouselViewPager.adapter!!.count - 1 &&
            (lastPagerScrollOffset == 0f || lastPagerScrollOffset == 1f)

    private fun setCarouselShown(shown: Boolean) {
        carouselProgressView.isGone = shown
        carouselContainer.isVisible = shown
    }

    private fun updateCarouselEmptyState(showError: Boolean) {
        if (carouselPagerAdapter.count == 0) {
            if (showError) {
                showCarouselErrorView()
            } else {
                showCarouselEmptyView()
            }
        } else {
            showCarouselPagerView()
        }
    }

    private fun showCarouselErrorView() {
        carouselEmptyView.isVisible = false
        carouselErrorView.isVisible = true
        carouselViewPager.isVisible = false
    }

    private fun showCarouselPagerView() {
        carouselEmptyView.isVisible = false
        carouselErrorView.isVisible = false
        carouselViewPager.isVisible = true
    }

    private fun showCarouselEmptyView() {
        carouselEmptyView.isVisible = true
        carouselErrorView.isVisible = false
        carouselViewPager.isVisible = false
    }

    override fun createAdapter(): EndlessRecyclerAdapter<TalkRequest, *> =
            UserTalkRequestAdapter(recyclerView)

    override fun createLayoutManager(): LinearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private fun checkMicPermissionsInternal() {
        // The rationale dialog is shown only when the system says one is due. The permission
        // request is made either from that dialog's button or directly. If the permission is
        // already granted, the pending action runs at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
            }
        } else {
            onPermissionsGranted()
        }
    }

    private fun changeCarouselLayoutTranslation(slideOffset: Float) {
        // On small screens the layout keeps its current translation.
        if (isSmallScreenHeight()) return

        // Example with peek 200, sheet height 600 and offset 0.5: halfDiff is 200 and translationY
        // is -200. If the current translation is already at or above -200, the result is -100
        // (half the peek). For a negative offset, -0.5 gives -50 and -1 gives 0.
        val translationYHalf = when {
            slideOffset >= 0 -> {
                val halfDiff = slideOffset * (requestsBottomSheetView.height - requestsBottomSheetBehavior.peekHeight)
                val translationY = -(requestsBottomSheetBehavior.peekHeight + halfDiff) / 2f
                if (this.carouselLayoutView.translationY >= translationY) {
                    -requestsBottomSheetBehavior.peekHeight / 2f
                } else {
                    translationY
                }
            }
            else -> {
                -(requestsBottomSheetBehavior.peekHeight * (1 + slideOffset)) / 2f
            }
        }

        carouselLayoutView.translationY = translationYHalf
    }

    private enum class PermissionDialogType {
        RATIONALE,
        APP_DISABLED,
        PROFILE_DISABLED
    }

    companion object {

        fun show(activity: BaseActivity<*, *>,
                 fragmentManager: FragmentManager,
                 source: String,
                 sourceId: String? = null,
                 user: String? = null,
                 targetRequestId: String? = null,
                 tag: String = "carousel") {

            // Returns silently if a carousel is already open on the activity or a fragment with
            // this tag exists, which prevents duplicates.
            if (activity.isCarouselOpened || fragmentManager.findFragmentByTag(tag) != null) {
                return
            }

            // The activity is marked opened before showing, so repeated calls in quick succession
            // are rejected by the check above.
            activity.carouselOpened()
            newInstance(source, sourceId, user, targetRequestId).show(fragmentManager, tag)
        }

        fun newInstance(source: String, sourceId: String?, user: String?, targetRequestId: String?): CarouselFragment {
            return CarouselFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_SOURCE", source)
                    putString("ARG_SOURCE_ID", sourceId)
                    putString("ARG_USER", user)
                    putString("ARG_TARGET_REQUEST_ID", targetRequestId)
                }
            }
        }
    }
}
