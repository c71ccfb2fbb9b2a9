/*
 * Shows the listeners of one air in a club and keeps that list current while the screen lives.
 * Loaded pages fill `allAirListenerList`, and speak requests fill `speakRequestedAirListenerList`.
 * Both are merged into `displayingAirListenerList`, which the view renders with speak requests
 * first. The first attach loads the local profile, registers the screen, subscribes to nine event
 * streams and requests the first page. Live events then patch the lists and tell the view what
 * changed. `onDestroy` unsubscribes from every stream and unregisters the screen.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakInviteUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetFirstPageOfAirListenersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakInviteUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract.IClubAirListenersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract.IClubAirListenersView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * `air` is mutated in place: the own-user events replace or update its `userAir`, and
 * `notifyOwnUserAirChanged` pushes that value to the view.
 */
class ClubAirListenersPresenter(
        private val getAirListenersUseCase: GetAirListenersUseCase,
        private val removeClubMemberUseCase: RemoveClubMemberUseCase,
        private val sendAirSpeakInviteUseCase: SendAirSpeakInviteUseCase,
        private val cancelAirSpeakInviteUseCase: CancelAirSpeakInviteUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,

        private val getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
        private val getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
        private val getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
        private val getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
        private val getAirListenerCreatedEventsUseCase: GetAirListenerCreatedEventsUseCase,
        private val getAirListenerUpdatedEventsUseCase: GetAirListenerUpdatedEventsUseCase,
        private val getAirListenerRemovedEventsUseCase: GetAirListenerRemovedEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,

        private val getFirstPageOfAirListenersUseCase: GetFirstPageOfAirListenersUseCase,

        private val gson: Gson,
        private val navigationManager: INavigationManager,

        private var clubId: String,
        private var air: Air,
) : MvpPresenter<IClubAirListenersView>(), IClubAirListenersPresenter {

    companion object {
        /**
         * The page size also decides `hasMore`: a page of exactly 20 items means another page may
         * exist, while 19 items ends paging.
         */
        private const val LOAD_PAGE_SIZE = 20
    }

    /**
     * Assigned asynchronously by the profile callback in `onViewAttached` and read by
     * `itemClicked`. Reading it before that callback runs throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var profile: Profile

    private var hasMore = false
    /**
     * Kept so that `showActualView` can restore the error state when the view is reattached.
     */
    private var listLoadError = false
    /**
     * Stops two page loads from overlapping, and also makes `onAirListenerCreatedEvent` drop
     * events while any load runs.
     */
    private var loadingInProgress = false

    /**
     * Rebuilt in place with clear and addAll, never replaced, so the list object handed to
     * `setItems` stays the one being changed.
     */
    private val displayingAirListenerList = mutableListOf<UserAir>()
    private val speakRequestedAirListenerList = mutableListOf<UserAir>()
    private val allAirListenerList = mutableListOf<UserAir>()

    private var firstStart = true

    /**
     * A random 12-character key used to register this screen with the navigation manager and to
     * remove it again in `onDestroy`.
     */
    private val screenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        // Runs on every attach, including a reattach, so a new view instance receives the current
        // items before anything else happens.
        view?.setItems(displayingAirListenerList, hasMore)

        if (firstStart) {
            firstStart = false
            // The callback asserts that the profile is non-null.
            getLocalProfileUseCase.executeBy({ profile = it!! })

            // The third argument ties the screen entry to this air's id.
            navigationManager.addScreen(screenKey, screenKey, "air_listeners." + air.id)

            subscribeToEvents()
            loadAirListeners(false)
        }
        else {
            // On a reattach nothing is reloaded. Only the loader, error or list state is restored.
            showActualView()
        }

        // The own listener state is sent on every attach, because it may have changed while no
        // view was attached.
        notifyOwnUserAirChanged()
    }

    override fun onDestroy() {
        unsubscribeFromEvents()
        navigationManager.removeScreen(screenKey)
    }

    override fun closeClicked() {
        view?.dismissView()
    }

    override fun removeFromClub(userAir: UserAir) {
        val user = userAir.user
        removeClubMemberUseCase.init(clubId, user.id, false)
        // On success the listener is dropped through the same path as a removal event. Failure is
        // ignored and leaves the list unchanged.
        removeClubMemberUseCase.executeBy({ onAirListenerRemovedEvent(userAir.id) }, {})
    }

    override fun itemClicked(entity: UserAir) {
        view?.openUserProfileScreen(entity.user, profile)
    }

    override fun retryLoadClicked() {
        // With nothing loaded yet, retry asks for the first page again. Otherwise it asks for the
        // page after the last loaded item.
        loadAirListeners(allAirListenerList.isNotEmpty())
    }

    override fun loadMore() {
        loadAirListeners(true)
    }

    override fun inviteToSpeakClicked(userAir: UserAir) {
        sendAirSpeakInviteUseCase.init(userAir.id)
        // Both the success and the failure results are ignored here.
        sendAirSpeakInviteUseCase.executeBy({}, {})
    }

    override fun cancelInvitationToSpeakClicked(userAir: UserAir) {
        cancelAirSpeakInviteUseCase.init(userAir.id)
        cancelAirSpeakInviteUseCase.executeBy({}, {})
    }

    override fun removeFromClubClicked(userAir: UserAir) {
        view?.showRemoveUserFromClubDialog(userAir)
    }

    private fun loadAirListeners(isLoadMore: Boolean) = when (isLoadMore) {
        true -> loadMoreAirListeners()
        else -> loadFirstPageOfAirListeners()
    }

    private fun loadMoreAirListeners() {
        // load only one page at the same time
        if (loadingInProgress) return
        loadingInProgress = true

        // configure load error view
        listLoadError = false

        // request items
        val offsetId = allAirListenerList.lastOrNull()?.id
        getAirListenersUseCase.init(air.id, offsetId, LOAD_PAGE_SIZE)
        getAirListenersUseCase.executeBy({ list ->
            loadingInProgress = false

            allAirListenerList.addAll(list)
            rebuildDisplayingUserList()
            // For example, a page of 20 sets `hasMore` to true, and a page of 7 sets it to false.
            hasMore = list.size == LOAD_PAGE_SIZE

            view?.itemSetChanged(hasMore)
            view?.showList()
        }, { error ->
            loadingInProgress = false

            listLoadError = true
            view?.showItemsLoadError()
        })
    }

    private fun loadFirstPageOfAirListeners() {
        // load only one page at the same time
        if (loadingInProgress) return
        loadingInProgress = true

        // configure load error view
        listLoadError = false

        // configure progress view
        view?.showItemsLoader()

        // request items
        getFirstPageOfAirListenersUseCase.init(
                air.id,
                LOAD_PAGE_SIZE,
                air.userAir?.isModerator() == true,
        )
        // The first component of the result fills the speak-request list, and the second fills the
        // main list. Only the second component's size decides `hasMore`.
        getFirstPageOfAirListenersUseCase.executeBy({ (moderatorsPage, speakersPage) ->
            loadingInProgress = false

            allAirListenerList.addAll(speakersPage)
            speakRequestedAirListenerList.addAll(moderatorsPage)
            rebuildDisplayingUserList()
            hasMore = speakersPage.size == LOAD_PAGE_SIZE

            // Reports the whole merged list as inserted starting at position 0.
            view?.itemRangeInserted(0, displayingAirListenerList.size, hasMore)
            view?.showList()
        }, {
            loadingInProgress = false

            listLoadError = true
            view?.showItemsLoadError()
        })
    }

    private fun subscribeToEvents() {
        // Each stream gets only a success handler. The returned subscriptions are released in
        // `unsubscribeFromEvents`.
        getAirRemovedEventsUseCase.executeBy(this::onAirRemovedEvent)
        getUserAirCreatedEventsUseCase.executeBy(this::onUserAirCreatedEvent)
        getUserAirUpdatedEventsUseCase.executeBy(this::onUserAirUpdatedEvent)
        getUserAirRemovedEventsUseCase.executeBy(this::onUserAirRemovedEvent)
        getAirListenerCreatedEventsUseCase.executeBy(this::onAirListenerCreatedEvent)
        getAirListenerUpdatedEventsUseCase.executeBy(this::onAirListenerUpdatedEvent)
        getAirListenerRemovedEventsUseCase.executeBy(this::onAirListenerRemovedEvent)
        getAuthorUpdatedEventsUseCase.executeBy(this::onAuthorUpdatedEvent)
        getConnectionResetEventsUseCase.executeBy(this::onConnectionResetEvent)
    }

    private fun onAirRemovedEvent(airId: String) {
        // Removal of any other air is ignored. Removal of this air closes the screen.
        if (air.id != airId) return
        view?.dismissView()
    }

    private fun onUserAirCreatedEvent(userAir: UserAir) {
        if (air.id != userAir.airId) return
        // Only events for this air replace the own entry.
        air.userAir = userAir
        notifyOwnUserAirChanged()
    }

    private fun onUserAirUpdatedEvent(jsonObject: JsonObject) {
        // Events without a readable id are ignored.
        val id = jsonObject.getId() ?: return
        if (air.userAir?.id != id) return
        air.userAir?.populateFromJson(jsonObject, gson)
        notifyOwnUserAirChanged()
    }

    private fun onUserAirRemovedEvent(userAirId: String) {
        // The own entry is cleared only when the removed id matches it.
        if (air.userAir?.id != userAirId) return
        air.userAir = null
        notifyOwnUserAirChanged()
    }

    private fun onAirListenerCreatedEvent(userAir: UserAir) {
        // Events are dropped while a page is loading, so they are not merged into a list that is
        // still being filled.
        if (loadingInProgress) return

        val isRequestedToSpeak = userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED
        val requestedUserAirPosition = speakRequestedAirListenerList.indexOfFirst { it.id == userAir.id }
        val allUserAirListPosition = allAirListenerList.indexOfFirst { it.id == userAir.id }

        // The speak-request list is upserted while the status is SPEAK_REQUESTED. When the status
        // is anything else, an existing entry is removed from it.
        if (isRequestedToSpeak) {
            if (requestedUserAirPosition >= 0) {
                speakRequestedAirListenerList[requestedUserAirPosition] = userAir
            } else {
                speakRequestedAirListenerList.add(userAir)
            }
        } else if (requestedUserAirPosition >= 0) {
            speakRequestedAirListenerList.removeAt(requestedUserAirPosition)
        }

        if (allUserAirListPosition >= 0) {
            // Any older copy is removed first, so the insert position is computed again from the
            // new order value.
            allAirListenerList.removeAt(allUserAirListPosition)
        }

        // find place to insert and add user
        val positionToInsert = getPositionToInsert(userAir, allAirListenerList)

        // While more pages remain, a listener that would land past the last loaded item is
        // not inserted; a later page request, which continues after the last loaded id, is left to
        // return it.
        if (!hasMore || positionToInsert <= allAirListenerList.lastIndex) {
            allAirListenerList.add(positionToInsert, userAir)
        }

        // The displayed list is rebuilt, and the view is told the whole set changed, not a single
        // position.
        rebuildDisplayingUserList()
        view?.itemSetChanged(hasMore)
    }

    private fun onAirListenerUpdatedEvent(jsonObject: JsonObject) {
        val id = jsonObject.getId() ?: return
        // The matching object in each source list is patched in place, then the merged list is
        // rebuilt, since a status change can move the item between sections.
        speakRequestedAirListenerList.firstOrNull { it.id == id }?.populateFromJson(jsonObject, gson)
        allAirListenerList.firstOrNull { it.id == id }?.populateFromJson(jsonObject, gson)
        rebuildDisplayingUserList()
        view?.itemSetChanged(hasMore)
    }

    private fun onAirListenerRemovedEvent(userAirId: String) {
        // The source lists are cleaned without a rebuild. Only the first displayed match is
        // removed, so the view receives a single `itemRemoved`.
        speakRequestedAirListenerList.removeAll { it.id == userAirId }
        allAirListenerList.removeAll { it.id == userAirId }

        val position = displayingAirListenerList.indexOfFirst { it.id == userAirId }
        if (position >= 0) {
            displayingAirListenerList.removeAt(position)
            view?.itemRemoved(position)
        }
    }

    private fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Despite its name, `user` holds the author's id taken from the event JSON.
        val user = event.jsonObject.getId() ?: return

        speakRequestedAirListenerList.firstOrNull { it.user.id == user }?.user?.populateFromJson(event.jsonObject, gson)
        allAirListenerList.firstOrNull { it.user.id == user }?.user?.populateFromJson(event.jsonObject, gson)

        // Only the first displayed row of that author is refreshed. If the author is not
        // displayed, the view is not notified.
        val position = displayingAirListenerList.indexOfFirst { it.user.id == user }.takeIf { it >= 0 } ?: return
        view?.itemChanged(position)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConnectionResetEvent(event: ConnectionResetEvent) {
        // A connection reset closes the screen and does not reload.
        view?.dismissView()
    }

    private fun unsubscribeFromEvents() {
        getAirRemovedEventsUseCase.unsubscribe()
        getUserAirCreatedEventsUseCase.unsubscribe()
        getUserAirUpdatedEventsUseCase.unsubscribe()
        getUserAirRemovedEventsUseCase.unsubscribe()
        getAirListenerCreatedEventsUseCase.unsubscribe()
        getAirListenerUpdatedEventsUseCase.unsubscribe()
        getAirListenerRemovedEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
    }

    private fun rebuildDisplayingUserList() {
        val requestedSpeakIds = speakRequestedAirListenerList.map { it.id }

        displayingAirListenerList.clear()
        displayingAirListenerList.addAll(speakRequestedAirListenerList)
        // Listeners that also appear in the speak-request list are skipped here. For example,
        // speak list [B] and main list [A, B, C] display as [B, A, C].
        displayingAirListenerList.addAll(allAirListenerList.filter { !requestedSpeakIds.contains(it.id) })
    }

    private fun getPositionToInsert(userAir: UserAir, airList: List<UserAir>): Int {
        // find place to insert
        return airList
                .indexOfFirst { it.user.id != air.userAir?.user?.id && it.listenerInfo.order >= userAir.listenerInfo.order }
                .let { if (it >= 0) {
                    it
                } else {
                    airList.size
                }}
    }

    private fun showActualView() {
        when {
            // A running load shows the loader only while nothing is displayed. Otherwise a stored
            // error wins over the list.
            loadingInProgress && displayingAirListenerList.isEmpty() -> view?.showItemsLoader()
            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }

    private fun notifyOwnUserAirChanged() {
        // The value may be null after the own user's entry is removed.
        view?.ownUserAirChanged(air.userAir)
    }
}
