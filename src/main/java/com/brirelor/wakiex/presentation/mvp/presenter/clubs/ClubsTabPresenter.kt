/*
 * Runs a tab that lists clubs with live airs and tracks which of those airs the user is joining or
 * in. On the first attach it reads the local profile, loads the list, and subscribes to profile,
 * club, user-club, connection-reset and talk streams. Later attaches, resumes and on-screen
 * changes only refresh the list without showing the loader. The event handlers and the loader all
 * change suggestedAirs and report each change to the view by index. Switching to another air while
 * in one is deferred through clubNextConnectTo until the talk stream reports the disconnect, and
 * onDestroy cancels every stream.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsTabPagerAdapter.Tab
import rx.Subscription

class ClubsTabPresenter(
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences,
        private val talkSessionManager: TalkSessionManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubAirsDiscoveryUseCase: GetClubAirsDiscoveryUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val screenKey: String
) : MvpPresenter<ClubsTabContract.IClubsTabView>(), ClubsTabContract.IClubsTabPresenter {

    /**
     * Set only when the local-profile use case delivers a non-null profile;
     * changeUserClubTabVisibility and onProfileUpdatedEvent read it without a check.
     */
    private lateinit var profile: Profile
    private var profileInvalid = false
    private var isOnScreen = false
    private var isResumed = false
    /**
     * Makes loadAirs ignore calls while a load is running. It is cleared in both load callbacks
     * and by a connection reset.
     */
    private var loadingInProgress = false
    /**
     * Set only when a load that showed the loader fails, so the next loadAirs shows the loader
     * again.
     */
    private var listLoadError = false
    private var talkSubscription: Subscription? = null
    private var firstStart = true
    /**
     * A club queued while another air is still connecting or connected. It is consumed once the
     * talk stream reports Talk.Disconnected.
     */
    private var clubNextConnectTo: ClubItem? = null

    private val suggestedAirs = mutableListOf<ClubItemExtended>()
    private var discoveryAirState: DiscoveryAirState = DiscoveryAirState.Disconnected

    private var currentTab = Tab.CLUBS
    /**
     * A random 12-character key made once per presenter instance, identifying this presenter's
     * subscreen to the navigation manager.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    /**
     * Cached state is pushed first so a reattached view shows the last list and air state before
     * any reload.
     */
    override fun onViewAttached() {
        view?.airStateChanged(discoveryAirState)
        view?.setItems(suggestedAirs)

        if (firstStart) { // first attach
            firstStart = false

            getLocalProfileUseCase.executeBy(
                    onNext = {
                        if (it == null) {
                            profileInvalid = true
                        } else {
                            this.profile = it
                        }
                    })
            // profileInvalid is read straight after executeBy, so the null case is caught here
            // only if onNext has already run. Returning skips loading, all subscriptions and the
            // tab-visibility call, which would read the unset profile.
            if (profileInvalid) return

            loadAirs(true)
            getProfileUpdatedEventsUseCase.executeBy({ onProfileUpdatedEvent(it) })
            getClubItemUpdatedEventsUseCase.executeBy { onClubItemUpdatedEvent(it) }
            getUserClubCreatedEventsUseCase.executeBy { onUserClubCreatedEvent(it) }
            getUserClubUpdatedEventsUseCase.executeBy { onUserClubUpdatedEvent(it) }
            getUserClubRemovedEventsUseCase.executeBy { onUserClubRemovedEvent(it) }
            getConnectionResetEventsUseCase.executeBy(onNext = { onConnectionResetEvent(it) })
            subscribeToTalk()

            sendNavigation()

            // A one-shot flag: it is cleared before opening the discovery tab so this happens only
            // once.
            if (appPreferences.isGotoSubtab) {
                appPreferences.isGotoSubtab = false
                view?.openDiscoveryTab()
            }

        } else { // reattach
            if (profileInvalid) return

            // Restores the view's state. The loader shows only for a running load with nothing
            // cached, the error only after a failed visible load, and the list otherwise, even
            // while a silent refresh runs.
            if (loadingInProgress && suggestedAirs.isEmpty()) {
                view?.showItemsLoader()
            } else if (listLoadError) {
                view?.showItemsLoadError()
            } else {
                view?.showList()
            }

            // A silent refresh, which returns at once if a load is already running.
            loadAirs(false)
        }

        changeUserClubTabVisibility()
    }

    override fun onDestroy() {
        getProfileUpdatedEventsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getClubAirsDiscoveryUseCase.unsubscribe()
        talkSubscription?.unsubscribe()
    }

    /**
     * The list refreshes on resume only when the tab is on screen; viewOnScreen covers the
     * opposite order.
     */
    override fun onResume() {
        isResumed = true
        if (isOnScreen) {
            loadAirs(false)
        }
    }

    override fun onPause() {
        isResumed = false
    }

    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen

        // All three must hold: on screen, attached and resumed. The subscreen is reported on every
        // visibility change, visible or not.
        if (isOnScreen && isAttached && isResumed) {
            loadAirs(false)
        }
        sendNavigation()
    }

    override fun createClubClicked() {
        view?.openCreateClubScreen()
    }

    override fun loadMore() {
        // do nothing
    }

    override fun exploreMoreAirsClicked() {
        view?.openClubAirsDiscoveryScreen()
    }

    override fun airActionButtonClicked(club: ClubItem) {
        // Pressing the button of the club already being joined or joined turns it off. The state
        // is set to Disconnected at once, without waiting for the talk stream.
        if (discoveryAirState.clubId == club.id) {
            // already connected or connecting to same club
            talkSessionManager.getClubTalkSession(club.id)?.disconnectFromAir(false)
            changeAirState(DiscoveryAirState.Disconnected)
            return
        }

        // A private talk blocks joining an air. Otherwise the view checks microphone permission
        // for this club.
        if (talkSessionManager.hasActivePrivateTalk) {
            view?.showAlreadyIsInCallDialog()
        } else {
            view?.checkMicPermissions(club)
        }
    }

    override fun connectToAir(club: ClubItem) {
        if (talkSessionManager.hasActivePrivateTalk) {
            view?.showAlreadyIsInCallDialog()
            return
        }

        // While connecting or connected, the new club is queued and the current air is left. The
        // talk stream's Disconnected event then restarts the flow for the queued club.
        when (discoveryAirState) {
            is DiscoveryAirState.Connecting, is DiscoveryAirState.Connected -> {
                // if disconnecting from one air even request to connect other
                // we must wait for disconnect, and then connect to selected air
                clubNextConnectTo = club

                val clubId = discoveryAirState.clubId
                talkSessionManager.getClubTalkSession(clubId)?.disconnectFromAir(false)
            }
            else -> {
                talkSessionManager.startClubTalk(club)
            }
        }
    }

    override fun currentTabChanged(currentTab: Tab) {
        this.currentTab = currentTab
        sendNavigation()
    }

    override fun itemClicked(entity: ClubItemExtended) {
        view?.openClubScreen(entity)
    }

    override fun retryLoadClicked() {
        loadAirs(true)
    }

    /**
     * How the loader works: with isInit false and no earlier error, the load is silent and a
     * failure leaves the list as it is. With isInit false but listLoadError true, the loader shows
     * and a failure shows the error again.
     */
    private fun loadAirs(isInit: Boolean) {
        if (loadingInProgress) return

        val showLoader = isInit || listLoadError
        loadingInProgress = true
        listLoadError = false

        if (showLoader) {
            view?.showItemsLoader()
        }

        getClubAirsDiscoveryUseCase.init(null, 20)
        // On success the whole list is replaced and the current air state is applied again. This
        // redraws the row of the club being joined in the new data.
        getClubAirsDiscoveryUseCase.executeBy(
                onNext = {
                    loadingInProgress = false

                    suggestedAirs.clear()
                    suggestedAirs.addAll(it)
                    view?.showList()
                    view?.itemSetChanged(false)

                    changeAirState(discoveryAirState)
                },
                onError = {
                    loadingInProgress = false

                    if (showLoader) {
                        // Only loads that showed the loader report a failure; silent refreshes
                        // fail quietly.
                        listLoadError = true
                        view?.showItemsLoadError()
                    }
                })
    }

    private fun onProfileUpdatedEvent(json: JsonObject) {
        profile.populateFromJson(json, gson)
        changeUserClubTabVisibility()
    }

    private fun changeUserClubTabVisibility() {
        // The user-club tab shows only when the profile's club count is above zero. For example, 0
        // hides it and 3 shows it.
        view?.changeUserClubTabVisibility(profile.stats!!.clubs > 0)
    }

    private fun onClubItemUpdatedEvent(json: JsonObject) {
        // Updates for clubs not in the list are ignored. An updated item that no longer has a
        // started air is dropped from the list instead of redrawn.
        val index = suggestedAirs.indexOfFirst { it.id == json.getId() }.takeIf { it >= 0 } ?: return
        suggestedAirs[index].populateFromJson(json, gson)

        if (suggestedAirs[index].isAirStarted) {
            view?.itemChanged(index)
        } else {
            suggestedAirs.removeAt(index)
            view?.itemRemoved(index)
        }
    }

    private fun onUserClubCreatedEvent(club: UserClub) {
        // Linked by club id, because a newly created user club is matched to its club. Update and
        // remove events below match on the user club's own id instead.
        val index = suggestedAirs.indexOfFirst { it.id == club.clubId }.takeIf { it >= 0 } ?: return
        suggestedAirs[index].userClub = club

        view?.itemChanged(index)
    }

    private fun onUserClubUpdatedEvent(json: JsonObject) {
        val index = suggestedAirs.indexOfFirst { it.userClub?.id == json.getId() }.takeIf { it >= 0 } ?: return
        suggestedAirs[index].userClub?.populateFromJson(json, gson)

        view?.itemChanged(index)
    }

    private fun onUserClubRemovedEvent(userClubId: String) {
        val index = suggestedAirs.indexOfFirst { it.userClub?.id == userClubId }.takeIf { it >= 0 } ?: return
        suggestedAirs[index].userClub = null

        view?.itemChanged(index)
    }

    private fun onConnectionResetEvent(event: ConnectionResetEvent) {
        // The running load is cancelled first so an old result cannot refill the cleared list. The
        // flags are reset so loadAirs(true) is not blocked by loadingInProgress.
        getClubAirsDiscoveryUseCase.unsubscribe()

        // reset everything
        suggestedAirs.clear()
        view?.itemSetChanged(false)
        loadingInProgress = false
        listLoadError = false
        loadAirs(true)
    }

    private fun changeAirState(discoveryAirState: DiscoveryAirState) {
        // Picks which row to redraw. Going from Connected(A) to Disconnected gives A, the club
        // being left. Going from Connecting(A) to Connected(A) gives A from the new state.
        val oldClubId = if (discoveryAirState is DiscoveryAirState.Disconnected) {
            this.discoveryAirState.clubId
        } else {
            discoveryAirState.clubId
        }
        this.discoveryAirState = discoveryAirState
        notifyAirStateChanged(oldClubId)
    }

    private fun notifyAirStateChanged(oldClubId: String?) {
        view?.airStateChanged(discoveryAirState)

        // Only that one row is redrawn, and nothing is redrawn if the club is not in the list.
        var index = suggestedAirs.indexOfFirst { it.id == oldClubId }.takeIf { it >= 0 }
        if (index != null) view?.itemChanged(index)
    }

    private fun sendNavigation() {
        // These strings name the visible sub-tab to the navigation manager.
        val subscreen = when (currentTab) {
            Tab.CLUBS -> "club_list"
            Tab.CLUBS_DISCOVERY -> "club_discovery_list"
        }
        navigationManager.changeSubscreen(screenKey, subscreenKey, subscreen, isOnScreen)
    }

    private fun subscribeToTalk() {
        // Talk states drive the air state. Connecting, Connected and Disconnected states apply
        // only when their entity is a ClubItem, while None always resets to Disconnected.
        talkSubscription = talkSessionManager.talk
                .subscribe { talk ->
                    when (talk) {
                        is Talk.None -> changeAirState(DiscoveryAirState.Disconnected)
                        is Talk.Connecting<*> -> (talk.entity as? ClubItem)?.let {
                            changeAirState(DiscoveryAirState.Connecting(it.id))
                        }
                        is Talk.Connected<*> -> (talk.entity as? ClubItem)?.let {
                            changeAirState(DiscoveryAirState.Connected(it.id))
                        }
                        is Talk.Disconnected<*> -> (talk.entity as? ClubItem)?.let {
                            changeAirState(DiscoveryAirState.Disconnected)

                            // The queue is cleared before the view is asked, so a later
                            // Disconnected cannot start the same club twice.
                            clubNextConnectTo?.let { connectTo ->
                                clubNextConnectTo = null
                                view?.postCheckMicPermissions(connectTo)
                            }
                        }
                    }
                }
    }

    companion object
}
