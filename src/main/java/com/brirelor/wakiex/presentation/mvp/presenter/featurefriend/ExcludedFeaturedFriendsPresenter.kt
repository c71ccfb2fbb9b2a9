/*
 * Drives a screen listing users excluded from featured friends. It pages the list in through a use
 * case, and lets the user remove entries or add new ones found through a debounced search.
 * itemList mirrors the shown list and is kept in step with the view through index-based insert and
 * remove calls. The first attach loads takeoff status, profile, the first page and the
 * search-state stream; later attaches only replay the list and restore the loader, error or list
 * state from the stored flags. Adds and removes change itemList before their request runs, and a
 * failed add is rolled back.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.featurefriend

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.AddExcludedFeaturedFriendsUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.GetExcludedFeaturedFriendListUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.RemoveExcludedFeaturedFriendsUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.SearchFeaturedFriendsForExcludeUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ExcludedFeaturedFriendsPresenter(
        private val getExcludedFeaturedFriendListUseCase: GetExcludedFeaturedFriendListUseCase,
        private val addExcludedFeaturedFriendsUseCase: AddExcludedFeaturedFriendsUseCase,
        private val removeExcludedFeaturedFriendsUseCase: RemoveExcludedFeaturedFriendsUseCase,
        private val searchFeaturedFriendsForExcludeUseCase: SearchFeaturedFriendsForExcludeUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase
) : MvpPresenter<ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsView>(), ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter {

    /**
     * Assigned when the local profile use case emits on first attach; itemClicked passes it to the
     * profile screen.
     */
    private lateinit var profile : Profile
    /**
     * The list the view shows; its last item's id is the cursor for the next page.
     */
    private val itemList = mutableListOf<User>()
    private var takeoffStatus : TakeoffStatus? = null
    /**
     * True when the last page came back full, meaning exactly 20 items.
     */
    private var hasMore = false
    /**
     * Keeps only one page request running at a time.
     */
    private var loadingInProgress = false
    /**
     * Set only when a first-page load fails, so showActualView can restore the error screen on
     * reattach.
     */
    private var listLoadError = false
    private var firstStart = true
    private var observeSearchingSubscription: Subscription? = null

    override fun onViewAttached() {

        // Hands the view the cached items first, so a reattached view shows them at once.
        view?.setItems(itemList, hasMore)
        if (firstStart) {
            firstStart = false

            getLocalTakeoffStatusUseCase.executeBy(
                    onNext = {
                        takeoffStatus = it!!
                        notifyAboutActionsAvailability()
                    }
            )

            getLocalProfileUseCase.executeBy(
                    onNext = {
                        profile = it!!
                    }
            )

            loadExcludedUsers(loadMore = false)

            // Typing states wait 500 ms and other states pass at once; typing "a" then "ab" within
            // 500 ms yields only "ab". Equal consecutive states are dropped, except Submitted, so
            // resubmitting the same query searches again.
            observeSearchingSubscription = view?.observeSearchingState()!!
                    .debounce { searchingState ->
                        Observable.just(searchingState)
                                .delay(if (searchingState is ExcludedFeaturedFriendsContract.SearchingState.Typing) 500L else 0L, TimeUnit.MILLISECONDS)
                    }
                    .distinctUntilChanged { state1, state2 ->
                        state1 == state2 && state2 !is ExcludedFeaturedFriendsContract.SearchingState.Submitted
                    }
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onNewSearchingState(it)
                    }
        }
        else {
            // Restores view state on reattach without reloading.
            notifyAboutActionsAvailability()
            showActualView()
        }
    }

    override fun onDestroy() {
        getExcludedFeaturedFriendListUseCase.unsubscribe()
        searchFeaturedFriendsForExcludeUseCase.unsubscribe()
        observeSearchingSubscription?.unsubscribe()
    }

    override fun removeUserClicked(user: User) {
        // Takes the user out of the local list by id first; the remove request is sent even if the
        // user was not listed.
        val index = itemList.indexOfFirst { it.id == user.id }.takeIf { it >= 0 }
        if (index != null) {
            itemList.removeAt(index)
            view?.itemRemoved(index)
        }

        removeExcludedFeaturedFriendsUseCase.init(listOf(user.id))
        removeExcludedFeaturedFriendsUseCase.executeBy(
                onNext = {},
                onError = {}
        )
    }

    override fun addClicked() {
        view?.changeSearchingState(true)
    }

    override fun featuredFriendForExcludeClicked(user: User) {
        view?.changeSearchingState(false)
        // Shown at the top immediately; the error handler below finds the user by id and removes
        // it again.
        itemList.add(0, user)
        view?.itemInserted(0)

        addExcludedFeaturedFriendsUseCase.init(listOf(user.id))
        addExcludedFeaturedFriendsUseCase.executeBy(
                onNext = {},
                onError = {
                    val index = itemList.indexOfFirst { it.id == user.id }.takeIf { it >= 0 }
                    if (index != null) {
                        itemList.removeAt(index)
                        view?.itemRemoved(index)
                    }
                }
        )
    }

    override fun itemClicked(entity: User) {
        view?.openUserProfileScreen(entity, profile)
    }

    override fun retryLoadClicked() {
        loadExcludedUsers(loadMore = false)
    }

    override fun loadMore() {
        loadExcludedUsers(loadMore = true)
    }

    private fun loadExcludedUsers(loadMore: Boolean) {
        // A second call while a request runs is dropped; for example, a loadMore during a retry is
        // ignored.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        // A paged load continues after the last item's id; a fresh load sends a null cursor and
        // shows the loader.
        val lastId: String? = if (loadMore) {
            itemList.lastOrNull()?.id
        } else {
            view?.showItemsLoader()
            null
        }

        // Page size 20: 20 returned items set hasMore, while 7 clear it. New items are appended at
        // the old size, for example inserted from 20 onward.
        getExcludedFeaturedFriendListUseCase.init(lastId, 20)
        getExcludedFeaturedFriendListUseCase.executeBy(
                onNext = { items ->
                    loadingInProgress = false
                    val start = itemList.size
                    itemList.addAll(items)

                    view?.showList()
                    hasMore = items.size == 20
                    view?.itemRangeInserted(start, items.size, hasMore)
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = !loadMore
                    view?.showItemsLoadError()
                }
        )
    }

    private fun onNewSearchingState(searchingState: ExcludedFeaturedFriendsContract.SearchingState) {
        // Cancels any running search, so only results for the latest state reach the view.
        searchFeaturedFriendsForExcludeUseCase.unsubscribe()

        if (searchingState == ExcludedFeaturedFriendsContract.SearchingState.Closed) {
            view?.showSearchingProgress(false)
            searchFeaturedFriendsForExcludeUseCase.unsubscribe()
            return
        }

        // States other than Closed, Typing and Submitted are ignored.
        if (searchingState !is ExcludedFeaturedFriendsContract.SearchingState.Typing && searchingState !is ExcludedFeaturedFriendsContract.SearchingState.Submitted) {
            return
        }

        val query = when (searchingState) {
            is ExcludedFeaturedFriendsContract.SearchingState.Typing -> searchingState.query
            is ExcludedFeaturedFriendsContract.SearchingState.Submitted -> searchingState.query
            else -> throw IllegalStateException()
        }

        // The spinner shows only for Submitted; searches while typing run without it.
        view?.showSearchingProgress(searchingState is ExcludedFeaturedFriendsContract.SearchingState.Submitted)

        searchFeaturedFriendsForExclude(query)
    }

    private fun searchFeaturedFriendsForExclude(query: String) {
        searchFeaturedFriendsForExcludeUseCase.init(query)
        searchFeaturedFriendsForExcludeUseCase.executeBy(
                onNext = {
                    view?.showSearchingProgress(false)
                    view?.changeSearchResults(it)
                },

                onError = {
                    view?.showSearchingProgress(false)
                }
        )
    }

    private fun showActualView() {
        when {
            // The loader is shown only while a load runs with nothing cached; otherwise a stored
            // error wins over the list.
            loadingInProgress && itemList.isEmpty() -> view?.showItemsLoader()

            listLoadError -> view?.showItemsLoadError()

            else -> view?.showList()
        }
    }

    private fun notifyAboutActionsAvailability() {
        // Always reports actions as unavailable, whatever takeoffStatus holds.
        view?.actionsAvailabilityChanged(false)
    }
}
