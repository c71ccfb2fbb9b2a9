/*
 * Drives the user's own profile screen. It loads the profile from local storage and from the
 * cloud, keeps it current through event streams, and pushes each change to the attached view. On
 * the first attach it subscribes to the author, profile, gift, avatar-upload, visitor-counter and
 * paid-features streams; later attaches only reload the local profile and replay cached gifts,
 * visitor count and paid features. A null profile marks the presenter invalid, which stops further
 * setup and resume loading. onDestroy unsubscribes the event streams, the cloud profile load and
 * the paid-features subscription.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetOwnUserGiftsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUploadingAvatarEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState

import java.io.File

import rx.Subscription

class MorePresenter(
        private val getCloudProfileUseCase: GetCloudProfileUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val uploadAvatarUseCase: UploadAvatarUseCase,
        private val resetProfileBackgroundUseCase: ResetProfileBackgroundUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
        private val getOwnUserGiftsUpdatedEventsUseCase: GetOwnUserGiftsUpdatedEventsUseCase,
        private val getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val getUploadingAvatarEventsUseCase: GetUploadingAvatarEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val appPreferences: AppPreferences,
        private val gson: Gson,
        private val clipboardManager: ClipboardManager,
        private val networkSettings: NetworkSettings,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val screenKey: String
) : MvpPresenter<MoreContract.IMoreView>(), MoreContract.IMorePresenter {

    /**
     * Set only by changeProfile with a non-null value; click handlers, loadUserGifts and event
     * handlers read it, so they require a profile to have been delivered first.
     */
    private lateinit var profile: Profile
    /**
     * Becomes true once a profile load delivers null and is never reset here, so onResume and the
     * first-attach setup stop early from then on.
     */
    private var isProfileInvalid: Boolean = false
    /**
     * Reset on every attach so that the next delivered profile calls view.init exactly once for
     * the new view.
     */
    private var viewInitialized: Boolean = false
    /**
     * Tracks an upload in progress so that a view re-attached mid-upload gets its progress
     * indicator restored in onViewAttached.
     */
    private var avatarUploading: Boolean = false
    private var isOnScreen: Boolean = false

    private var firstStart = true
    /**
     * Random 12-character key created once per presenter, used to register and select this
     * subscreen with navigationManager.
     */
    private val subscreenKey = StringGenerator(12).nextString()
    /**
     * Latest file reported by upload events; it is used as the background source while the profile
     * has no background image.
     */
    private var uploadingAvatar: File? = null

    /**
     * Null until loadUserGifts succeeds; own-gift events cannot populate it on their own.
     */
    private var userGiftsInfo: UserGiftsInfo? = null
    private var visitorCounter: Int = 0
    /**
     * Kept so that onDestroy can cancel the paid-features stream, which is not a use case.
     */
    private var paidFeaturesSubscription: Subscription? = null
    private lateinit var paidFeatures: PaidFeatures

    private lateinit var takeoffStatus: TakeoffStatus

    override fun onViewAttached() {
        // Restores the upload indicator for a newly attached view, for example after a rotation
        // during an upload.
        view?.showProgress(avatarUploading)

        viewInitialized = false
        // Subscriptions are set up only on the first attach
        if (firstStart) {
            firstStart = false

            getLocalTakeoffStatusUseCase.executeBy({ takeoffStatus = it!! })

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { onPaidFeaturesUpdated(it) }

            loadLocalProfile()

            // Stops before the event subscriptions and subscreen registration. firstStart is
            // already false, so later attaches take the else branch.
            if (isProfileInvalid) {
                return
            }

            view?.uploadingAvatarChanged(uploadingAvatar)

            getVisitorCounterUpdatedEventsUseCase.executeBy({
                if (it != null) {
                    visitorCounter = it.newCount
                    view?.visitorCounterChanged(visitorCounter)
                }
            })
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdated)
            getProfileUpdatedEventsUseCase.executeBy(::onProfileUpdated)
            getOwnUserGiftsUpdatedEventsUseCase.executeBy(::onOwnUserGiftsUpdated)
            getGiftUpdatedEventsUseCase.executeBy(::onGiftUpdatedEvent)
            getUploadingAvatarEventsUseCase.executeBy(::onUploadingAvatarEvent)

            // Registers this subscreen under the name "profile", passing the visibility last
            // reported through viewOnScreen.
            navigationManager.changeSubscreen(screenKey, subscreenKey, "profile", isOnScreen)
        } else {
            // Re-attach path: replays cached state into the new view. applyPaidfeatures requires
            // paidFeatures to have been delivered already, and visitorCounter shows 0 if no
            // counter event has arrived.
            loadLocalProfile()
            applyPaidfeatures()

            userGiftsInfo?.let { view?.setUserGifts(it) }
            view?.visitorCounterChanged(visitorCounter)
        }
    }

    override fun onDestroy() {
        getCloudProfileUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getOwnUserGiftsUpdatedEventsUseCase.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()
        getUploadingAvatarEventsUseCase.unsubscribe()
        getVisitorCounterUpdatedEventsUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
    }

    /**
     * Both the local and the cloud results go through changeProfile, so whichever arrives later is
     * the one displayed.
     */
    override fun onResume() {
        if (isProfileInvalid) {
            return
        }
        loadLocalProfile()
        loadCloudProfile()
        loadUserGifts()
    }

    override fun imagePickedForAvatar(imageFile: File) {
        uploadAvatar(imageFile)
    }

    override fun imagePickFailed(ex: Throwable) {
        CrashlyticsUtils.logException(ex)
        view?.showPickImageError(ex)
    }

    override fun onTopicsClick() {
        view?.openUserFeedScreen(profile)
    }

    override fun onClubsClick() {
        view?.openUserClubsScreen(profile)
    }

    override fun onFavesClick() {
        view?.openUserFavesScreen(profile)
    }

    override fun onFavedClick() {
        view?.openUserFavedScreen(profile)
    }

    override fun onUserGiftClick(userGift: UserGift) {
        view?.openGiftSenderScreen(userGift.gift, false, null)
    }

    override fun onWishedGiftClick(gift: Gift) {
        view?.openGiftSenderScreen(gift, true, profile)
    }

    override fun onEditAboutClick() {
        view?.openEditAboutScreen()
    }

    override fun onVisitorsClick() {
        view?.openVisitorsScreen()
    }

    override fun onSettingsClick() {
        view?.openSettingsScreen()
    }

    override fun onEditProfileClick() {
        view?.openEditProfileScreen()
    }

    override fun onCopyUserIdClick() {
        // Copies the profile id as plain text with the clip label "USER ID".
        val clip = ClipData.newPlainText("USER ID", profile.id)
        clipboardManager.setPrimaryClip(clip)
        view?.userIdCopied()
    }

    /**
     * Navigation is told only while attached; before that, the stored flag reaches
     * navigationManager through the first-attach registration.
     */
    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen
        if (isOnScreen && isAttached) {
            navigationManager.setCurrentSubscreenKey(screenKey, subscreenKey)
        }
    }

    override fun photoClicked() {
        // An existing avatar opens the decor screen; without one, the tap goes straight to picking
        // a new avatar image.
        if (profile.avatar != null){
            view?.openProfileDecorScreen()
        } else {
            view?.pickImageForAvatar()
        }
    }

    /**
     * A null profile does not clear the current one; it only marks the presenter invalid. A
     * non-null profile updates the support, crash-reporting and analytics user before refreshing
     * the view.
     */
    internal fun changeProfile(profile: Profile?) {
        if (profile != null) {
            this.profile = profile

            SupportHelper.updateUser(profile, appPreferences)
            CrashlyticsUtils.updateUser(profile)
            BrirelorAnalytics.updateUser(profile)

            if (!viewInitialized) {
                // Requires paidFeatures to be set already, otherwise the lateinit access throws.
                // Any profileDecor status other than DISABLED enables decor.
                view?.init(paidFeatures.profileDecor.status != PaidFeatureStatus.DISABLED)
                viewInitialized = true
            }

            view?.setFullProfileState(FullProfileState.Loaded(profile), true)

            // Runs after the profile is replaced, so the background choice reflects the new
            // backgroundImage and avatarSmall.
            changeBackground()
            view?.setProfileBackgroundColor(profile.backgroundColor)
        } else {
            isProfileInvalid = true
        }
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy(::changeProfile)
    }

    private fun loadCloudProfile() {
        // Cloud failures are swallowed by the empty error handler, and the local profile stays on
        // screen.
        getCloudProfileUseCase.executeBy(::changeProfile, { })
    }

    private fun loadUserGifts() {
        // The use case must be given the current profile id before it is executed.
        getUserGiftsInfoUseCase.init(profile.id)
        getUserGiftsInfoUseCase.executeBy({
            userGiftsInfo = it
            view?.setUserGifts(it)
        }, { })
    }

    /**
     * Both the success and the error handler hide the progress indicator and clear
     * avatarUploading. A successful result goes through changeProfile, so a null upload result
     * would mark the presenter invalid.
     */
    private fun uploadAvatar(file: File) {
        view?.showProgress(true)
        avatarUploading = true

        uploadAvatarUseCase.setImage(file)
        uploadAvatarUseCase.executeBy({ uploaded ->
            view?.showProgress(false)

            avatarUploading = false
            changeProfile(uploaded)
        }, {
            view?.showProgress(false)

            avatarUploading = false
        })
    }

    // region Events handling
    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        // Events without an id, or for another profile, are ignored; a matching event merges its
        // JSON into the current profile in place.
        val profileId = event.jsonObject.getId()
        profileId?.let {
            if (profile.id == profileId) {
                profile.populateFromJson(event.jsonObject, gson)
                view?.setFullProfileState(FullProfileState.Loaded(profile), true)
            }
        }
    }

    /**
     * Unlike onAuthorUpdated, this applies any incoming JSON to the profile without checking its
     * id.
     */
    internal fun onProfileUpdated(jsonObject: JsonObject) {
        profile.populateFromJson(jsonObject, gson)
        view?.setFullProfileState(FullProfileState.Loaded(profile), true)
    }

    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // A null value keeps the previous paid features.
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures
        applyPaidfeatures()
    }

    private fun applyPaidfeatures() {
        // Visitors are enabled for any status other than DISABLED.
        view?.setVisitorsEnabled(paidFeatures.visitors.status != PaidFeatureStatus.DISABLED)
    }

    internal fun onOwnUserGiftsUpdated(userGifts: ReceivedUserGifts) {
        // copy keeps the wishlist and swaps only the received gifts. If no info has loaded yet,
        // the result stays null and nothing is shown.
        userGiftsInfo = userGiftsInfo?.copy(receivedUserGifts = userGifts)
        userGiftsInfo?.let { view?.setUserGifts(it) }
    }

    /**
     * Merges the JSON into every received gift and wishlist gift whose id matches, mutating those
     * objects in place, then re-sends the whole info to the view.
     */
    internal fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {
        val jsonObject = event.jsonObject
        val giftId = jsonObject.getId()

        if (giftId != null) {
            userGiftsInfo?.receivedUserGifts?.gifts?.forEach {
                if (it.gift.id == giftId) it.gift.populateFromJson(jsonObject, gson)
            }

            userGiftsInfo?.giftWishlist?.forEach {
                if (it.id == giftId) it.populateFromJson(jsonObject, gson)
            }

            userGiftsInfo?.let { view?.setUserGifts(it) }
        }
    }

    internal fun onUploadingAvatarEvent(uploadingAvatar: File?) {
        this.uploadingAvatar = uploadingAvatar
        view?.uploadingAvatarChanged(this.uploadingAvatar)
        changeBackground()
    }

    private fun changeBackground() {
        // A local copy of the mutable property, so that the null check below smart-casts it for
        // Uri.fromFile.
        val uploadingAvatar = uploadingAvatar
        if (profile.backgroundImage == null) {
            if (uploadingAvatar == null) {
                view?.setProfileBackgroundFromAvatar(profile.avatarSmall)
            } else {
                view?.setProfileBackgroundFromAvatar(Uri.fromFile(uploadingAvatar).toString())
            }
        } else {
            view?.setProfileBackground(profile.backgroundImage!!)
        }
    }

}
