/*
 * Drives a screen that lists one club's pending membership requests. It loads the club first if
 * none was passed in, then loads requests in pages, using the id of the last loaded request as the
 * cursor. Accept and decline actions remove a request once they succeed. Pushed events for created
 * and removed requests, and for counter changes, keep the list and the counter current. The
 * presenter keeps the list and loading flags across view re-attachments: the first attach starts
 * the loads, the subscriptions and the screen registration, and onDestroy undoes the subscriptions
 * and the registration.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.clubs.AcceptClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.DeclineClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract.IClubMembershipRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract.IClubMembershipRequestsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ClubMembershipRequestsPresenter(

        private val navigationManager: INavigationManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getClubUseCase: GetClubUseCase,
        private val getClubRequestsUseCase: GetClubRequestsUseCase,
        private val acceptClubRequestUseCase: AcceptClubRequestUseCase,
        private val declineClubRequestUseCase: DeclineClubRequestUseCase,
        private val getClubRequestCreatedEventsUseCase: GetClubRequestCreatedEventsUseCase,
        private val getClubRequestRemovedEventsUseCase: GetClubRequestRemovedEventsUseCase,
        private val getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase,

        private val clubId: String,

        private var club: Club?,

        private var requestCounter: Int

) : MvpPresenter<IClubMembershipRequestsView>(), IClubMembershipRequestsPresenter {

    companion object {
        /**
         * Page size for each request load, and also the cutoff for hasMore: a page of exactly 20
         * means more may follow.
         */
        private const val LIMIT = 20
    }

    /**
     * Shared guard for loadClub and loadMembershipRequests, so only one of them runs at a time.
     */
    private var loadingInProgress = false
    /**
     * True only when loading the club or the first page failed; a failed load of a later page
     * leaves it false.
     */
    private var listLoadError = false
    private var hasMore = false
    private var firstStart = true
    private val itemList = mutableListOf<ClubUserPotentialMember>()
    /**
     * Ids of requests whose accept or decline call is still running; a second tap on the same
     * request is ignored until that call ends.
     */
    private val processingRequests = mutableSetOf<String>()

    /**
     * False while the first page is still loading into an empty list, or after a load error;
     * created events arriving then are not added to the list.
     */
    private val isListLoaded get() = (!loadingInProgress || itemList.isNotEmpty())
            && !listLoadError

    /**
     * Generated once per presenter and used as the key both to register and to remove this screen
     * with navigationManager.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    /**
     * Set only by the local-profile use case callback, so userClicked must not run before that
     * callback, or reading this lateinit property throws.
     */
    private lateinit var profile: Profile

    override fun onViewAttached() {
        // The view gets the current question and items on every attach, because a re-attached view
        // starts out empty.
        club?.let { view?.setQuestion(it.question) }

        view?.setItems(itemList, hasMore)

        if (firstStart) {
            firstStart = false
            if (club == null) {
                loadClub()
            } else {
                loadMembershipRequests(false)
            }


            getLocalProfileUseCase.executeBy { profile = it }

            getClubRequestCreatedEventsUseCase.executeBy(::onClubRequestCreatedEvent)
            getClubRequestRemovedEventsUseCase.executeBy(::onClubRequestRemovedEvent)
            getClubRequestCounterUpdatedEventsUseCase.init(clubId)
            getClubRequestCounterUpdatedEventsUseCase.executeBy(::onClubRequestCounterUpdatedEvent)

            navigationManager.addScreen(screenKey, screenKey, "club_requests.$clubId")
        } else {
            // On a re-attach nothing is reloaded; the loader, the error or the list is shown from
            // the stored flags.
            showActualView()
        }

        // Runs on every attach, so a new view always shows the latest counter.
        notifyAboutCounterChange()
    }

    override fun onDestroy() {
        getClubRequestCreatedEventsUseCase.unsubscribe()
        getClubRequestRemovedEventsUseCase.unsubscribe()
        getClubRequestCounterUpdatedEventsUseCase.unsubscribe()

        navigationManager.removeScreen(screenKey)
    }

    override fun retryLoadClicked() {
        if (club == null) {
            loadClub()
        } else {
            // With items already loaded, the retry continues paging after the last item instead of
            // reloading from the start.
            loadMembershipRequests(itemList.isNotEmpty())
        }
    }

    override fun loadMore() {
        loadMembershipRequests(true)
    }

    override fun itemClicked(entity: ClubUserPotentialMember) {

    }

    override fun declineClicked(request: ClubUserPotentialMember) {
        // Set.add returns false when the id is already present, which blocks a duplicate accept or
        // decline for the same request.
        if (!processingRequests.add(request.id)) {
            return
        }

        with(declineClubRequestUseCase) {
            init(request.userClub.id)
            executeBy(
                    {
                        processingRequests.remove(request.id)
                        removeRequestById(request.id)
                    },
                    {
                        // On failure only the in-flight mark is cleared, so the request stays
                        // listed and can be tried again.
                        processingRequests.remove(request.id)
                    }
            )
        }
    }

    override fun acceptClicked(request: ClubUserPotentialMember) {
        if (!processingRequests.add(request.id)) {
            return
        }

        with(acceptClubRequestUseCase) {
            init(request.userClub.id)
            executeBy(
                    {
                        processingRequests.remove(request.id)
                        removeRequestById(request.id)
                    },
                    {
                        processingRequests.remove(request.id)
                    }
            )
        }
    }

    override fun userClicked(user: User) {
        view?.openUserProfileScreen(user, profile)
    }

    private fun loadClub() {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        with(getClubUseCase) {
            init(clubId)
            executeBy(
                    {
                        // The flag must be cleared before loadMembershipRequests is called, or
                        // that method's guard would return at once and no requests would load.
                        loadingInProgress = false

                        club = it
                        view?.setQuestion(it.question)

                        loadMembershipRequests(false)
                    },
                    {
                        loadingInProgress = false
                        listLoadError = true
                        view?.showItemsLoadError()
                    }
            )
        }
    }

    private fun loadMembershipRequests(isMore: Boolean) {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        // determine the last loaded ID for loading next items (if not a retry call)
        val lastId = if (isMore) {
            itemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        // load the next page of membership requests
        with(getClubRequestsUseCase) {
            init(clubId, lastId, LIMIT)
            executeBy(
                    { requests ->
                        loadingInProgress = false

                        val oldLastPosition = itemList.size
                        itemList.addAll(requests)

                        view?.showList()
                        // For example, 20 returned requests set hasMore to true and allow another
                        // loadMore; 7 returned requests set it to false.
                        hasMore = requests.size == LIMIT
                        // oldLastPosition is the size before addAll, so a first page of 20 inserts
                        // positions 0 to 19 and the next page starts at 20.
                        view?.itemRangeInserted(oldLastPosition, requests.size, hasMore)
                    },
                    {
                        loadingInProgress = false
                        // A failed first page marks the whole list as failed; a failed later page
                        // keeps the already shown items usable.
                        listLoadError = !isMore
                        view?.showItemsLoadError()
                    }
            )
        }
    }

    private fun showActualView() {
        when {
            loadingInProgress && itemList.isEmpty() -> {
                view?.showItemsLoader()
            }
            listLoadError -> {
                view?.showItemsLoadError()
            }
            else -> {
                view?.showList()
            }
        }
    }

    private fun notifyAboutCounterChange() {
        view?.changeRequestCounter(requestCounter)
    }

    private fun onClubRequestCreatedEvent(member: ClubUserPotentialMember) {
        if (isListLoaded && clubId == member.userClub.clubId) {
            // A new request is put at the top of the list, above all requests loaded so far.
            itemList.add(0, member)

            view?.itemInserted(0)
        }
    }

    private fun onClubRequestRemovedEvent(requestId: String) {
        removeRequestById(requestId)
    }

    private fun removeRequestById(requestId: String) {
        // Returns -1 when the id is missing, for example when a removed event arrives after a
        // successful accept or decline has already taken the item out, so nothing is removed
        // twice.
        val index = itemList.indexOfFirst { it.id == requestId }
        if (index >= 0) {
            itemList.removeAt(index)

            view?.itemRemoved(index)
        }
    }

    private fun onClubRequestCounterUpdatedEvent(event: ClubRequestCounterEvent) {
        // Counter events are filtered by club, so updates for other clubs leave requestCounter
        // unchanged.
        if (clubId == event.clubId) {
            requestCounter = event.count

            notifyAboutCounterChange()
        }
    }
}
