/*
 * Presents one club's member list: pages of members go into a full list, and either that list or
 * the search results are copied into a display list that the view renders by index. On the first
 * attach it subscribes to user-club events, loads the local profile and the first page, and wires
 * a debounced search stream. Later attaches only re-render. Member actions (remove, grant, revoke,
 * transfer) apply their result to both lists by matching member id and notify the view. onDestroy
 * cancels every use case and the search subscription.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.clubs.FindClubMembersUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubMembersUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GrantClubMemberRightsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RevokeClubMemberRightsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.TransferClubMembershipUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.club.UserClubRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.IClubMembersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.IClubMembersView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembersContract.SearchingState
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit

/**
 * The injected club is mutated in place (stats.members, userClub) and pushed back to the view
 * through clubChanged.
 */
class ClubMembersPresenter(
    private val getClubMembersUseCase: GetClubMembersUseCase,
    private val findClubMembersUseCase: FindClubMembersUseCase,
    private val getLocalProfileUseCase: GetLocalProfileUseCase,

    private val removeClubMemberUseCase: RemoveClubMemberUseCase,
    private val grantClubMemberRightsUseCase: GrantClubMemberRightsUseCase,
    private val revokeClubMemberRightsUseCase: RevokeClubMemberRightsUseCase,
    private val transferClubMembershipUseCase: TransferClubMembershipUseCase,

    private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
    private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
    private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,

    private val gson: Gson,
    private val club: ClubItem,

    ) : MvpPresenter<IClubMembersView>(), IClubMembersPresenter {

    companion object {
        /**
         * A page that comes back with exactly this many members marks hasMore: 20 returned means
         * more may follow, while 13 returned ends paging.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Whether the last loaded page was full. It is passed to the view with inserts so the view
     * knows whether more can load.
     */
    private var hasMore = false
    /**
     * Set only when the first-page load fails (afterId false); showActualView then shows the error
     * screen.
     */
    private var listLoadError = false
    /**
     * Stops overlapping page loads: loadMore or retry calls made while a load is running are
     * dropped, not queued.
     */
    private var loadingInProgress = false
    /**
     * Filled asynchronously by getLocalProfileUseCase and must be set before any profile click is
     * handled.
     */
    private lateinit var profile: Profile

    /**
     * Makes subscriptions, the first load and search wiring run once, even though the view can
     * attach many times.
     */
    private var firstStart = true
    /**
     * The list the view renders; setItems is given this same list object, and every view
     * notification uses indices into it.
     */
    private val displayItemList = mutableListOf<ClubUserMember>()
    /**
     * Every page loaded so far, in server order; its last id is the cursor for the next page.
     */
    private val fullItemList = mutableListOf<ClubUserMember>()

    /**
     * The last search state handled; page loads only touch the display list while this is Closed
     * or Typing with an empty query.
     */
    private var searchingState: SearchingState = SearchingState.Closed
    private var observeSearchingSubscription: Subscription = Subscriptions.empty()

    override fun onViewAttached() {
        view?.setItems(displayItemList, hasMore)

        if (firstStart) {
            firstStart = false

            getUserClubCreatedEventsUseCase.executeBy { onUserClubCreatedEvent(it) }
            getUserClubUpdatedEventsUseCase.executeBy { onUserClubUpdatedEvent(it) }
            getUserClubRemovedEventsUseCase.executeBy { onUserClubRemovedEvent(it) }

            getLocalProfileUseCase.executeBy { this.profile = it }

            loadClubMembers(afterId = false)

            // Typing states wait for 500 ms of quiet, so typing "ab" then "abc" within that window
            // handles only "abc". Other states pass at once. Equal consecutive states are dropped
            // unless they are Submitted, so submitting the same query again still reruns the
            // search.
            val searchingObservable = view!!.observeSearchingState()
                .debounce { Observable.just(it).delay(if (it is SearchingState.Typing) 500 else 0, TimeUnit.MILLISECONDS) }
                .distinctUntilChanged { ss1, ss2 -> ss1 == ss2 && ss2 !is SearchingState.Submitted }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
            // Kept so onDestroy can stop the search stream.
            observeSearchingSubscription = searchingObservable.subscribe { onNewSearchingState(it) }

        } else {
            // On a re-attach the items were already handed over by setItems above; this only picks
            // loader, error or list.
            showActualView()
        }

        // Runs on every attach, so the club header and member counter always reflect the current
        // club object.
        view?.clubChanged(club)
        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        // Cancels every use case so no callback reaches the presenter after destruction.
        getClubMembersUseCase.unsubscribe()
        findClubMembersUseCase.unsubscribe()
        getLocalProfileUseCase.unsubscribe()

        removeClubMemberUseCase.unsubscribe()
        grantClubMemberRightsUseCase.unsubscribe()
        revokeClubMemberRightsUseCase.unsubscribe()
        transferClubMembershipUseCase.unsubscribe()

        getUserClubCreatedEventsUseCase.unsubscribe()
        getUserClubUpdatedEventsUseCase.unsubscribe()
        getUserClubRemovedEventsUseCase.unsubscribe()

        observeSearchingSubscription.unsubscribe()
    }

    override fun onUserClick(user: User) {
        view?.openProfile(user, profile)
    }

    override fun itemClicked(entity: ClubUserMember) {

    }

    /**
     * Restarts from the first page (no lastId) and shows the loader.
     */
    override fun retryLoadClicked() {
        loadClubMembers(afterId = false)
    }

    /**
     * Continues after the last id in fullItemList.
     */
    override fun loadMore() {
        loadClubMembers(afterId = true)
    }

    override fun removeUserMember(member: ClubUserMember) {
        // isOwnUser is false because this removes another member, not the current user.
        removeClubMemberUseCase.init(id = club.id, userId = member.user.id, isOwnUser = false)
        removeClubMemberUseCase.executeBy(onNext = {
            val removeIndex = displayItemList.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }
            if (removeIndex != null) {
                // The display and full lists are searched separately, because during a search a
                // member can be in either list alone.
                displayItemList.removeAt(removeIndex)
                view?.itemRemoved(removeIndex)
            }

            val removeFullItemIndex = fullItemList.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }
            if (removeFullItemIndex != null) {
                fullItemList.removeAt(removeFullItemIndex)
                // The counter drops only when the member was in the paged full list.
                club.stats.members--
                notifyAboutCounterChange()
            }
        }, onError = {})
    }

    override fun grantAdmin(member: ClubUserMember) {
        grantClubMemberRightsUseCase.init(clubId = club.id, userId = member.user.id, role = UserClubRole.ADMIN)
        grantClubMemberRightsUseCase.executeBy(onNext = {
            updateClubUserMember(it)
        }, onError = {})
    }

    override fun revokeAdmin(member: ClubUserMember) {
        revokeClubMemberRightsUseCase.init(clubId = club.id, userId = member.user.id, role = UserClubRole.ADMIN)
        revokeClubMemberRightsUseCase.executeBy(onNext = {
            updateClubUserMember(it)
            if (member.userClub?.id == club.userClub?.id) {
                view?.showOwnAdminRightsRevokedToast()
                club.userClub = it.userClub
                view?.clubChanged(club)
                view?.itemSetChanged(hasMore)
            }
        }, onError = {})
    }

    override fun transferLeadership(member: ClubUserMember) {
        transferClubMembershipUseCase.init(clubId = club.id, userId = member.user.id)
        // After the new owner is stored, the member holding the current user's membership (the
        // previous owner) loses OWNER in both lists and in club.userClub. Then the header and all
        // rows are redrawn.
        transferClubMembershipUseCase.executeBy(onNext = {
            updateClubUserMember(it)

            val oldAdminDisplayMember = displayItemList
                .find { it.userClub?.id?.takeIf { clubId -> clubId == club.userClub?.id } != null }
            oldAdminDisplayMember?.userClub?.roles?.remove(UserClubRole.OWNER)

            val oldAdminFullMember = fullItemList
                .find { it.userClub?.id?.takeIf { clubId -> clubId == club.userClub?.id } != null }
            oldAdminFullMember?.userClub?.roles?.remove(UserClubRole.OWNER)

            club.userClub?.roles?.remove(UserClubRole.OWNER)

            view?.clubChanged(club)
            view?.itemSetChanged(hasMore)

        }, onError = {})
    }

    override fun onRemoveUserClick(member: ClubUserMember) {
        view?.showRemoveMemberDialog(member)
    }

    override fun onTransferLeadershipClick(member: ClubUserMember) {
        view?.showTransferLeadershipDialog(member)
    }

    override fun onOpenProfileClicked(member: ClubUserMember) {
        view?.openProfile(member.user, profile)
    }

    override fun onInviteClick() {
        view?.openClubInvitesScreen(club)
    }

    override fun onGrantAdminClicked(member: ClubUserMember) {
        view?.showGrantAdminDialog(member)
    }

    override fun onRevokeAdminClicked(member: ClubUserMember) {
        // The dialog is told whether the admin being revoked is the current user.
        view?.showRevokeAdminDialog(member, isOwnMembership = member.userClub?.id == club.userClub?.id)
    }

    /**
     * Replaces the member with the same id in both lists; only a displayed row triggers
     * itemChanged.
     */
    private fun updateClubUserMember(member: ClubUserMember) {
        val displayMemberIndex = displayItemList.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }
        if (displayMemberIndex != null) {
            displayItemList[displayMemberIndex] = member
            view?.itemChanged(displayMemberIndex)
        }

        val fullMemberIndex = fullItemList.indexOfFirst { it.id == member.id }.takeIf { it >= 0 }
        if (fullMemberIndex != null) {
            fullItemList[fullMemberIndex] = member
        }
    }

    private fun onNewSearchingState(searchingState: SearchingState) {
        // Cancels any running search first, so a stale result can't overwrite the list for a newer
        // query.
        findClubMembersUseCase.unsubscribe()

        val searchQuery = when (searchingState) {
            is SearchingState.Typing -> searchingState.query
            is SearchingState.Submitted -> searchingState.query
            else -> ""
        }

        // Search is open but the query is empty: show the full list
        if (searchQuery.isEmpty() && searchingState != SearchingState.Closed) {
            // Kotlin == on lists compares elements, so the list is rebuilt only when the displayed
            // contents differ from the full list.
            if (displayItemList != fullItemList) {
                replaceItemListWithOther(fullItemList, hasMore)
            }

            view?.showSearchingProgress(false)
            showActualView()

            CrashlyticsUtils.log("User fave: onNewSearchingState setHasMore(false)")
            // Paging stays off while search is open, even though the full list is shown.
            view?.setHasMore(false)

            // Search closed: restore the full list
        } else if (searchingState == SearchingState.Closed) {
            findClubMembersUseCase.unsubscribe()
            view?.showSearchingProgress(false)

            // When the lists already match, only the paging flag is restored: hasMore is false
            // during search and becomes the real value again here.
            if (displayItemList != fullItemList) {
                replaceItemListWithOther(fullItemList, hasMore)
            } else {
                CrashlyticsUtils.log("User fave: onNewSearchingState setHasMore($hasMore)")
                view?.setHasMore(hasMore)
            }

            this.searchingState = searchingState
            showActualView()

            // On new search query typing or submitted: start search
        } else if (searchingState is SearchingState.Typing || searchingState is SearchingState.Submitted) {
            // Submitted queries show the progress indicator, while queries still being typed
            // search silently.
            view?.showSearchingProgress(searchingState is SearchingState.Submitted)

            findClubMembers(searchQuery)
        }

        // Stored after the branches, so a page load finishing later sees the new state.
        this.searchingState = searchingState
    }

    private fun loadClubMembers(afterId: Boolean) {
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        // With an empty fullItemList the cursor is null, which also requests the first page.
        val startId = if (afterId) {
            fullItemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        getClubMembersUseCase.init(id = club.id, lastId = startId, limit = PAGE_SIZE)
        // onNext always grows fullItemList but updates the display only when search is closed or
        // empty. The insert reports the new rows at their offset: with 20 loaded, a second page of
        // 20 gives itemRangeInserted(20, 20, hasMore). onError clears loadingInProgress. It flags
        // listLoadError only for a first-page failure and shows the error only while search is
        // closed.
        getClubMembersUseCase.executeBy(
            onNext = { users ->
                loadingInProgress = false

                val oldListSize = fullItemList.size
                fullItemList.addAll(users)
                hasMore = users.size == PAGE_SIZE

                if (searchingState == SearchingState.Closed || (searchingState as? SearchingState.Typing)?.query == "") {
                    displayItemList.clear()
                    displayItemList.addAll(fullItemList)

                    CrashlyticsUtils.log("User fave: loadUserFaves itemRangeInserted($oldListSize, ${users.size}, $hasMore)")
                    view?.itemRangeInserted(oldListSize, users.size, hasMore)

                    view?.showList()
                }
            },
            onError = { error ->
                loadingInProgress = false
                listLoadError = !afterId
                if (searchingState == SearchingState.Closed) {
                    view?.showItemsLoadError()
                }
            }
        )
    }

    /**
     * Results replace the display list with paging off; a failed search empties the display list.
     */
    private fun findClubMembers(searchQuery: String) {
        findClubMembersUseCase.init(id = club.id, input = searchQuery)
        findClubMembersUseCase.executeBy(onNext = {
            view?.showSearchingProgress(false)
            replaceItemListWithOther(it, false)
            view?.showList()
        }, onError = {
            view?.showSearchingProgress(false)
            replaceItemListWithOther(emptyList(), false)
        })
    }

    /**
     * Removal is reported before clearing, using the old size, and then the insert is reported.
     * For example, with 35 rows shown and 3 results, the view gets itemRangeRemoved(0, 35) then
     * itemRangeInserted(0, 3, false).
     */
    private fun replaceItemListWithOther(newItemList: List<ClubUserMember>, hasMore: Boolean) {
        CrashlyticsUtils.log("Club members: replaceItemListWithOther itemRangeRemoved(0, ${displayItemList.size})")
        view?.itemRangeRemoved(0, displayItemList.size)
        displayItemList.clear()

        displayItemList.addAll(newItemList)
        CrashlyticsUtils.log("Club members: replaceItemListWithOther itemRangeInserted(0, ${displayItemList.size}, $hasMore)")
        view?.itemRangeInserted(0, displayItemList.size, hasMore)
    }

    /**
     * The parameter shadows the field, so this.club is the presenter's club. The event is matched
     * on clubId because the user had no membership before.
     */
    private fun onUserClubCreatedEvent(club: UserClub) {
        if (this.club.id == club.clubId) {
            this.club.userClub = club
            view?.clubChanged(this.club)
            view?.itemSetChanged(hasMore)
        }
    }

    /**
     * The event carries only JSON. It is matched to the current membership by id and merged into
     * the existing userClub object in place.
     */
    private fun onUserClubUpdatedEvent(json: JsonObject) {
        if (club.userClub?.id == json.getId()) {
            club.userClub?.populateFromJson(json, gson)
            view?.clubChanged(club)
            view?.itemSetChanged(hasMore)
        }
    }

    /**
     * The string is compared with the membership id, not the club id.
     */
    private fun onUserClubRemovedEvent(clubId: String) {
        if (clubId == club.userClub?.id) {
            club.userClub = null
            view?.clubChanged(club)
            view?.itemSetChanged(hasMore)
        }
    }

    /**
     * The loader shows only when a load is running, nothing is displayed and search is closed.
     * Otherwise a first-page error wins over the list.
     */
    private fun showActualView() {
        if (loadingInProgress && displayItemList.isEmpty() && searchingState == SearchingState.Closed) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    private fun notifyAboutCounterChange() {
        // Reads the counter kept in club.stats, which removeUserMember decrements locally.
        view?.setMembersCount(club.stats.members)
    }
}
