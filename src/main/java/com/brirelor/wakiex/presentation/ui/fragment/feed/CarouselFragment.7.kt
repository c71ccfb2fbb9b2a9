package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.talk.UserTalkRequestAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CarouselFragment :
    EntityListBottomSheetDialogFragment(),
    CarouselContract.ICarouselView,
    View.OnTouchListener {

    private enum class PermissionDialogType {
        RATIONALE,
        APP_DISABLED,
        PROFILE_DISABLED
    }

    private lateinit var carouselPagerAdapter: CarouselPagerAdapter

    private var alert: Dialog? = null

    private var oldRequestItemCount = 0
    private var filterPromoView: FilterPromoView? = null

    private var swipeNextCardDelayedSubscription: Subscription? = null

    override fun showConfetti() {
        confettiView.visibility = View.VISIBLE
        // Rewinding to frame 0 makes every call replay the animation from the start instead of
        // resuming where it stopped.
        confettiView.setFrame(0)
        confettiView.playAnimation()
    }

    override fun swipeNextCard() {
        // The range check makes this a no-op on the last page, or when the adapter is empty.
        val nextPage = carouselViewPager.currentItem + 1
        if (nextPage in 0 until carouselPagerAdapter.count) {
            carouselViewPager.setCurrentItem(nextPage, true)
        }
    }

    /**
     * Re-entry is ignored while a pending swipe is still subscribed, so repeated calls within the
     * delay never queue extra swipes. A null subscription compares as not false, so the first call
     * proceeds.
     */
    override fun swipeNextCardDelayed() {
        val subscription = swipeNextCardDelayedSubscription
        if (subscription?.isUnsubscribed == false) return

        // interval(...).take(1) emits once, 2000 ms from now, on the computation scheduler; the
        // page change is then moved to the main thread because ViewPager must be touched there.
        swipeNextCardDelayedSubscription = Observable.interval(
                2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                swipeNextCard()
            }
    }

    override fun dismiss() {
        // No-op when the fragment has no dialog.
        dialog?.dismiss()
    }

    override fun showBoostingHint(profile: Profile) {
        boostingHintView.bind(profile)
        boostingHintView.visibility = View.VISIBLE
    }

    override fun hideBoostingHint() {
        boostingHintView.visibility = View.GONE
    }

    override fun showFullscreenFilterPromo(profile: Profile): Boolean {
        filterPromoView = FilterPromoView.showFullscreen(
            this,
            profile,
            true,
            { presenter?.feedPromoClicked() },
            {
                // The reference is cleared on dismissal so the fragment does not keep a dismissed
                // promo view.
                filterPromoView = null
                presenter?.feedPromoDismissed()
            }
        )
        // Always reports the promo as shown.
        return true
    }

    override fun showSimpleFilterPromo(profile: Profile): Boolean {
        filterPromoView = FilterPromoView.showSimple(
            this,
            profile,
            true,
            { presenter?.feedPromoClicked() },
            {
                filterPromoView = null
                presenter?.feedPromoDismissed()
            }
        )
        return true
    }

    override fun setTalkRequestExpire(expireTime: Int) {
        detailedTalkRequestView.setTalkRequestExpire(expireTime)
    }

    override fun changeCheckedRequest(request: TalkRequest) {
        detailedTalkRequestView.bindTalkRequest(request)
        (adapter as UserTalkRequestAdapter).setCheckedItemId(request.id)
    }

    override fun updateCheckedRequestExpiredTime() {
        detailedTalkRequestView.updateExpiredTime()
    }

    override fun openUserScreen(user: User) {
        UserProfileActivity.start(context, user)
    }

    override fun showCallNotAvailableMessage(user: User) {
        // The dialog is kept in alert; cancelable, with a button that only closes it.
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(user.expandTemplateWithFormattedName(
                        context,
                        R.string.dialog_accept_request_not_available_message
                ))
                .setPositiveButton(R.string.dialog_accept_request_not_available_button, null)
                .setCancelable(true)
                .show()
    }

    // ---------------------------------------------------------------------------------------------
    // EntityListBottomSheetDialogFragment
    // ---------------------------------------------------------------------------------------------

    override fun onAdapterDataChanged() {
        // oldRequestItemCount is only overwritten at the very end, so the checks below compare
        // against the previous count and react only to empty/non-empty transitions.
        val adapter = adapter as UserTalkRequestAdapter
        val requestsCount = adapter.itemCount

        if (requestsCount > 0) {
            detailedTalkRequestView.visibility = View.VISIBLE
            detailedTalkRequestView.isEnabled = true

            val onlineCount = adapter.onlineRequestsCount
            // The counter text is left unchanged when the online count is zero.
            if (onlineCount > 0) onlineCounterView.text = onlineCount.toString()
            changeOnlineGroupViewVisibility()
            postChangeNotAvailableViewVisibilityAndOffset()

            // On small screens the sheet is half-expanded only when the list goes from empty to
            // non-empty while collapsed, so a state the user chose is not overridden on later
            // updates.
            if (isSmallScreenHeight()) {
                val wasEmpty = oldRequestItemCount == 0
                if (wasEmpty && requestsBottomSheetBehavior.state == STATE_COLLAPSED) {
                    requestsBottomSheetBehavior.state = STATE_HALF_EXPANDED
                }
            } else {
                // The peek height is only reset when it differs, which avoids re-running the
                // animated resize and translation reset on every data change.
                if (requestsBottomSheetBehavior.peekHeight != requestPeekHeight) {
                    requestsBottomSheetBehavior.setPeekHeight(requestPeekHeight, true)
                    changeCarouselLayoutTranslation(0f)
                }
            }

        } else {
            // INVISIBLE rather than GONE keeps the view's layout space; disabling it stops
            // interaction while hidden.
            detailedTalkRequestView.visibility = View.INVISIBLE
            detailedTalkRequestView.isEnabled = false
            onlineGroupView.visibility = View.GONE
            notAvailableView.visibility = View.GONE

            if (isSmallScreenHeight()) {
                val wasNotEmpty = oldRequestItemCount > 0
                // Mirrors the small-screen expand above: the sheet collapses only on the non-empty
                // to empty transition, and only if it is still half-expanded.
                if (wasNotEmpty && requestsBottomSheetBehavior.state == STATE_HALF_EXPANDED) {
                    requestsBottomSheetBehavior.state = STATE_COLLAPSED
                }
            } else {
                if (requestsBottomSheetBehavior.peekHeight != requestPeekHeightEmpty) {
                    requestsBottomSheetBehavior.setPeekHeight(requestPeekHeightEmpty, true)
                    changeCarouselLayoutTranslation(0f)
                }
            }
        }

        changeRequestsTitle()
        oldRequestItemCount = requestsCount
    }

    override fun setListShown(shown: Boolean) {
        // Progress and list are always in opposite states; INVISIBLE keeps both laid out so
        // switching does not shift the sheet.
        progressContainer.visibility = if (shown) View.INVISIBLE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    override fun showErrorView() {
        // emptyView may be null, so it is updated with a safe call; error view and list are always
        // set.
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun showRecyclerView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun setItems(items: List<TalkRequest>, animate: Boolean) {
        super.setItems(items, animate)
        // A full replacement resets scrolling to the first request.
        layoutManager.scrollToPosition(0)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // Scrolls only when the new item became the head of the list and isFirstRequestOnTop()
        // holds.
        if (position == 0 && isFirstRequestOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)
        // A move out of position 0 also changes the head, so both ends are checked.
        if ((toPosition == 0 || fromPosition == 0) && isFirstRequestOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ExpandedCarouselProfileCardView
    // ---------------------------------------------------------------------------------------------

    override fun init(ownRoles: List<UserRole>) {
        // This section forwards every profile-card call unchanged to expandedProfileView.
        expandedProfileView.init(ownRoles)
    }

    override fun setUser(user: User, isUpdatingIds: Boolean) {
        expandedProfileView.setUser(user, isUpdatingIds)
    }

    override fun setFullProfileState(state: FullProfileState, isUpdatingVip: Boolean) {
        expandedProfileView.setFullProfileState(state, isUpdatingVip)
    }

    override fun setUserGifts(userGiftsInfo: UserGiftsInfo) {
        expandedProfileView.setUserGifts(userGiftsInfo)
    }

    override fun setProfileBackground(backgroundUrl: String) {
        expandedProfileView.setProfileBackground(backgroundUrl)
    }

    override fun setProfileBackgroundFromAvatar(avatarUrl: String?) {
        expandedProfileView.setProfileBackgroundFromAvatar(avatarUrl)
    }

    override fun setProfileBackgroundColor(color: Int) {
        expandedProfileView.setProfileBackgroundColor(color)
    }

    override fun openUserFeedScreen(fullUser: FullUser) {
        expandedProfileView.openUserFeedScreen(fullUser)
    }

    override fun openUserClubsScreen(fullUser: FullUser) {
        expandedProfileView.openUserClubsScreen(fullUser)
    }

    override fun openUserFavesScreen(fullUser: FullUser) {
        expandedProfileView.openUserFavesScreen(fullUser)
    }

    override fun openUserFavedScreen(fullUser: FullUser) {
        expandedProfileView.openUserFavedScreen(fullUser)
    }

    override fun openUserProfileScreen(user: User) {
        expandedProfileView.openUserProfileScreen(user)
    }

    override fun openUserProfileScreen(event: FaveSuggestedEvent) {
        expandedProfileView.openUserProfileScreen(event)
    }

    override fun openGiftSenderScreen(gift: Gift, isAnonymous: Boolean, sender: User?) {
        expandedProfileView.openGiftSenderScreen(gift, isAnonymous, sender)
    }

    override fun userIdCopied() {
        expandedProfileView.userIdCopied()
    }

    override fun setShouldAnimateFave(shouldAnimateFave: Boolean) {
        expandedProfileView.setShouldAnimateFave(shouldAnimateFave)
    }

    override fun showBlockDialog(user: User) {
        expandedProfileView.showBlockDialog(user)
    }

    override fun showBlockDeletedDialog() {
        expandedProfileView.showBlockDeletedDialog()
    }

    override fun showBanDialog(banPeriod: BanPeriod) {
        expandedProfileView.showBanDialog(banPeriod)
    }

    override fun showRemoveFavDialog(user: User, gender: Gender?) {
        expandedProfileView.showRemoveFavDialog(user, gender)
    }

    override fun showMuteDialog(user: User) {
        expandedProfileView.showMuteDialog(user)
    }

    override fun showViolatePhotoDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolatePhotoDialog(reasons)
    }

    override fun showViolateBackgroundDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateBackgroundDialog(reasons)
    }

    override fun showViolateNameDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateNameDialog(reasons)
    }

    override fun showReportBioDialog() {
        expandedProfileView.showReportBioDialog()
    }

    override fun showViolateBioDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateBioDialog(reasons)
    }

    override fun showChatUnavailableError() {
        expandedProfileView.showChatUnavailableError()
    }

    override fun showGiftSentToast() {
        expandedProfileView.showGiftSentToast()
    }

    override fun openChatScreen(user: User) {
        expandedProfileView.openChatScreen(user)
    }

    override fun openSendGiftScreen(user: User, isPrivate: Boolean) {
        expandedProfileView.openSendGiftScreen(user, isPrivate)
    }

    override fun startGiftSlideshow(giftUrls: List<String>) {
        expandedProfileView.startGiftSlideshow(giftUrls)
    }

    override fun thankForReport() {
        expandedProfileView.thankForReport()
    }

    override fun onUnsureSuccess() {
        expandedProfileView.onUnsureSuccess()
    }

    override fun userBanned() {
        expandedProfileView.userBanned()
    }

    override fun userBlocked(user: User) {
        expandedProfileView.userBlocked(user)
    }

    override fun userDeletedBlocked() {
        expandedProfileView.userDeletedBlocked()
    }

    override fun userProfileLinkCopied() {
        expandedProfileView.userProfileLinkCopied()
    }

    override fun userMuted(user: User) {
        expandedProfileView.userMuted(user)
    }

    override fun userUnmuted(user: User) {
        expandedProfileView.userUnmuted(user)
    }

    override fun changeFavButtonState(faveStatus: FaveStatus?, isDropping: Boolean) {
        expandedProfileView.changeFavButtonState(faveStatus, isDropping)
    }

    override fun checkLocationPermissions() {
        // Only fine location is checked. When it is missing, the rationale dialog is shown and the
        // presenter is not told, so onLocationPermissionsGranted runs only with the permission
        // already granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionsDialog(PermissionDialogType.RATIONALE)
            return
        }
        presenter?.onLocationPermissionsGranted()
    }

    override fun showProfileGeoDisabledDialog() {
        showPermissionsDialog(PermissionDialogType.PROFILE_DISABLED)
    }
}
