/*
 * Drives a user profile screen. On the first attach it reads the signed-in profile, subscribes to
 * paid features and to author, profile and gift update streams, then loads the viewed user's full
 * profile and gifts and pushes the results to the attached view. Every load result ends up in
 * fullUserState, which notifyAboutNewFullProfileState forwards to the view. Most actions (block,
 * mute, fav, report, moderation) init a use case with userId or the loaded user's id and execute
 * it, then either patch the Loaded user in place or call loadUserProfile again. Attaching with a
 * different userId after the first start calls reset, which clears per-user state and cancels
 * pending requests; onDestroy cancels the streams.
 */
package com.brirelor.wakiex.presentation.profile

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.RemoveFavUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUserUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase
import com.brirelor.wakiex.domain.interactor.users.UnblockUserUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType.PROFILE_AVATAR
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType.PROFILE_BACKGROUND
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType.PROFILE_BIO
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType.PROFILE_NAME
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.ChatPrivacy
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Error
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loading
import rx.Subscription

class UserProfileViewModelImpl(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getCloudProfileUseCase: GetCloudProfileUseCase,
        private val getUserUseCase: GetUserUseCase,
        private val banUserUseCase: BanUserUseCase,
        private val blockUserUseCase: BlockUserUseCase,
        private val unblockUserUseCase: UnblockUserUseCase,
        private val removeFavUseCase: RemoveFavUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val complaintToUserUseCase: ComplaintToUserUseCase,
        private val getModerationReasonsUseCase: GetModerationReasonsUseCase,
        private val moderationReactUseCase: ModerationReactUseCase,
        private val getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
        private val sendGeolocationUseCase: SendGeolocationUseCase,
        private val muteUserUseCase: MuteUserUseCase,
        private val unmuteUserUseCase: UnmuteUserUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val clipboardManager: ClipboardManager,
        private val appPreferences: AppPreferences,
        private val gson: Gson,
        private val paidFeaturesManager: IPaidFeaturesManager
) : UserProfileViewModel {

    // Attached screen. It is null between onDetach and the next onAttach, so every view call uses
    // a safe call, and results that arrive in that gap update state but show nothing.
    private var view: UserProfileView? = null
    // Starts as Loading, becomes Loaded in onUserProfileLoaded or after a complaint result, and
    // becomes Error when a load fails. Actions that need the full user read it through `as?
    // Loaded`.
    private var fullUserState = Loading as FullProfileState
    // Created on first use with the application context; sendCurrentLocation is its only user.
    private val fusedLocationClient: FusedLocationProviderClient by fastLazy {
        LocationServices.getFusedLocationProviderClient(App.get())
    }

    // Stays true until the first onAttach. It guards the one-time setup of the local profile,
    // subscriptions and slideshow, and keeps onResume from loading before that setup.
    private var firstStart: Boolean = true

    // Id of the viewed user, reassigned on every onAttach and passed to the load, gift, block,
    // mute, fav and ban use cases.
    private lateinit var userId: String
    // Signed-in profile, read from the local use case and replaced by the cloud copy when the own
    // profile is reloaded; isOwnProfile compares its id with userId.
    private lateinit var profile: Profile
    // Starts as the light user given to onAttach and is replaced by the FullUser once it loads.
    // Gift, mute, block, unfave and chat actions return early while it is null.
    private var user: User? = null
    // Set when a load fails with error id "id_not_found" or when the loaded user is flagged
    // deleted. While it is true, loadUserProfile returns at once; only reset and a later
    // successful load set it back to false.
    private var isUserDeleted: Boolean = false

    // Kept across view re-attaches so onAttach and onUserProfileLoaded can show the gifts again
    // without a new request.
    private var userGiftsInfo: UserGiftsInfo? = null
    // Gift image URLs with the size filled in, built once for other users' profiles and shown
    // again on every load or re-attach.
    private var slideshowGiftUrls: List<String>? = null

    // Passed to addFavUseCase. When it is non-null, the view is also told to animate the fave
    // control after a load.
    private var suggestedFaveTrigger: String? = null

    // This flag and the next one stop overlapping profile and gift requests. Both success and
    // error callbacks clear them, and reset clears them too.
    private var isProfileLoadingInProgress = false
    private var isUserGiftsLosdingInProgress = false
    // Set when the local profile comes back null. onAttach then stops before initView, and
    // onResume does nothing.
    private var isProfileInvalid = false
    private var takeoffStatus: TakeoffStatus? = null

    // Filled by onPaidFeaturesUpdated from the paid features stream; loadSlideshowGifts reads its
    // giftUrls.
    private lateinit var paidFeatures: PaidFeatures
    // Held only so onDestroy can cancel the paid features stream.
    private var paidFeaturesSubscription: Subscription? = null

    //region Init

    override fun onAttach(view: UserProfileView, userId: String, user: User?, suggestedFaveTrigger: String?) {
        // firstStart is tested first because userId is unset before the first attach and reading
        // it would throw. Re-attaching the same instance to another user drops that user's cached
        // state before the new id is stored.
        if (!firstStart && this.userId != userId) {
            this.reset()
        }
        this.view = view
        this.userId = userId
        this.user = user
        this.suggestedFaveTrigger = suggestedFaveTrigger

        if (firstStart) {
            firstStart = false

            // A null local profile marks the screen invalid rather than failing here. The profile
            // field stays unset in that case.
            getLocalProfileUseCase.executeBy({
                if (it == null) {
                    isProfileInvalid = true
                } else {
                    profile = it
                }
            })
            // isProfileInvalid is set inside the callback above; when it is true here, none of the
            // subscriptions below are made.
            if (isProfileInvalid) return

            getLocalTakeoffStatusUseCase.executeBy({
                takeoffStatus = it!!
            })

            // Each emission goes to onPaidFeaturesUpdated, which ignores nulls and stores the
            // rest.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { onPaidFeaturesUpdated(it) }

            // All three streams patch cached data by matching JSON ids. onDestroy cancels them,
            // while reset leaves them running.
            getAuthorUpdatedEventsUseCase.executeBy({ onAuthorUpdated(it) })
            getProfileUpdatedEventsUseCase.executeBy({ onProfileUpdated(it) })
            getGiftUpdatedEventsUseCase.executeBy({ onGiftUpdatedEvent(it) })

            // The slideshow is prepared only for someone else's profile. loadSlideshowGifts reads
            // paidFeatures, which the subscription above fills.
            if (profile.id != userId) {
                loadSlideshowGifts()
            }
        }

        if (isProfileInvalid) return

        // Runs on every attach because the view may be a new instance that needs the roles and
        // privacy setting again.
        initView()

        // Both loads are skipped while an earlier request of the same kind is still in progress.
        loadUserProfile()
        loadUserGifts()

        // On re-attach after a successful load, the cached user, gifts and slideshow are replayed.
        // Otherwise the light user passed in is shown while the full one loads.
        when (val state = fullUserState) {
            is Loaded -> {
                changeBackground(state.fullUser!!)
                userGiftsInfo?.let { view.setUserGifts(it) }
                slideshowGiftUrls?.let { view.startGiftSlideshow(it) }
            }
            else -> if (user != null) {
                view.setUser(user, isOwnProfile())
                changeBackground(user)
            }
        }
        // Pushes the current state even when it is still Loading, so a fresh view starts from it.
        notifyAboutNewFullProfileState()
        showUnfaveButtonIfNeeded()
    }

    // Pending use cases keep running after detach; their callbacks update fields but reach no
    // view.
    override fun onDetach() {
        view = null
    }

    // Clears per-user state and cancels pending one-shot requests. It leaves profile,
    // slideshowGiftUrls, the paid features subscription, the three event streams and
    // saveProfileUseCase untouched.
    private fun reset() {
        fullUserState = Loading
        isUserDeleted = false
        userGiftsInfo = null

        isProfileLoadingInProgress = false
        isUserGiftsLosdingInProgress = false

        getCloudProfileUseCase.unsubscribe()
        getUserUseCase.unsubscribe()

        banUserUseCase.unsubscribe()
        blockUserUseCase.unsubscribe()
        unblockUserUseCase.unsubscribe()
        removeFavUseCase.unsubscribe()
        complaintToUserUseCase.unsubscribe()
        getModerationReasonsUseCase.unsubscribe()
        moderationReactUseCase.unsubscribe()
        getUserGiftsInfoUseCase.unsubscribe()
        sendGeolocationUseCase.unsubscribe()
        muteUserUseCase.unsubscribe()
        unmuteUserUseCase.unsubscribe()
        addFavUseCase.unsubscribe()
    }

    // Fills the size placeholder in each gift URL, e.g. "gift_{size}.png" becomes "gift_300.png".
    // The slideshow starts now only if the profile is already Loaded; otherwise
    // onUserProfileLoaded starts it.
    private fun loadSlideshowGifts() {
        val fileSizePx = 300
        slideshowGiftUrls = paidFeatures.giftUrls.map { it.replace("{size}", fileSizePx.toString()) }
        if (fullUserState is Loaded) {
            view?.startGiftSlideshow(slideshowGiftUrls!!)
        }
    }


    // Cancels the long-lived subscriptions. The one-shot action use cases are not cancelled here.
    override fun onDestroy() {
        getUserUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()

        getAuthorUpdatedEventsUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()

        view = null
    }

    // Refreshes profile and gifts on every resume after a valid first attach; the in-progress
    // flags prevent stacked requests.
    override fun onResume() {
        if (firstStart || isProfileInvalid) return
        loadUserProfile()
        loadUserGifts()
    }

    override fun onRetryLoadProfileClick() {
        this.loadUserProfile()
        this.loadUserGifts()
    }

    //endregion

    //region User's Content

    /** Topics */
    override fun onTopicsClick() {
        val view = view ?: return
        // Throws if the full profile has not loaded yet, so this action must only be reachable
        // once the state is Loaded. The three handlers below follow the same rule.
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: throw IllegalStateException()
        view.openUserFeedScreen(fullUser)
    }

    /** Clubs */
    override fun onClubsClick() {
        val view = view ?: return
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: throw IllegalStateException()
        view.openUserClubsScreen(fullUser)
    }

    /** User's all faves */
    override fun onFavesClick() {
        val view = view ?: return
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: throw IllegalStateException()
        view.openUserFavesScreen(fullUser)
    }

    /** User's all faved by */
    override fun onFavedClick() {
        val view = view ?: return
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: throw IllegalStateException()
        view.openUserFavedScreen(fullUser)
    }

    //endregion

    //region Gift

    override fun onUserGiftClick(userGift: UserGift) {
        // A received gift opens the sender screen with false and no recipient. A wished gift
        // instead passes true and the viewed user.
        view?.openGiftSenderScreen(userGift.gift, false, null)
    }

    override fun onWishedGiftClick(gift: Gift) {
        val user = this.user ?: return
        view?.openGiftSenderScreen(gift, true, user)
    }

    override fun onSeeAllGiftsClick() {
        val user = this.user ?: return
        view?.openUserProfileScreen(user)
    }

    //endregion

    //region User's commands

    override fun onCopyUserIdClick() {
        // The clip is labelled "USER ID" and holds the raw id.
        val clip = ClipData.newPlainText("USER ID", userId)
        clipboardManager.setPrimaryClip(clip)
        view?.userIdCopied()
    }

    override fun onBlockClick() {
        // A deleted user, known only once the profile is Loaded, gets a separate dialog instead of
        // the block dialog.
        val fullUser = (fullUserState as? Loaded)?.fullUser
        if (fullUser?.isDeleted == true) {
            view?.showBlockDeletedDialog()
            return
        }

        this.user?.let { view?.showBlockDialog(it) }
    }

    override fun blockUser() {
        blockUserUseCase.init(userId)
        // After a successful block, the loaded user's deleted flag picks which view callback runs.
        // The error callback is empty, so failures show nothing.
        blockUserUseCase.executeBy({
            val fullUser = (fullUserState as? Loaded)?.fullUser
            if (fullUser?.isDeleted == true) {
                view?.userDeletedBlocked()
                return@executeBy
            }
            this@UserProfileViewModelImpl.user?.let { view?.userBlocked(it) }
        }, { })
    }

    override fun unblockUser() {
        unblockUserUseCase.init(userId)
        // On success the loaded user is unblocked locally and the state is pushed right away, then
        // reloaded from the server. Nothing happens if the state is not Loaded.
        unblockUserUseCase.executeBy({
            val fullUser = (fullUserState as? Loaded)?.fullUser
            fullUser?.apply {
                unblock()
                notifyAboutNewFullProfileState()
                loadUserProfile()
            }
        }, { })
    }

    override fun onUnmuteClick() {
        unmuteUserUseCase.init(userId)
        // The view is told about the unmute even when the full profile has not loaded. The local
        // isMuted patch and reload happen only for a Loaded user.
        unmuteUserUseCase.executeBy({
            user?.let { view?.userUnmuted(it) }

            val fullUser = (fullUserState as? Loaded)?.fullUser
            fullUser?.apply {
                isMuted = false
                notifyAboutNewFullProfileState()
                loadUserProfile()
            }
        }, { })
    }

    override fun onMuteClick() {
        user?.let { view?.showMuteDialog(it) }
    }

    override fun muteUser() {
        muteUserUseCase.init(userId)
        // Mirrors onUnmuteClick: the view is notified, isMuted is set to true locally, the state
        // is pushed, then the profile is reloaded.
        muteUserUseCase.executeBy({
            user?.let { view?.userMuted(it) }

            val fullUser = (fullUserState as? Loaded)?.fullUser
            fullUser?.apply {
                isMuted = true
                notifyAboutNewFullProfileState()
                loadUserProfile()
            }
        }, { })
    }

    override fun onCopyUserProfileLinkClick() {
        // Copies the share link built from userId, not the raw id.
        val clip = ClipData.newPlainText("text", BrirelorDeepLinks.buildUserShareLink(userId))
        clipboardManager.setPrimaryClip(clip)
        view?.userProfileLinkCopied()
    }

    override fun onBanUserClick(banPeriod: BanPeriod) {
        view?.showBanDialog(banPeriod)
    }

    override fun banUser(banPeriod: BanPeriod, isPermanent: Boolean) {
        // isPermanent goes straight to the use case together with the chosen period.
        banUserUseCase.init(userId, banPeriod, isPermanent)
        banUserUseCase.executeBy({ view?.userBanned() }, { })
    }

    override fun unbanUser() {
        // Unbanning reuses the ban use case with BanPeriod.UNBAN and false, then clears the ban
        // locally without reloading.
        banUserUseCase.init(userId, BanPeriod.UNBAN, false)
        banUserUseCase.executeBy({
            val fullUser = (fullUserState as? Loaded)?.fullUser
            fullUser?.apply {
                unban()
                notifyAboutNewFullProfileState()
            }
        }, { })
    }

    override fun favUser() {
        addFavUseCase.init(userId, suggestedFaveTrigger)
        // Only faveStatus and stats are copied from the returned user onto the loaded one. The
        // error path pushes the unchanged state again so the view redraws from it.
        addFavUseCase.executeBy({
            (fullUserState as? Loaded)?.fullUser?.faveStatus = it.user.faveStatus
            (fullUserState as? Loaded)?.fullUser?.stats = it.user.stats

            notifyAboutNewFullProfileState()
        }, {
            notifyAboutNewFullProfileState()
        })
    }

    override fun onRemoveFavClick() {
        this.user?.let { user -> view?.showRemoveFavDialog(user, user.gender) }
    }

    override fun removeFavUser() {
        removeFavUseCase.init(userId)

        // For a deleted user the fave button is disabled before the request starts.
        if (isUserDeleted) view?.changeFavButtonState(faveStatus = null, enable = false)
        // Success copies privacy, fave status and stats from the result. On error the state is
        // pushed again and the disabled unfave button is reapplied for a deleted user.
        removeFavUseCase.executeBy({
            (fullUserState as? Loaded)?.fullUser?.isPrivate = it.user.isPrivate
            (fullUserState as? Loaded)?.fullUser?.faveStatus = it.user.faveStatus
            (fullUserState as? Loaded)?.fullUser?.stats = it.user.stats

            notifyAboutNewFullProfileState()
        }, {
            notifyAboutNewFullProfileState()
            showUnfaveButtonIfNeeded()
        })
    }

    override fun onSendGiftClick() {
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: return
        // The gift screen opens with its tutor when chat with this user is not allowed.
        val showTutor = !fullUser.isChatAllowed
        view?.openSendGiftScreen(fullUser, showTutor)
    }

    override fun onWriteMessageClick() {
        val user = user ?: return
        val fullUser = (fullUserState as? Loaded)?.fullUser
        // Chat needs both the light user and a Loaded full user with isChatAllowed; anything less
        // shows the unavailable error.
        if (fullUser == null || !fullUser.isChatAllowed) {
            view?.showChatUnavailableError()
            return
        }
        view?.openChatScreen(user)
    }

    override fun onReportPhotoClick() {
        view?.showReportPhotoDialog()
    }

    override fun reportPhoto() {
        // Requires a Loaded state, otherwise it throws. The complaint result replaces the whole
        // state with the user it returns, and the three report methods below work the same way.
        complaintToUserUseCase.init(PROFILE_AVATAR, (fullUserState as? Loaded)?.fullUser!!.id)
        complaintToUserUseCase.executeBy({
            fullUserState = Loaded(it)
            notifyAboutNewFullProfileState()
            view?.thankForReport()
        }, { })
    }

    override fun onReportBackgroundClick() {
        view?.showReportBackgroundDialog()
    }

    override fun reportBackground() {
        complaintToUserUseCase.init(PROFILE_BACKGROUND, (fullUserState as? Loaded)?.fullUser!!.id)
        complaintToUserUseCase.executeBy({
            fullUserState = Loaded(it)
            notifyAboutNewFullProfileState()
            view?.thankForReport()
        }, { })
    }

    override fun onReportNameClick() {
        view?.showReportNameDialog()
    }

    override fun reportName() {
        complaintToUserUseCase.init(PROFILE_NAME, (fullUserState as? Loaded)?.fullUser!!.id)
        complaintToUserUseCase.executeBy({
            fullUserState = Loaded(it)
            notifyAboutNewFullProfileState()
            view?.thankForReport()
        }, { })
    }

    override fun onReportBioClick() {
        view?.showReportBioDialog()
    }

    override fun reportBio() {
        complaintToUserUseCase.init(PROFILE_BIO, (fullUserState as? Loaded)?.fullUser!!.id)
        complaintToUserUseCase.executeBy({
            fullUserState = Loaded(it)
            notifyAboutNewFullProfileState()
            view?.thankForReport()
        }, { })
    }

    //endregion

    //region Moderation

    override fun onViolatePhotoClick() {
        getModerationReasonsUseCase.init(PROFILE_AVATAR, ModerationAction.VIOLATE)
        // A null reason list is ignored silently. Otherwise the reasons feed the dialog whose
        // choice comes back through violatePhoto.
        getModerationReasonsUseCase.executeBy({
            if (it == null) return@executeBy
            view?.showViolatePhotoDialog(it)
        }, { })
    }

    override fun onUnsurePhotoClick() {
        // UNSURE is sent without a reason key or clarification. Success triggers a reload and the
        // unsure message.
        moderationReactUseCase.init(PROFILE_AVATAR, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.onUnsureSuccess()
        }, { })
    }

    override fun violatePhoto(reason: ModerationReason) {
        // A reason that needs clarification first opens a dialog; the text then arrives in
        // clarificationEntered. Other reasons are sent at once with their key.
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(PROFILE_AVATAR, reason)
        } else {
            moderationReactUseCase.init(PROFILE_AVATAR, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                loadUserProfile()
                view?.thankModer()
            }, { })
        }
    }

    override fun onViolateBackgroundClick() {
        // Same flow as the photo handlers, applied to the background content type.
        getModerationReasonsUseCase.init(PROFILE_BACKGROUND, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy({
            if (it == null) return@executeBy
            view?.showViolateBackgroundDialog(it)
        }, { })
    }

    override fun onUnsureBackgroundClick() {
        moderationReactUseCase.init(PROFILE_BACKGROUND, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.onUnsureSuccess()
        }, { })
    }

    override fun violateBackground(reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(PROFILE_BACKGROUND, reason)
        } else {
            moderationReactUseCase.init(PROFILE_BACKGROUND, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                loadUserProfile()
                view?.thankModer()
            }, { })
        }
    }

    override fun onViolateNameClick() {
        // Same flow as the photo handlers, applied to the name content type.
        getModerationReasonsUseCase.init(PROFILE_NAME, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy({
            if (it == null) return@executeBy
            view?.showViolateNameDialog(it)
        }, { })
    }

    override fun onUnsureNameClick() {
        moderationReactUseCase.init(PROFILE_NAME, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.onUnsureSuccess()
        }, { })
    }

    override fun violateName(reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(PROFILE_NAME, reason)
        } else {
            moderationReactUseCase.init(PROFILE_NAME, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                loadUserProfile()
                view?.thankModer()
            }, { })
        }
    }

    override fun onViolateBioClick() {
        // Same flow as the photo handlers, applied to the bio content type.
        getModerationReasonsUseCase.init(PROFILE_BIO, ModerationAction.VIOLATE)
        getModerationReasonsUseCase.executeBy({
            if (it == null) return@executeBy
            view?.showViolateBioDialog(it)
        }, { })
    }

    override fun onUnsureBioClick() {
        moderationReactUseCase.init(PROFILE_BIO, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.UNSURE, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.onUnsureSuccess()
        }, { })
    }

    override fun violateBio(reason: ModerationReason) {
        if (reason.isNeedClarify) {
            view?.showClarifyDialog(PROFILE_BIO, reason)
        } else {
            moderationReactUseCase.init(PROFILE_BIO, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.VIOLATE, reason.key, null)
            moderationReactUseCase.executeBy({
                loadUserProfile()
                view?.thankModer()
            }, { })
        }
    }

    override fun clarificationEntered(moderationContentType: ModerationContentType, moderationReason: ModerationReason, clarification: String) {
        // Completes the clarify path for any content type by sending VIOLATE with the reason key
        // and the entered text.
        moderationReactUseCase.init(moderationContentType, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.VIOLATE, moderationReason.key, clarification)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.thankModer()
        }, { })
    }

    override fun onPhotoMarkAsOkClick() {
        // OK is sent without a reason or clarification; this and the three handlers below reload
        // the profile and thank the moderator.
        moderationReactUseCase.init(PROFILE_AVATAR, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.thankModer()
        }, { })
    }

    override fun onBackgroundMarkAsOkClick() {
        moderationReactUseCase.init(PROFILE_BACKGROUND, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.thankModer()
        }, { })
    }

    override fun onNameMarkAsOkClick() {
        moderationReactUseCase.init(PROFILE_NAME, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.thankModer()
        }, { })
    }

    override fun onBioMarkAsOkClick() {
        moderationReactUseCase.init(PROFILE_BIO, (fullUserState as? Loaded)?.fullUser!!.id, ModerationAction.OK, null, null)
        moderationReactUseCase.executeBy({
            loadUserProfile()
            view?.thankModer()
        }, { })
    }

    //endregion

    //region Own Profile

    /** Gifts */
    override fun onGiftSentSuccessfully() {
        view?.showGiftSentToast()
    }

    override fun onDistanceClick() {
        // Permission checking is left to the view, which calls onLocationPermissionsGranted when
        // it succeeds.
        view?.checkLocationPermissions()
    }

    override fun onLocationPermissionsGranted() {
        // The location is sent only when the own profile already allows showing distance.
        // Otherwise the user is asked to enable it, which leads to enableProfileDistances.
        if (profile.settings?.showDistance == true) {
            sendCurrentLocation()
        } else {
            view?.showProfileGeoDisabledDialog()
        }
    }

    override fun enableProfileDistances() {
        // Saves a copy of the settings with showDistance on, and mirrors the change locally only
        // after the save succeeds.
        saveProfileUseCase.init(ProfileBaseFields(settings = profile.settings!!.copy(showDistance = true)))
        saveProfileUseCase.executeBy({
            profile.settings?.showDistance = true
            sendCurrentLocation()
        }, { })
    }

    override fun userFavChanged(fav: UserFav?) {
        if (fav != null) {
            (fullUserState as? Loaded)?.fullUser?.hasFavRequest = fav.user.hasFavRequest
        }
        this.notifyAboutNewFullProfileState()
    }

    override fun openProfileClicked() {
        val fullUser = (fullUserState as? Loaded)?.fullUser ?: return
        view?.openUserProfileScreen(fullUser)
    }

    //endregion

    //region Geolocation

    @SuppressLint("MissingPermission")
    private fun sendCurrentLocation() {
        // The callers are onLocationPermissionsGranted and enableProfileDistances. A null last
        // location is sent as null coordinates, still with true, and any success reloads the
        // profile.
        fusedLocationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    sendGeolocationUseCase.init(true, if (location == null) null else doubleArrayOf(location.latitude, location.longitude))
                    sendGeolocationUseCase.executeBy({ loadUserProfile() }, { }, withProgress = true)
                }
    }

    //endregion

    //region Error

    private fun showUnfaveButtonIfNeeded() {
        // A deleted user that is still faved keeps a disabled fave button in the YES state.
        if (isUserDeleted && this.user?.faveStatus == FaveStatus.YES) {
            view?.changeFavButtonState(faveStatus = FaveStatus.YES, enable = false)
        }
    }

    //endregion

    //region Initialization

    private fun initView() {
        // roles must be present on the local profile here, since the !! throws when they are null.
        this.view?.init(profile.roles!!)
        this.view?.setPrivateSetting(profile.settings?.isPrivate ?: false)
    }

    //endregion

    //region Data
    private fun isOwnProfile(): Boolean {
        return profile.id == userId
    }

    internal fun loadUserProfile() {
        // A deleted user is never reloaded, and a call during a running load is dropped rather
        // than queued.
        if (isUserDeleted || isProfileLoadingInProgress) return
        isProfileLoadingInProgress = true
        // Retrying from Error shows Loading first; a reload from Loaded keeps the old data on
        // screen.
        if (fullUserState is Error) {
            fullUserState = Loading
            notifyAboutNewFullProfileState()
        }

        if (isOwnProfile()) {
            getCloudProfileUseCase.executeBy({
                isProfileLoadingInProgress = false
                profile = it
                // Chat on the own profile counts as allowed only when the chat privacy settings
                // include EVERYONE.
                profile.isChatAllowed = profile.settings!!.chatPrivacySettings.contains(ChatPrivacy.EVERYONE)
                onUserProfileLoaded(profile)
            }, {
                isProfileLoadingInProgress = false
                fullUserState = Error
                notifyAboutNewFullProfileState()
            })
            return
        }

        // Other users' profiles go through getUserUseCase. On failure, only an ApiErrorException
        // with error "id_not_found" marks the user as deleted.
        getUserUseCase.init(userId)
        getUserUseCase.executeBy({
            isProfileLoadingInProgress = false
            onUserProfileLoaded(it)
        }, {
            isProfileLoadingInProgress = false
            val errorId = (it as? ApiErrorException)?.apiError?.error
            isUserDeleted = errorId == "id_not_found"
            showUnfaveButtonIfNeeded()
            fullUserState = Error
            notifyAboutNewFullProfileState()
        })
    }

    // Called from both load paths. It sets the Loaded state, then replays background, gifts and
    // slideshow, so it runs on every reload.
    private fun onUserProfileLoaded(user: FullUser) {
        this.fullUserState = Loaded(user)
        this.user = user
        this.notifyAboutNewFullProfileState()

        this.view?.setShouldAnimateFave(suggestedFaveTrigger != null)
        changeBackground(user)
        userGiftsInfo?.let { view?.setUserGifts(it) }
        slideshowGiftUrls?.let { view?.startGiftSlideshow(it) }

        // handle is user deleted error
        isUserDeleted = user.isDeleted
        showUnfaveButtonIfNeeded()
        // The tutor shows once per install: only on another user's profile that is not faved, and
        // the preference is set as soon as it is shown.
        if (!isOwnProfile() && user.faveStatus == FaveStatus.NO && !appPreferences.profileTapTargetWasShown()) {
            view?.showTutor()
            appPreferences.setProfileTapTargetWasShown()
        }
    }

    private fun changeBackground(user: User) {
        // Without a background image, the small avatar is used as the background source. The
        // background color is set in both cases.
        if (user.backgroundImage == null) {
            view?.setProfileBackgroundFromAvatar(user.avatarSmall)
        } else {
            view?.setProfileBackground(user.backgroundImage!!)
        }
        view?.setProfileBackgroundColor(user.backgroundColor)
    }

    private fun loadUserGifts() {
        // Gifts are cached even when the profile has not loaded; they are shown now only for a
        // Loaded user and otherwise by onUserProfileLoaded.
        if (isUserGiftsLosdingInProgress) return
        isUserGiftsLosdingInProgress = true
        getUserGiftsInfoUseCase.init(userId)
        getUserGiftsInfoUseCase.executeBy({
            isUserGiftsLosdingInProgress = false
            userGiftsInfo = it
            if ((fullUserState as? Loaded)?.fullUser != null) {
                view?.setUserGifts(it)
            }
        }, { isUserGiftsLosdingInProgress = false })
    }

    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        // The light user is patched in place from the event JSON, but only when the ids match. The
        // view then gets setUser rather than a full state push.
        val user = user
        if (user == null) return

        val id = event.jsonObject.getId()
        if (id == null || user.id != id) return
        user.populateFromJson(event.jsonObject, gson)
        this@UserProfileViewModelImpl.view?.setUser(user, isOwnProfile())
    }

    internal fun onProfileUpdated(jsonObject: JsonObject) {
        // Same matching as onAuthorUpdated, applied to the Loaded full user, followed by a full
        // state push.
        val fullUser = (fullUserState as? Loaded)?.fullUser
        if (fullUser == null) return

        val id = jsonObject.getId()
        if (id == null || fullUser.id != id) return
        fullUser.populateFromJson(jsonObject, gson)
        this@UserProfileViewModelImpl.notifyAboutNewFullProfileState()
    }

    private fun notifyAboutNewFullProfileState() {
        // Every state push carries isOwnProfile, so the view can switch between own and foreign
        // layouts.
        view?.setFullProfileState(fullUserState, isOwnProfile())
    }

    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // Null emissions are dropped, so paidFeatures keeps its last non-null value.
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures
    }

    internal fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {
        val jsonObject = event.jsonObject

        // Events without an id are ignored. Every received gift and every wishlist entry with that
        // id is patched in place; e.g. one gift received twice updates both entries, and then the
        // gifts are pushed to the view again.
        val giftId = jsonObject.getId() ?: return

        userGiftsInfo?.receivedUserGifts?.gifts?.forEach {
            if (it.gift.id == giftId) {
                it.gift.populateFromJson(jsonObject, gson)
            }
        }

        userGiftsInfo?.giftWishlist?.forEach {
            if (it.id == giftId) {
                it.populateFromJson(jsonObject, gson)
            }
        }

        userGiftsInfo?.let { view?.setUserGifts(it) }
    }

    //endregion

}
