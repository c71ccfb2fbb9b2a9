/*
 * Runs a paged list of clubs whose airs are live, and lets the user be connected to at most one of
 * those airs at a time. On the first view attach it loads the first page and subscribes to five
 * event streams and to the talk stream; later attaches only replay the cached list and state.
 * Event handlers patch suggestedAirs in place and report changes to the view by position. Talk
 * updates set discoveryAirState through changeAirState, which pushes the state to the view and
 * redraws the affected row. onDestroy cancels every subscription.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.id
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract.IClubAirsDiscoveryView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.Talk
import rx.Subscription

class ClubAirsDiscoveryPresenter(
        private val getClubAirsDiscoveryUseCase: GetClubAirsDiscoveryUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val talkSessionManager: TalkSessionManager
) : MvpPresenter<IClubAirsDiscoveryView>(), IClubAirsDiscoveryPresenter {

    companion object

    /**
     * Club to connect to once the current air has disconnected. connectToAir sets it, and the talk
     * Disconnected branch reads it and clears it.
     */
    private var clubNextConnectTo: ClubItem? = null
    private var hasMore: Boolean = false
    /**
     * Set only when a first-page load fails. A failed loadMore leaves it false, so a re-attached
     * view still shows the list.
     */
    private var listLoadError: Boolean = false
    /**
     * Lets only one page request run at a time, because loadAirList returns early while this is
     * set. onConnectionResetEvent clears it by hand after cancelling the request.
     */
    private var loadingInProgress: Boolean = false
    private var talkSubscription: Subscription? = null
    /**
     * Makes the loads and subscriptions in onViewAttached happen once per presenter instance, not
     * once per view attach.
     */
    private var firstStart: Boolean = true
    /**
     * Cache that outlives view detach. Its indices are the positions reported to the view in
     * itemChanged, itemRemoved and itemRangeInserted.
     */
    private val suggestedAirs = mutableListOf<ClubItemExtended>()
    private var discoveryAirState: DiscoveryAirState = DiscoveryAirState.Disconnected


    override fun onViewAttached() {
        // Replays the cached state and items before choosing a status screen, so a re-attached
        // view gets the same rows.
        view?.airStateChanged(discoveryAirState)
        view?.setItems(suggestedAirs, hasMore)

        if (firstStart) {
            firstStart = false

            loadAirList(false)
            getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
            getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
            getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
            getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)

            subscribeToTalk()

        } else {
            // Shows the full-screen loader only when nothing is cached yet. A loadMore in progress
            // with items already cached falls through to showList.
            if (loadingInProgress && suggestedAirs.isEmpty()) {
                view?.showItemsLoader()

            } else if (listLoadError) {
                view?.showItemsLoadError()

            } else {
                view?.showList()
            }
        }
    }

    override fun onDestroy() {
        getClubAirsDiscoveryUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()

        talkSubscription?.unsubscribe()
    }

    override fun airActionButtonClicked(club: ClubItem) {
        // Clicking the club already in discoveryAirState acts as a toggle. It disconnects and sets
        // Disconnected right away, without waiting for the talk stream.
        if (discoveryAirState.clubId == club.id) {
            val airTalkSession = talkSessionManager.getClubTalkSession(club.id)
            airTalkSession?.disconnectFromAir(false)
            changeAirState(DiscoveryAirState.Disconnected)

        } else if (talkSessionManager.hasActivePrivateTalk) {
            // there are active private talk, can't connect to air
            view?.showAlreadyIsInCallDialog()

        } else {
            view?.checkMicPermissions(club)
        }
    }

    override fun connectToAir(club: ClubItem) {
        if (talkSessionManager.hasActivePrivateTalk) {
            // there are active private talk, can't connect to air
            view?.showAlreadyIsInCallDialog()

        } else if (discoveryAirState is DiscoveryAirState.Connected || discoveryAirState is DiscoveryAirState.Connecting) {
            // we are connected or connecting to another air, disconnect first
            val clubId = discoveryAirState.clubId
            // The switch happens in two steps: disconnect now, and when the talk stream reports
            // Disconnected, pass this club to postCheckMicPermissions.
            clubNextConnectTo = club

            val talkSession = talkSessionManager.getClubTalkSession(clubId)
            talkSession?.disconnectFromAir(false)

        } else {
            // just connect
            talkSessionManager.startClubTalk(club)
        }
    }

    override fun itemClicked(entity: ClubItemExtended) {
        view?.openClubScreen(entity)
    }

    override fun retryLoadClicked() {
        loadAirList(false)
    }

    override fun loadMore() {
        loadAirList(true)
    }

    /**
     * With isMore false it asks from the start of the list (fromId null) and shows the loader.
     * With isMore true it continues after the id of the last cached item. New results are always
     * appended after the current items.
     */
    private fun loadAirList(isMore: Boolean) {
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true
        listLoadError = false
        var fromId: String? = null

        if (isMore) {
            fromId = suggestedAirs.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
        }

        // init must come before executeBy, because it sets the cursor and the page size of 20 for
        // this request.
        getClubAirsDiscoveryUseCase.init(fromId, 20)
        // If the cache holds 20 items and 20 arrive, the range reported to the view is 20 to 39,
        // and hasMore stays true. A short page, such as 13 items, sets hasMore to false.
        // Re-applying discoveryAirState afterwards redraws the current air's row in case it has
        // just arrived.
        getClubAirsDiscoveryUseCase.executeBy(onNext = { items ->
            loadingInProgress = false
            val positionStart = suggestedAirs.size
            suggestedAirs.addAll(items)

            view?.showList()

            hasMore = items.size == 20
            view?.itemRangeInserted(positionStart, items.size, hasMore)

            changeAirState(discoveryAirState)

        }, onError = {
            loadingInProgress = false
            listLoadError = !isMore
            view?.showItemsLoadError()
        })

    }

    private fun onClubItemUpdatedEvent(jo: JsonObject) {
        val clubId = jo.id
        // Turns indexOfFirst's -1 into null, so events for clubs not in the list are ignored.
        val clubPosition = suggestedAirs.indexOfFirst { it.id == clubId }.takeIf { it >= 0 }

        if (clubPosition != null) {
            suggestedAirs[clubPosition].populateFromJson(jo, gson)

            // A club whose air is no longer started is dropped from the list instead of being
            // redrawn.
            if (suggestedAirs[clubPosition].isAirStarted) {
                view?.itemChanged(clubPosition)
            } else {
                suggestedAirs.removeAt(clubPosition)
                view?.itemRemoved(clubPosition)
            }
        }
    }

    /**
     * Matches on the club id and attaches the user's membership to that row.
     */
    private fun onUserClubCreatedEvent(userClub: UserClub) {
        val clubId = userClub.clubId
        val clubPosition = suggestedAirs.indexOfFirst { it.id == clubId }.takeIf { it >= 0 }

        if (clubPosition != null) {
            suggestedAirs[clubPosition].userClub = userClub
            view?.itemChanged(clubPosition)
        }
    }

    /**
     * Matches on the user-club id, not the club id. The !! throws if the JSON has no id.
     */
    private fun onUserClubUpdatedEvent(jo: JsonObject) {
        val userClubId: String = jo.id!!
        val clubPosition = suggestedAirs.indexOfFirst { it.userClub?.id == userClubId }.takeIf { it >= 0 }

        if (clubPosition != null) {
            suggestedAirs[clubPosition].userClub?.populateFromJson(jo, gson)
            view?.itemChanged(clubPosition)
        }
    }

    /**
     * Clears the membership but keeps the club row in the list.
     */
    private fun onUserClubRemovedEvent(userClubId: String) {
        val clubPosition = suggestedAirs.indexOfFirst { it.userClub?.id == userClubId }.takeIf { it >= 0 }

        if (clubPosition != null) {
            suggestedAirs[clubPosition].userClub = null
            view?.itemChanged(clubPosition)
        }
    }

    private fun onConnectionResetEvent(event: ConnectionResetEvent) {
        // Cancels any pending page first, so its results can't be appended to the cleared list.
        // The flags are then reset so loadAirList's guard doesn't skip the reload.
        getClubAirsDiscoveryUseCase.unsubscribe()

        suggestedAirs.clear()
        hasMore = false
        view?.itemSetChanged(hasMore)

        loadingInProgress = false
        listLoadError = false
        loadAirList(false)
    }

    private fun changeAirState(state: DiscoveryAirState) {
        // Picks the row to redraw. A move to Disconnected redraws the previously connected club,
        // and any other state redraws its own club. For example, Connected("a") to Disconnected
        // redraws "a", and Connecting("b") to Connected("b") redraws "b".
        val oldAirId = if (state is DiscoveryAirState.Disconnected) {
            discoveryAirState.clubId
        } else {
            state.clubId
        }
        discoveryAirState = state
        notifyAirStateChanged(oldAirId)
    }

    private fun notifyAirStateChanged(oldAirId: String?) {
        view?.airStateChanged(discoveryAirState)

        // Redraws at most one row. If the club is absent from the list, only the header state is
        // sent.
        val oldPosition = suggestedAirs.indexOfFirst { it.id == oldAirId }.takeIf { it >= 0 }

        if (oldPosition != null) {
            view?.itemChanged(oldPosition)
        }
    }

    private fun subscribeToTalk() {
        // The subscription is kept so onDestroy can cancel it. It stays null if no view ever
        // attached.
        talkSubscription = talkSessionManager.talk.subscribe { talk ->
            if (talk is Talk.None) {
                // Talk.None sets Disconnected but does not use or clear clubNextConnectTo.
                changeAirState(DiscoveryAirState.Disconnected)
                return@subscribe
            }

            when (talk) {
                is Talk.Connecting<*> -> {
                    (talk.entity as? ClubItem)?.let {
                        // Only talks whose entity is a ClubItem change the air state. Other entity
                        // types are ignored here.
                        changeAirState(DiscoveryAirState.Connecting(it.id))
                    }
                }

                is Talk.Connected<*> -> {
                    (talk.entity as? ClubItem)?.let {
                        changeAirState(DiscoveryAirState.Connected(it.id))
                    }
                }

                is Talk.Disconnected<*> -> {
                    (talk.entity as? ClubItem)?.let {
                        changeAirState(DiscoveryAirState.Disconnected)

                        val clubNext = clubNextConnectTo
                        if (clubNext != null) {
                            // Cleared before the view call, so the pending club is handed over
                            // only once.
                            clubNextConnectTo = null
                            view?.postCheckMicPermissions(clubNext)
                        }
                    }
                }

                else -> {}
            }
        }
    }

}
