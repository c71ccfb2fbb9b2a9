/*
 * Runs one club screen: it loads the club, keeps the user's membership request state, drives the
 * club's live air through a ClubAirManager and the talk sessions, and forwards badge counters and
 * server events to the view. The first onViewAttached registers navigation screens, reads the
 * local profile, then either attaches the air manager to a club passed in or loads the club first,
 * and subscribes to every event stream once. Later attaches only replay the cached club, airState,
 * requestState, counters and pending mute request to the new view. The shared state is the club
 * item, which event handlers change in place, and displayedUserAirs, which the view holds by
 * reference. onDestroy drops the subscriptions and detaches the air manager.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import android.content.ClipData
import android.content.ClipboardManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakRequestUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirMuteMicRequestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirNotificationCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakRequestUseCase
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.MakeClubPrivateAsModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubStatus
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.presentation.clubair.ClubAirManager
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider
import com.brirelor.wakiex.presentation.clubair.SpeakerStatus
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract
import com.brirelor.wakiex.presentation.mvp.contract.clubs.RequestState
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession

import rx.Subscription

/**
 * A non-null club given here skips the first load and attaches the air manager at once. A true
 * listenInOnOpen makes the first Loaded air state that has an air start the mic permission check,
 * if no talk is active.
 */
class ClubPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubItemUseCase: GetClubItemUseCase,
        private val removeClubMemberUseCase: RemoveClubMemberUseCase,
        private val sendClubRequestUseCase: SendClubRequestUseCase,
        private val getClubUseCase: GetClubUseCase,
        private val requestAirMuteMicUseCase: RequestAirMuteMicUseCase,
        private val updateClubUseCase: UpdateClubUseCase,
        private val addFavUseCase: AddFavUseCase,
        private val sendAirSpeakRequestUseCase: SendAirSpeakRequestUseCase,
        private val cancelAirSpeakRequestUseCase: CancelAirSpeakRequestUseCase,
        private val removeAirSpeakerUseCase: RemoveAirSpeakerUseCase,
        private val setAirModerUseCase: SetAirModerUseCase,
        private val unsetAirModerUseCase: UnsetAirModerUseCase,
        private val makeClubPrivateAsModerUseCase: MakeClubPrivateAsModerUseCase,
        private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getClubChatCounterUpdatedEventsUseCase: GetClubChatCounterUpdatedEventsUseCase,
        private val getClubFeedCounterUpdatedEventsUseCase: GetClubFeedCounterUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase,
        private val getAirMuteMicRequestedEventsUseCase: GetAirMuteMicRequestedEventsUseCase,
        private val getAirNotificationCreatedEventsUseCase: GetAirNotificationCreatedEventsUseCase,
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val clipboardManager: ClipboardManager,
        private val clubAirManagerProvider: ClubAirManagerProvider,
        private val talkSessionManager: TalkSessionManager,
        private val minimizeStateSender: MinimizeStateSender,

        private val clubId: String,
        private var club: ClubItem?,
        private var listenInOnOpen: Boolean

) : MvpPresenter<ClubContract.IClubView>(), ClubContract.IClubPresenter {

    // Set only in the first onViewAttached from the local profile. leaveClub,
    // moveToListenersClicked and speakerComparator read it, so reading it before then throws.
    private lateinit var profile: Profile
    // showPreviewIfNeeded sets this after a successful preview. Once true, no further preview
    // requests are made for this presenter.
    private var previewShown: Boolean = false
    private var isFullClubLoadingInProgress: Boolean = false
    // Together with club, these two flags decide what a re-attached view is shown: the club, the
    // loader or the load error.
    private var loadClubItemInProgress: Boolean = false
    private var loadClubItemError: Boolean = false
    // Re-entry guards that drop repeated join or leave taps while a request is still running.
    private var sendingRequestInProgress: Boolean = false
    private var leavingClubInProgress: Boolean = false
    // Set when the local profile is null. From then on every attach sends the view to the splash
    // screen and returns early.
    private var profileInvalid: Boolean = false

    // True between onResume and onPause. loadClub uses it to send clubOpened when the club arrives
    // while the screen is already resumed, because onResume skipped that while club was null.
    private var isStarted: Boolean = false
    private var firstStart: Boolean = true
    // Set by closeScreen, so a view that attaches later is finished at once.
    private var finished: Boolean = false

    // Cached last states, so a newly attached view can be brought up to date without any new
    // request.
    private var airState: AirState = AirState.Loading
    private var requestState: RequestState = RequestState.Loading

    private var requestCounter: Int = 0
    private var chatBadgeCounter: Int = 0
    private var feedBadgeCounter: Int = 0

    // The same list instance is handed to view.init. It is cleared and refilled in place, then
    // airSpeakerListChanged is called, so the field must never be reassigned.
    private val displayedUserAirs: MutableList<UserAir> = mutableListOf()
    // Assigned only in attachClubAirManager. isClubAirManagerAttached lets detachClubAirManager do
    // nothing when the club never loaded.
    private lateinit var clubAirManager: ClubAirManager
    private var isClubAirManagerAttached: Boolean = false
    private var airStateSubscription: Subscription? = null
    // A pending mute-mic request. It is kept across view re-attach so the dialog can show again,
    // and cleared when the dialog is answered or the mic is not on.
    private var muteMicRequester: User? = null
    private var talkSession: ClubTalkSession? = null
    private var talkSubscription: Subscription? = null
    // True while connectToAir waits for the previous talk to report Disconnected.
    private var connectToAirAfterDisconnect: Boolean = false

    // Two random 12-character keys. screenKey registers this screen with the navigation manager,
    // and tabScreenKey is an empty screen handed to the view with every setClub.
    private val screenKey = StringGenerator(12).nextString()
    private val tabScreenKey = StringGenerator(12).nextString()


    // Called on each view attach. The first call sets everything up. Later calls, after the view
    // is recreated, rebuild the view from cached fields. Both paths end by replaying the air
    // state, request state, badges and mute dialog.
    override fun onViewAttached() {
        if (finished) {
            view?.finish()
            return
        }

        // Only the first attach registers screens, loads data and subscribes. Repeating this would
        // add duplicate subscriptions.
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "club.$clubId")
            navigationManager.addEmptyScreen(tabScreenKey)

            // The check just below reads profileInvalid, and view.init reads profile, so both
            // depend on this callback having run before them.
            getLocalProfileUseCase.executeBy({ myProfile ->
                if (myProfile == null) {
                    profileInvalid = true
                } else {
                    profile = myProfile
                }
            })
            if (profileInvalid) {
                view?.openSplashScreen()
                return
            }

            view?.init(displayedUserAirs, profile)

            // A club passed in can be attached directly. Otherwise loadClub attaches the manager
            // and computes the request state once the item arrives.
            val currentClub = club
            if (currentClub != null) {
                attachClubAirManager()
                changeRequestState(currentClub.userClub)
                showPreviewIfNeeded()
            } else {
                loadClub()
            }

            // These subscriptions last across view detach and attach and are ended only in
            // onDestroy.
            getFaveSuggestedEventsUseCase.executeBy({ event -> view?.showSuggestedFaveView(event) })
            getClubChatCounterUpdatedEventsUseCase.executeBy({ onClubChatCounterUpdatedEvent(it) })
            getClubFeedCounterUpdatedEventsUseCase.executeBy({ onClubFeedCounterUpdatedEvent(it) })
            getConnectionResetEventsUseCase.executeBy({ onConnectionResetEvent(it) })
            getClubItemUpdatedEventsUseCase.executeBy({ onClubItemUpdatedEvent(it) })
            getUserClubCreatedEventsUseCase.executeBy({ onUserClubCreatedEvent(it) })
            getUserClubUpdatedEventsUseCase.executeBy({ onUserClubUpdatedEvent(it) })
            getUserClubRemovedEventsUseCase.executeBy({ onUserClubRemovedEvent(it) })

            // Given the club id before execution, yet onClubRequestCounterUpdatedEvent still
            // filters events by clubId.
            getClubRequestCounterUpdatedEventsUseCase.init(clubId)
            getClubRequestCounterUpdatedEventsUseCase.executeBy({ onClubRequestCounterUpdatedEvent(it) })

            getAirMuteMicRequestedEventsUseCase.executeBy({ onAirMuteMicRequestedEvent(it) })
            getAirNotificationCreatedEventsUseCase.executeBy({ onAirNotificationCreatedEvent(it) })
        } else {
            // Re-attach path. Nothing is requested here, and the view only gets the state cached
            // so far.
            if (profileInvalid) {
                view?.openSplashScreen()
                return
            }
            view?.init(displayedUserAirs, profile)
            val currentClub = club
            if (currentClub != null) {
                view?.setClub(currentClub, tabScreenKey)
            } else if (loadClubItemInProgress) {
                view?.showClubLoader()
            } else if (loadClubItemError) {
                view?.showClubLoadError()
            } else {
                // After the first attach, the club is either set, loading, or failed. Reaching
                // this branch means none of the three holds.
                throw IllegalStateException()
            }
        }

        // Replays the cached states so the new view matches the presenter. The mute dialog only
        // reappears if the mic is still on.
        changeAirState(airState)
        changeRequestState(requestState)
        updateBadgeCounters()
        showMuteMicDialogIfNeeded()
    }

    // Ends every event subscription and the club load. Unsubscribing getClubItemUseCase stops the
    // load callback from attaching an air manager after the presenter is gone.
    override fun onDestroy() {
        getFaveSuggestedEventsUseCase.unsubscribe()
        getClubChatCounterUpdatedEventsUseCase.unsubscribe()
        getClubFeedCounterUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getClubRequestCounterUpdatedEventsUseCase.unsubscribe()
        getAirMuteMicRequestedEventsUseCase.unsubscribe()
        getAirNotificationCreatedEventsUseCase.unsubscribe()

        getClubItemUseCase.unsubscribe()

        navigationManager.removeScreen(screenKey)
        navigationManager.removeScreen(tabScreenKey)

        // Does nothing when the club never loaded, because the manager was never attached.
        detachClubAirManager()

        talkSubscription?.unsubscribe()
        talkSubscription = null
    }

    override fun titleClicked() {
        // Passes the latest pending-request count received from onClubRequestCounterUpdatedEvent.
        view?.openClubInfoScreen(clubId, requestCounter)
    }

    // While club is null nothing is sent here. loadClub sends clubOpened later if isStarted is
    // still true then.
    override fun onResume() {
        club?.let {
            minimizeStateSender.clubOpened(it)
        }
        isStarted = true
    }

    override fun onPause() {
        club?.let {
            minimizeStateSender.clubClosed(it)
        }
        isStarted = false
    }

    override fun retryLoadClubClicked() {
        loadClub()
    }

    override fun micClicked() {
        clubAirManager.micClicked()
    }

    // Opens only for a Loaded state whose air exists and has at least one listener. A listener
    // count of 0 or no air does nothing.
    override fun previewAirListenersClicked() {
        val loadedState = airState as? AirState.Loaded
        val air = loadedState?.clubAir?.air
        if (air != null && air.listenerCount > 0) {
            view?.openAirListenersScreen(air)
        }
    }

    override fun moreSpeakersClicked() {
        val loadedState = airState as? AirState.Loaded
        val air = loadedState?.clubAir?.air
        if (air != null) {
            view?.openAirSpeakersScreen(air)
        }
    }

    override fun joinSpeakersClicked() {
        micClicked()
    }

    override fun speakRequestClicked() {
        // Assumes airState is Loaded with a non-null air. Any other state makes the cast or the
        // non-null assertion throw.
        val airId = (airState as AirState.Loaded).clubAir.air!!.id
        sendAirSpeakRequestUseCase.init(airId)
        sendAirSpeakRequestUseCase.executeBy({
            // The toast is gated by the needToShowAirSpeakRequestedToast preference. A failed
            // request is ignored by the empty error callback.
            if (appPreferences.needToShowAirSpeakRequestedToast) {
                appPreferences.setNeedToShowAirSpeakRequestedToast()
                view?.showSpeakRequestSentToast()
            }
        }, { })
    }

    override fun cancelSpeakRequestClicked() {
        val airId = (airState as AirState.Loaded).clubAir.air!!.id
        cancelAirSpeakRequestUseCase.init(airId)
        cancelAirSpeakRequestUseCase.executeBy({ }, { })
    }

    override fun leaveAirClicked() {
        // With no club talk session, talkSession is null and nothing happens.
        talkSession?.disconnectFromAir(true)
    }

    override fun retryLoadAirClicked() {
        clubAirManager.retryLoadAir()
    }

    // Only asks the view to check mic permissions. The connection itself is made in connectToAir.
    override fun connectToAirClicked() {
        view?.checkMicPermissions()
    }

    // A private talk in progress blocks joining. Any other active talk is ended first, and the
    // connection restarts from the permission check once that talk reports Disconnected. With no
    // active talk, a club talk starts at once and is kept for leave actions.
    override fun connectToAir() {
        if (talkSessionManager.hasActivePrivateTalk) {
            view?.showAlreadyIsInCallDialog()
        } else if (talkSessionManager.hasActiveTalk) {
            connectToAirAfterDisconnect = true

            // subscribe for notifications about completing the current talk
            talkSubscription?.unsubscribe()
            // The subscription is made before endCurrentTalk so it can see the Disconnected state
            // that the call leads to. It then unsubscribes itself and goes back through the
            // permission check.
            talkSubscription = talkSessionManager.talk.subscribe { talk ->
                if (talk is Talk.Disconnected<*>) {
                    talkSubscription?.unsubscribe()
                    talkSubscription = null
                    connectToAirAfterDisconnect = false
                    view?.checkMicPermissions()
                }
            }

            // close current talk
            talkSessionManager.endCurrentTalk()
        } else {
            talkSession = talkSessionManager.startClubTalk(clubAirManager)
        }
    }

    override fun joinClicked() {
        // Does nothing until the club has loaded.
        val currentClub = club ?: return

        // show question-answer screen if the club is public and without superinvite
        if (currentClub.isPublic && currentClub.userClub?.status != UserClubStatus.SUPERINVITED) {
            club?.let { view?.openClubQuestionAnswerScreen(it) }
        } else {
            joinClub()
        }
    }

    override fun inviteClicked() {
        val currentClub = club ?: return
        view?.openClubInvitesScreen(currentClub)
    }

    override fun leaveClubClicked() {
        val currentClub = club ?: return
        view?.showLeaveClubDialog(currentClub.title)
    }

    override fun copyClubLinkClicked() {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", BrirelorDeepLinks.buildClubShareLink(clubId)))
        view?.showLinkCopiedToast()
    }

    override fun clubNotificationsClicked() {
        val currentClub = club ?: return
        view?.openClubNotificationsScreen(currentClub)
    }

    // The second id is the local profile's own id. On success the user also leaves the air, and
    // the screen closes only when the club is private. On failure only the guard is reset.
    override fun leaveClub() {
        if (leavingClubInProgress) return
        leavingClubInProgress = true
        removeClubMemberUseCase.init(clubId, profile.id, true)
        removeClubMemberUseCase.executeBy({
            leavingClubInProgress = false
            talkSession?.disconnectFromAir(true)
            val currentClub = club
            if (currentClub != null && currentClub.isPrivate) {
                closeScreen()
            }
        }, {
            leavingClubInProgress = false
        })
    }

    override fun makeClubPrivateClicked() {
        view?.showConvertToPrivateDialog()
    }

    // Errors are dropped, and the toast is shown after any success, whatever isPrivate is.
    override fun makeClubPrivate(isPrivate: Boolean) {
        makeClubPrivateAsModerUseCase.init(clubId, isPrivate)
        makeClubPrivateAsModerUseCase.executeBy({
            view?.showClubConvertedToPrivateToast()
        }, { })
    }

    override fun removeUserFromClub(userAir: UserAir) {
        removeClubMemberUseCase.init(clubId, userAir.user.id, false)
        removeClubMemberUseCase.executeBy({ }, { })
    }

    // Runs the same mic action as the mic button, then drops the requester so a later re-attach
    // does not show the dialog again.
    override fun muteMicDialogOkClicked() {
        micClicked()
        muteMicRequester = null
    }

    override fun muteMicDialogCancelClicked() {
        muteMicRequester = null
    }

    // The toast reads canBePromoted and promotionTarget from the returned club with non-null
    // assertions, so a response missing either one throws.
    override fun changePromotionClicked(canBePromoted: Boolean, target: ClubPromotionTarget?) {
        updateClubUseCase.init(
                clubId,
                canBePromoted = canBePromoted,
                promotionTarget = target
        )
        updateClubUseCase.executeBy({ club ->
            view?.showClubPromotionChangedToast(club.canBePromoted!!, club.promotionTarget!!)
        }, { })
    }

    override fun moveToListeners(userAir: UserAir) {
        removeAirSpeakerUseCase.init(userAir.id)
        removeAirSpeakerUseCase.executeBy({ }, { })
    }

    override fun revokeCallModRights(userAir: UserAir) {
        unsetAirModerUseCase.init(userAir.id)
        unsetAirModerUseCase.executeBy({ }, { })
    }

    override fun viewProfileClicked(userAir: UserAir) {
        view?.openUserProfileScreen(userAir.user)
    }

    override fun giveModRightsClicked(userAir: UserAir) {
        setAirModerUseCase.init(userAir.id)
        setAirModerUseCase.executeBy({ }, { })
    }

    // Fire-and-forget: no success or error callback is given.
    override fun requestMuteMicClicked(userAir: UserAir) {
        requestAirMuteMicUseCase.init(userAir.id)
        requestAirMuteMicUseCase.executeSilently()
    }

    // Moving one's own entry needs no confirmation. Moving another speaker first shows a dialog.
    override fun moveToListenersClicked(userAir: UserAir) {
        if (userAir.user.id == profile.id) {
            moveToListeners(userAir)
        } else {
            view?.showMoveToListenersDialog(userAir)
        }
    }

    override fun revokeModRightsClicked(userAir: UserAir) {
        view?.showRevokeCallModRightsDialog(userAir)
    }

    override fun removeFromClubClicked(userAir: UserAir) {
        view?.showRemoveUserFromClubDialog(userAir)
    }

    override fun onFaveClick(event: FaveSuggestedEvent) {
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy({ userFav ->
            view?.showAddedToFavesToast(userFav.isRequest)
        }, { })
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfileScreen(event)
    }

    // Requires club to be non-null. After attaching, the presenter uses the manager's club
    // instance in place of the one it had. The view gets every non-None air state. Error states
    // clear the speaker list, and Loaded states either clear it (no air) or rebuild it (air
    // present).
    private fun attachClubAirManager() {
        clubAirManager = clubAirManagerProvider.get(club!!)
        clubAirManager.attachToClub()

        isClubAirManagerAttached = true

        club = clubAirManager.club
        view?.setClub(club!!, tabScreenKey)

        airStateSubscription = clubAirManager.airState.subscribe { airState ->
            if (airState !is AirState.None) {
                // changeAirState must run before updateAirSpeakerList, because that method reads
                // the airState field rather than this callback's parameter.
                changeAirState(airState)
            }

            if (airState is AirState.Error) {
                clearDisplayingUserList()
            } else if (airState is AirState.Loaded) {
                if (airState.clubAir.air == null) {
                    // no air in the club
                    listenInOnOpen = false
                    clearDisplayingUserList()
                } else {
                    updateAirSpeakerList()
                    // Runs once: the flag is cleared on the first Loaded state with an air, and
                    // also when the club has no air.
                    if (listenInOnOpen) {
                        listenInOnOpen = false
                        if (!talkSessionManager.hasActiveTalk) {
                            view?.checkMicPermissions()
                        }
                    }
                }
            }
        }

        // Picks up a club talk session that may already exist for this club. It can be null.
        talkSession = talkSessionManager.getClubTalkSession(clubId)
    }

    private fun detachClubAirManager() {
        if (!isClubAirManagerAttached) return
        clubAirManager.detachFromClub()
        airStateSubscription?.unsubscribe()
        isClubAirManagerAttached = false
    }

    // Caches the state so a re-attached view gets it, then pushes it to the current view.
    private fun changeAirState(airState: AirState) {
        this.airState = airState
        view?.changeAirState(airState)
    }

    // The dialog shows only when the air is OnAir with the mic on. Otherwise the request is stale
    // and is dropped. Because onViewAttached calls this, a pending dialog comes back after view
    // recreation.
    private fun showMuteMicDialogIfNeeded() {
        val currentMuteMicRequester = muteMicRequester ?: return
        val micEnabled = (airState as? AirState.OnAir)?.speakerStatus == SpeakerStatus.MIC_ON
        if (micEnabled) {
            view?.showMuteMicDialog(currentMuteMicRequester)
        } else {
            muteMicRequester = null
        }
    }

    private fun showMuteMicDialogIfNeeded(muteMicRequester: User) {
        this.muteMicRequester = muteMicRequester
        showMuteMicDialogIfNeeded()
    }

    // Ignores calls while a load is running. On success, club is set before changeRequestState and
    // attachClubAirManager, which both read this.club with non-null assertions. Badge counts that
    // arrived earlier are flushed here.
    private fun loadClub() {
        if (loadClubItemInProgress) return
        loadClubItemInProgress = true
        loadClubItemError = false
        view?.showClubLoader()

        getClubItemUseCase.init(clubId)
        getClubItemUseCase.executeBy({ club ->
            loadClubItemInProgress = false
            this.club = club
            view?.setClub(club, tabScreenKey)
            updateBadgeCounters()
            changeRequestState(club.userClub)
            attachClubAirManager()
            showPreviewIfNeeded()

            if (isStarted) {
                minimizeStateSender.clubOpened(club)
            }
        }, {
            loadClubItemInProgress = false
            loadClubItemError = true
            view?.showClubLoadError()
        })
    }

    // Maps the user's club link to a request state. A member gets Member(isOwner).
    // MEMBER_REQUESTED or MEMBER_DECLINED gives Requested. SUPERINVITED and INVITED carry the
    // inviter and member count. A null link gives NotInvited. Any other status keeps the previous
    // state. For example, an INVITED link in a club of 40 members gives Invited(inviter, 40).
    private fun changeRequestState(club: UserClub?) {
        this.requestState = if (club != null && club.isMember()) {
            RequestState.Member(club.isOwner())
        } else if (club?.status in arrayOf(UserClubStatus.MEMBER_DECLINED, UserClubStatus.MEMBER_REQUESTED)) {
            RequestState.Requested
        } else if (club?.status == UserClubStatus.SUPERINVITED) {
            RequestState.Superinvited(club.inviter!!, this.club!!.stats.members)
        } else if (club?.status == UserClubStatus.INVITED) {
            RequestState.Invited(club.inviter!!, this.club!!.stats.members)
        } else if (club?.status == null) {
            RequestState.NotInvited(this.club!!.stats.members)
        } else {
            requestState
        }

        // Passes the field just computed above, which picks the RequestState overload.
        changeRequestState(requestState)
    }

    private fun changeRequestState(requestState: RequestState) {
        this.requestState = requestState
        view?.changeRequestState(this.requestState)
    }

    // Skipped when a preview was already shown or is loading, when the user is owner, member,
    // admin or faver, when a join request is pending or declined, or when listen-in on open is
    // requested. For example, a plain visitor with no user-club link gets one full-club request
    // and the preview.
    private fun showPreviewIfNeeded() {
        if (previewShown || isFullClubLoadingInProgress) return
        if (club?.userClub?.let { it.isOwner() || it.isMember() || it.isAdmin() || it.isFaver() } == true) return
        if (arrayOf(UserClubStatus.MEMBER_REQUESTED, UserClubStatus.MEMBER_DECLINED).contains(club?.userClub?.status)
                || listenInOnOpen) return

        isFullClubLoadingInProgress = true
        getClubUseCase.init(clubId)
        getClubUseCase.executeBy({ club ->
            view?.showClubPreview(club)
            previewShown = true
            isFullClubLoadingInProgress = false
        }, {
            isFullClubLoadingInProgress = false
        })
    }

    private fun clearDisplayingUserList() {
        displayedUserAirs.clear()
        view?.airSpeakerListChanged()
    }

    // Edits the shared club item in place from the JSON, then refreshes both the view and the
    // request state. Events for other clubs, or arriving before the club loads, are ignored.
    internal fun onClubItemUpdatedEvent(event: JsonObject) {
        if (clubId == event.getId()) {
            club?.let { club ->
                club.populateFromJson(event, gson)
                view?.setClub(club, tabScreenKey)
                changeRequestState(club.userClub)
            }
        }
    }

    internal fun onUserClubCreatedEvent(userClub: UserClub) {
        if (clubId == userClub.clubId) {
            club?.let { club ->
                club.userClub = userClub
                view?.setClub(club, tabScreenKey)
                changeRequestState(club.userClub)
            }
        }
    }

    // Matched by the user-club id, not the club id, so nothing happens while there is no user-club
    // link.
    internal fun onUserClubUpdatedEvent(event: JsonObject) {
        if (club?.userClub?.id == event.getId()) {
            club?.let { club ->
                club.userClub?.populateFromJson(event, gson)
                view?.setClub(club, tabScreenKey)
                changeRequestState(club.userClub)
            }
        }
    }

    // Losing the link closes the screen for a private club. For a public club the link is cleared,
    // which yields NotInvited.
    internal fun onUserClubRemovedEvent(userClubId: String) {
        if (club?.userClub?.id == userClubId) {
            club?.let { club ->
                if (club.isPrivate) {
                    closeScreen()
                } else {
                    club.userClub = null
                    view?.setClub(club, tabScreenKey)
                    changeRequestState(club.userClub)
                }
            }
        }
    }

    // Ignored unless the current state is OnAir for the same air id.
    internal fun onAirMuteMicRequestedEvent(event: AirMuteMicRequestedEvent) {
        if (event.airId != (airState as? AirState.OnAir)?.clubAir?.air?.id) return

        showMuteMicDialogIfNeeded(event.requester)
    }

    internal fun onAirNotificationCreatedEvent(event: AirNotification) {
        view?.showAirNotification(event)
    }

    // Stores the count even before the club loads. updateBadgeCounters pushes it only once club is
    // set.
    internal fun onClubRequestCounterUpdatedEvent(event: ClubRequestCounterEvent) {
        if (event.clubId != clubId) return

        requestCounter = event.count
        updateBadgeCounters()
    }

    internal fun onClubChatCounterUpdatedEvent(event: ClubTabCounter) {
        if (clubId != event.clubId) return

        chatBadgeCounter = event.counter
        updateBadgeCounters()
    }

    internal fun onClubFeedCounterUpdatedEvent(event: ClubTabCounter) {
        if (clubId != event.clubId) return

        feedBadgeCounter = event.counter
        updateBadgeCounters()
    }

    internal fun onConnectionResetEvent(event: ConnectionResetEvent) {

    }

    // Sets finished before finishing the view, so any later attach also finishes at once.
    private fun closeScreen() {
        finished = true
        view?.finish()
    }

    // No badges are shown until the club is known. Counts received earlier stay in the fields.
    private fun updateBadgeCounters() {
        club ?: return
        view?.updateBadgeCounters(chatBadgeCounter, feedBadgeCounter, requestCounter)
    }

    // On success, the returned link is stored on the club and the request state is recomputed from
    // it. A failure only resets the guard.
    private fun joinClub() {
        if (sendingRequestInProgress) return
        sendingRequestInProgress = true

        sendClubRequestUseCase.init(clubId, null)
        sendClubRequestUseCase.executeBy({ result ->
            sendingRequestInProgress = false
            club?.userClub = result.userClub
            changeRequestState(result.userClub)
        }, {
            sendingRequestInProgress = false
        })
    }

    // Only a Loaded state fills the list. Any other state leaves it empty before the view is
    // notified.
    private fun updateAirSpeakerList() {
        displayedUserAirs.clear()

        (airState as? AirState.Loaded)?.let {
            displayedUserAirs.addAll(it.airSpeakerList)
            displayedUserAirs.sortWith(speakerComparator)
        }

        view?.airSpeakerListChanged()
    }

    // Puts the local user last. Other speakers with a lastTalking value come first, in descending
    // order of that value, and those without one follow. For example, if A's value is 5, B's is 9,
    // C has none and S is the user, the order is B, A, C, S.
    private val speakerComparator = Comparator<UserAir> { ua1, ua2 ->
        when {
            ua1.user.id == profile.id && ua2.user.id == profile.id -> 0
            ua1.user.id == profile.id -> 1
            ua2.user.id == profile.id -> -1
            ua1.lastTalking == null && ua2.lastTalking != null -> 1
            ua1.lastTalking != null && ua2.lastTalking == null -> -1
            ua1.lastTalking == null && ua2.lastTalking == null -> 0
            else -> ua2.lastTalking!!.compareTo(ua1.lastTalking!!)
        }
    }

}
