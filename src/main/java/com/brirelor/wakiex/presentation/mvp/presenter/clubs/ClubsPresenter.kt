/*
 * Shows a paged list of clubs and keeps an in-memory copy in step with server pages and push
 * events. On the first attach it requests the local profile and takeoff status and subscribes to
 * club, user-club and connection-reset events. It then either loads the first page at once or
 * waits for the screen to be both resumed and on screen, depending on an A/B group. Visibility
 * changes go through handleViewVisibility, which reloads and replaces the list, while loadMore
 * appends pages after the last item's id. Events patch itemList in place and report exact
 * positions to the view, and loadingInProgress and listLoadError gate both loads and event
 * inserts.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ClubsPresenter(
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getUserClubsUseCase: GetUserClubsUseCase,
        private val getClubItemCreatedEventsUseCase: GetClubItemCreatedEventsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getClubItemRemovedEventsUseCase: GetClubItemRemovedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase

) : MvpPresenter<ClubsContract.IClubsView>(), ClubsContract.IClubsPresenter {

    companion object {
        /**
         * Page size sent to getUserClubsUseCase; a page of exactly this size sets hasMore, so 20
         * results assume another page and 19 mark the end.
         */
        private const val CLUBS_PAGE_SIZE = 20
    }

    lateinit var profile: Profile
    /**
     * Set when the profile callback delivers null, and checked right after the request to skip
     * subscriptions and loading.
     */
    private var profileInvalid: Boolean = false
    /**
     * Stays null until the takeoff status arrives; while it is null,
     * getShouldLoadClubsWhenOnScreen returns false.
     */
    private var takeoffStatus: TakeoffStatus? = null

    private var hasMore: Boolean = false
    private var isOnScreen: Boolean = false
    private var isResumed: Boolean = false

    //state
    private var loadingInProgress: Boolean = false
    /**
     * Set only by a failed first-page or replace load; a failed loadMore leaves it false, so the
     * list stays usable.
     */
    private var listLoadError: Boolean = false

    private var parentIsOnScreen: Boolean = true
    /**
     * Separates the first attach, which sets up subscriptions, from later attaches, which only
     * restore the loader, error or list state.
     */
    private var firstStart: Boolean = true

    /**
     * Events insert and move items in descending comparator order, while pages are appended in the
     * order the server returns them.
     */
    private val itemList = mutableListOf<ClubItemExtended>()

    /**
     * Only a real change calls handleViewVisibility, so repeated onResume calls start no extra
     * reloads.
     */
    private fun setResumed(isResumed: Boolean) {
        if (isResumed != this.isResumed) {
            this.isResumed = isResumed
            handleViewVisibility()
        }
    }

    private fun setOnScreen(isOnScreen: Boolean) {
        if (isOnScreen != this.isOnScreen) {
            this.isOnScreen = isOnScreen
            handleViewVisibility()
        }
    }

    /**
     * True only when the status is known and lacks STOP_RELOAD_CLUBS_EACH_TIME; a null status
     * gives false, so the first page loads once at attach rather than on each visibility change.
     */
    private fun getShouldLoadClubsWhenOnScreen(): Boolean = takeoffStatus?.containsAbGroup(AbTestGroup.STOP_RELOAD_CLUBS_EACH_TIME) == false

    override fun onViewAttached() {

        // Pushes the retained items first, so a re-attached view shows them before any loader or
        // error state.
        view?.setItems(itemList, hasMore)

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy { profile ->
                if (profile == null) {
                    profileInvalid = true
                } else {
                   this.profile = profile
                }
            }
            // Stops before any event subscription or load when the profile came back null.
            if (profileInvalid) return

            getLocalTakeoffStatusUseCase.executeBy { status -> this.takeoffStatus = status }

            //events
            getClubItemCreatedEventsUseCase.executeBy(::onClubItemCreatedEvent)
            getClubItemUpdatedEventsUseCase.executeBy(::onClubItemUpdatedEvent)
            getClubItemRemovedEventsUseCase.executeBy(::onClubItemRemovedEvent)
            getUserClubCreatedEventsUseCase.executeBy(::onUserClubCreatedEvent)
            getUserClubUpdatedEventsUseCase.executeBy(::onUserClubUpdatedEvent)
            getUserClubRemovedEventsUseCase.executeBy(::onUserClubRemovedEvent)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)

            // With reload-on-visibility off, the first page is fetched once here; otherwise
            // handleViewVisibility fetches it when the screen is resumed and on screen.
            if (!getShouldLoadClubsWhenOnScreen()) {
                loadClubs(false, false)
            }
        } else {
            showActualView()
        }
    }

    /**
     * Cancels the page request and every event subscription; the profile and takeoff status
     * requests are not unsubscribed here.
     */
    override fun onDestroy() {
        getUserClubsUseCase.unsubscribe()
        getClubItemUpdatedEventsUseCase.unsubscribe()
        getClubItemCreatedEventsUseCase.unsubscribe()
        getClubItemRemovedEventsUseCase.unsubscribe()
        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
    }

    override fun onResume() {
        setResumed(true)
    }

    override fun onPause() {
        setResumed(false)
    }

    override fun itemClicked(entity: ClubItemExtended) {
        view?.openClub(entity)
    }

    override fun retryLoadClicked() {
        loadClubs(false, false)
    }

    override fun loadMore() {
        // The last item's id serves as the page cursor.
        loadClubs(false, true)
    }

    override fun viewOnScreen(onScreen: Boolean) {
        setOnScreen(onScreen)
    }

    override fun clubCreateClicked() {
        view?.openCreateClubScreen()
    }

    private fun onClubItemCreatedEvent(newItem: ClubItemExtended) {
        // Inserts are dropped while the first page loads into an empty list or after a failed
        // load.
        if (isListLoading()) return

        // An item whose id is already listed is ignored.
        if (itemList.find { it.id == newItem.id } != null) return
        val position = getPositionToInsert(newItem)
        itemList.add(position, newItem)
        view?.itemInserted(position)
    }

    private fun onClubItemUpdatedEvent(json: JsonObject) {
        val id = json.getId()
        // Updates for clubs not in the list are ignored.
        val position = itemList.indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return
        val item = itemList[position]
        // The existing object is changed in place and its slot recomputed, since sortOrder or
        // updated may differ now; the move is reported before itemChanged, which therefore targets
        // the new index.
        item.populateFromJson(json, gson)

        val newPosition = getPositionToInsert(item)
        if (newPosition != position) {
            itemList.removeAt(position)
            itemList.add(newPosition, item)
            view?.itemMoved(position, newPosition)
        }
        view?.itemChanged(newPosition)
    }

    private fun onClubItemRemovedEvent(itemId: String) {
        val position = itemList.indexOfFirst { it.id == itemId }.takeIf { it >= 0 } ?: return
        itemList.removeAt(position)
        view?.itemRemoved(position)
    }

    private fun onUserClubCreatedEvent(newUserClub: UserClub) {
        // A new user club is matched to its club by clubId, while updates and removals below match
        // on the user club's own id.
        val position = itemList.indexOfFirst { it.id == newUserClub.clubId }.takeIf { it >= 0 } ?: return
        val item = itemList[position]
        item.userClub = newUserClub
        view?.itemChanged(position)
    }

    private fun onUserClubUpdatedEvent(json: JsonObject) {
        val id = json.getId()
        val position = itemList.indexOfFirst { it.userClub?.id == id }.takeIf { it >= 0 } ?: return
        val item = itemList[position]
        item.userClub?.populateFromJson(json, gson)
        view?.itemChanged(position)
    }

    private fun onUserClubRemovedEvent(itemId: String) {
        val position = itemList.indexOfFirst { itemId == it.userClub?.id }.takeIf { it >= 0 } ?: return
        val item = itemList[position]
        item.userClub = null
        view?.itemChanged(position)
    }

    /**
     * Drops the list and any pending page request, then reloads the first page with the loader
     * shown.
     */
    private fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        resetList()
        loadClubs(false, false)
    }

    /**
     * Finds the slot by sorting a copy that holds the item exactly once and then reversing it. The
     * result is descending: highest sortOrder first, and within equal sortOrder the newest updated
     * first, with items lacking an update time last. For example, with sortOrders 5, 3, 1 and a
     * new item of 4, it returns index 1.
     */
    private fun getPositionToInsert(clubExtended: ClubItemExtended): Int {
        val copy = itemList.toMutableList()
        copy.removeAll { it.id == clubExtended.id }
        copy.add(clubExtended)
        copy.sortWith(comparator)
        copy.reverse()

        return copy.indexOfFirst { it.id == clubExtended.id }
    }

    private fun isListLoading(): Boolean {
        // && binds tighter than ||, so this reads as (loading into an empty list) or (the last
        // load failed).
        return loadingInProgress && itemList.isEmpty() || listLoadError
    }

    private fun resetList() {
        // The page request is unsubscribed before the list is cleared and loadingInProgress reset,
        // so the next loadClubs starts a fresh first page.
        getUserClubsUseCase.unsubscribe()

        itemList.clear()
        hasMore = false
        view?.itemSetChanged(hasMore)

        listLoadError = false
        loadingInProgress = false
    }

    // Orders by sort order, then by update time; items without an update time come first
    private val comparator: Comparator<ClubItemExtended> = Comparator { clubItem1: ClubItemExtended, clubItem2: ClubItemExtended ->
        when {
            clubItem1.sortOrder > clubItem2.sortOrder -> 1
            clubItem1.sortOrder < clubItem2.sortOrder -> -1
            else -> when {
                clubItem1.updated == null && clubItem2.updated == null -> 0
                clubItem1.updated == null && clubItem2.updated != null -> -1
                clubItem1.updated != null && clubItem2.updated == null -> 1
                // Reached only when both updated values are non-null, so the !! cannot throw.
                clubItem1.updated!!.before(clubItem2.updated) -> -1
                clubItem1.updated!!.after(clubItem2.updated) -> 1
                else -> 0
            }
        }
    }

    /**
     * shouldReplace swaps the whole list on success, and isMore appends items after the last id.
     * With neither flag set, results are appended and the full-screen loader is shown. A call made
     * while another load runs is ignored, not queued.
     */
    private fun loadClubs(shouldReplace: Boolean, isMore: Boolean) {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        // A null cursor asks for the first page.
        val itemId = if (isMore) itemList.lastOrNull()?.id else null
        if (!isMore && !shouldReplace) {
            view?.showItemsLoader()
        }

        // The cursor and page size are set through init before executeBy starts the request.
        getUserClubsUseCase.init(null, itemId, CLUBS_PAGE_SIZE)
        getUserClubsUseCase.executeBy(onError = { error ->
            loadingInProgress = false
            listLoadError = !isMore

            view?.showItemsLoadError()
        }, onNext = { clubs ->
            loadingInProgress = false
            hasMore = (clubs.size == CLUBS_PAGE_SIZE)

            view?.showList()

            if (shouldReplace) {
                itemList.clear()
                itemList.addAll(clubs)
                view?.itemSetChanged(hasMore)

            } else {
                // With 20 listed items and a full page of 20, the view gets itemRangeInserted(20,
                // 20, true).
                val clubsInsertPosition = itemList.size
                itemList.addAll(clubs)
                view?.itemRangeInserted(clubsInsertPosition, clubs.size, hasMore)
            }
        })
    }

    private fun showActualView() {
        when {
            // Matches isListLoading: the loader only covers an empty list, so a non-empty list
            // stays visible while a page loads.
            loadingInProgress && itemList.isEmpty() ->
                view?.showItemsLoader()

            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }

    private fun handleViewVisibility() {
        // Reloads only when the A/B flag allows it, the screen is resumed and on screen, and no
        // load is running or has failed; after a failure, reloading waits for retryLoadClicked.
        if (getShouldLoadClubsWhenOnScreen() && isResumed && isOnScreen && parentIsOnScreen
                && !listLoadError && !loadingInProgress
        ) {
            getUserClubsUseCase.unsubscribe()

            // hasMore is cleared first, so the view stops asking for more while the replacing
            // request runs.
            hasMore = false
            view?.setHasMore(hasMore)

            loadClubs(true, false)
        }
    }
}
