/*
 * Loads a list of discovered clubs and keeps it current by patching single items when update
 * events arrive. On the first attach it reads the local profile, subscribes to each event use case
 * and starts the load. Later attaches only show the loader, error or list state that the current
 * flags call for. A load result is held in itemListToInsert and then copied into itemList by
 * showListIfPossible. Connection-reset, feed-reset and feed-ready events clear the list and reload
 * it, and onDestroy unsubscribes every use case.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract.IClubsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsDiscoveryContract.IClubsDiscoveryView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ClubsDiscoveryPresenter(
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val getClubsDiscoveryUseCase: GetClubsDiscoveryUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
        private val getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase
) : MvpPresenter<IClubsDiscoveryView>(), IClubsDiscoveryPresenter {

    companion object

    /**
     * Together with loadingInProgress, this flag decides whether showActualView shows the loader,
     * the error or the list, and it gates both new loads and the created-club handler.
     */
    private var listLoadError = false
    private var loadingInProgress = false
    /**
     * Assigned only when the local profile callback delivers a non-null profile, so
     * changeListHeaderType checks isInitialized before reading it.
     */
    private lateinit var profile: Profile
    private var profileInvalid = false
    private var firstStart = true
    /**
     * Holds the latest load result until showListIfPossible copies it into itemList.
     */
    private var itemListToInsert = listOf<ClubItemExtended>()
    /**
     * The same instance is passed to the view through setItems, so it is changed in place with
     * clear and addAll and never replaced, and each change is reported through itemSetChanged or
     * itemChanged.
     */
    private val itemList = ArrayList<ClubItemExtended>()

    override fun onViewAttached() {
        // The view gets the list reference on every attach, before any loader, error or list state
        // is shown.
        view?.setItems(itemList)

        if (firstStart) {
            firstStart = false
            // A null profile sets profileInvalid, and the return below then skips the
            // subscriptions and the load.
            getLocalProfileUseCase.executeBy({ it ->
                if (it == null) {
                    profileInvalid = true
                    return@executeBy
                }
                profile = it
            })
            if (profileInvalid) {
                return
            }

            getProfileUpdatedEventsUseCase.executeBy(::onProfileUpdatedEvent)
            getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
            getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
            getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
            getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
            getFeedResetEventsUseCase.executeBy(::onFeedResetEvent)
            getFeedReadyEventsUseCase.executeBy(::onFeedReadyEvent)

            loadClubsDiscovery()
        } else {
            // On a later attach the presenter keeps its loaded data and only re-shows the state
            // that the flags describe.
            showActualView()
        }
        changeListHeaderType()
    }

    override fun onDestroy() {
        getClubsDiscoveryUseCase.unsubscribe()
        getProfileUpdatedEventsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getFeedResetEventsUseCase.unsubscribe()
        getFeedReadyEventsUseCase.unsubscribe()
    }

    private var isOnScreen = false

    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen
    }

    override fun clubCreateClicked() {
        view?.openCreateClubScreen()
    }

    override fun itemClicked(entity: ClubItemExtended) {
        view?.openClubScreen(entity, false)
    }

    override fun retryLoadClicked() {
        loadClubsDiscovery()
    }

    override fun refresh() {
    }

    override fun loadMore() {
    }

    private fun loadClubsDiscovery() {
        // Drops overlapping requests, so a retry or reload call made while a load is pending does
        // nothing.
        if (loadingInProgress) return
        // The loader appears only when nothing is shown yet or the last attempt failed; otherwise
        // the current items stay visible while the load runs.
        if (listLoadError || itemList.isEmpty()) {
            view?.showItemsLoader()
        }
        loadingInProgress = true
        listLoadError = false

        getClubsDiscoveryUseCase.init(null, 100)
        getClubsDiscoveryUseCase.executeBy({ it ->
            loadingInProgress = false
            itemListToInsert = it
            showListIfPossible()
        }, { it ->
            loadingInProgress = false
            listLoadError = true
            view?.showItemsLoadError()
        })
    }

    private fun showListIfPossible() {
        // After a successful result both flags are false, so the staged items replace the whole
        // list in one step.
        if (!loadingInProgress && !listLoadError) {
            view?.showList()

            itemList.clear()
            itemList.addAll(itemListToInsert)
            view?.itemSetChanged()
        }
    }

    private fun onProfileUpdatedEvent(json: JsonObject) {
        profile.populateFromJson(json, gson)

        changeListHeaderType()
    }

    private fun onClubItemUpdatedEvent(json: JsonObject) {
        // takeIf turns the -1 from indexOfFirst into null, so the let block runs only when a
        // matching club is in the list; events for other clubs are ignored.
        val index = itemList.indexOfFirst { it.id == json.getId() }.takeIf { it >= 0 }

        index?.let {
            val item = itemList[it]
            item.populateFromJson(json, gson)
            view?.itemChanged(it)
        }
    }

    private fun onUserClubCreatedEvent(club: UserClub) {
        // Created memberships that arrive during a load or after a failed load are dropped; the
        // next successful load brings the current data instead.
        if (loadingInProgress || listLoadError) return

        val index = itemList.indexOfFirst { it.id == club.clubId }.takeIf { it >= 0 }

        index?.let {
            val item = itemList[it]
            item.userClub = club
            view?.itemChanged(it)
        }
    }

    private fun onUserClubUpdatedEvent(json: JsonObject) {
        // Rows are matched on the membership's own id rather than the club id, and rows with no
        // userClub never match.
        val index = itemList.indexOfFirst { it.userClub?.id == json.getId() }
                .takeIf { it >= 0 }

        index?.let {
            val item = itemList[it]
            item.userClub?.populateFromJson(json, gson)
            view?.itemChanged(it)
        }
    }

    private fun onUserClubRemovedEvent(s: String) {
        // The removed membership id is matched against each row's userClub, and setting it to null
        // clears that row's membership.
        val index = itemList.indexOfFirst { it.userClub?.id == s }.takeIf { it >= 0 }

        index?.let {
            val item = itemList[it]
            item.userClub = null
            view?.itemChanged(it)
        }
    }

    private fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        reload()
    }

    private fun onFeedReadyEvent(event: FeedReadyEvent) {
        reload()
    }

    private fun onFeedResetEvent(event: FeedResetEvent) {
        reload()
    }

    private fun reload() {
        // Cancels any pending load and resets both flags so the guard in loadClubsDiscovery lets
        // the new load start. For example, a feed reset during a pending load discards it, and
        // because the list is now empty, the loader is shown.
        getClubsDiscoveryUseCase.unsubscribe()
        itemList.clear()
        view?.itemSetChanged(false)
        loadingInProgress = false
        listLoadError = false
        loadClubsDiscovery()
    }

    private fun showActualView() {
        // If a load is running but items are already present, the list is shown rather than the
        // loader, matching the rule in loadClubsDiscovery.
        if (loadingInProgress && itemList.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    private fun changeListHeaderType() {
        if (!this::profile.isInitialized) return
        // The header type depends on whether the profile reports any clubs: a count of 0 passes
        // false, and a count of 3 passes true.
        view?.changeListHeaderType(profile.stats!!.clubs > 0)
    }
}
