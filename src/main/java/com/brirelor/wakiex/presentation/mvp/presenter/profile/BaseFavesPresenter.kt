/*
 * Presenter for a user's list of faves: it loads the list in pages, keeps every loaded fave in one
 * list, and shows either that list or search results in a second list. On the first attach it
 * loads the local profile and the first page, and starts listening to author update events and to
 * search state changes from the view; later attaches only restore what the view shows. Each new
 * page is requested with the id of the last loaded fave as its cursor and a page size of 20, and
 * more pages are offered only after a full page arrives. Search states pick between the full list
 * and the results of a search use case, and author updates patch matching users in both lists.
 * Subclasses report counter changes and may add work on the first start.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.interactor.fav.BaseFindOwnFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFavListUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit

/**
 * When user is null, fullUser becomes the local profile, so the list shown is the viewer's own.
 */
abstract class BaseFavesPresenter(
        private val gson: Gson,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getFavListUseCase: GetFavListUseCase,
        private val findOwnFavListUseCase: BaseFindOwnFavUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        user: FullUser?
) : MvpPresenter<FavesContract.IFavesView>(), IEntityListPresenter<UserFav, FavesContract.IFavesView>, UserFavView.UserFaveActionsListener {

    /**
     * lateinit: assigned only inside the loadLocalProfile callback, so reading it before that
     * callback has run throws.
     */
    protected lateinit var profile: Profile
    protected lateinit var fullUser : FullUser
    /**
     * Set only when the first page fails to load; a failed load of a later page keeps the loaded
     * list on screen.
     */
    private var listLoadError: Boolean = false
    private var loadingInProgress: Boolean = false
    /**
     * True when the last loaded page held exactly 20 items.
     */
    private var hasMore: Boolean = false
    private var firstStart = true

    /**
     * Holds either the same contents as fullItemList or the current search results; fullItemList
     * holds every loaded page in order.
     */
    internal val displayItemList = mutableListOf<UserFav>()
    internal val fullItemList = mutableListOf<UserFav>()
    internal var searchingState: FavesContract.SearchingState = FavesContract.SearchingState.Closed
    /**
     * Set on the first attach and unsubscribed in onDestroy.
     */
    private var observeSearchingSubscription: Subscription = Subscriptions.empty()

    init {
        if (user == null) {
            // Throws if no local profile is returned.
            getLocalProfileUseCase.executeBy({ profile -> fullUser = profile ?: throw IllegalArgumentException() })
        } else {
            fullUser = user
        }
    }

    protected fun getDisplayItemList(): List<UserFav> {
        return displayItemList
    }

    protected fun getFullItemList(): List<UserFav> {
        return fullItemList
    }

    protected fun getSearchingState() : FavesContract.SearchingState {
        return searchingState
    }

    override fun onViewAttached() {
        // The view gets the current items again on every attach, because a recreated view starts
        // empty.
        view?.setItems(displayItemList, hasMore)

        if (firstStart) {
            firstStart = false

            loadLocalProfile()
            loadUserFaves(false)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdatedEvent)
            // Typing states are delayed so that fast typing is debounced; other states pass at once
            observeSearchingSubscription = view?.observeSearchingState()!!
                    .debounce { state -> Observable.just(state).delay( if (state is FavesContract.SearchingState.Typing) 500 else 0, TimeUnit.MILLISECONDS) }
                    .distinctUntilChanged { first, second -> first == second && second !is FavesContract.SearchingState.Submitted }
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onNewSearchingState)

            onFirstStarted()
        } else {
            showActualView()
        }

        // For the own profile only profile is passed, otherwise only fullUser; the third argument
        // is true only for the own profile with search closed.
        view?.init(if(isOwnProfile()) null else fullUser, if(isOwnProfile()) profile else null, isOwnProfile() && searchingState == FavesContract.SearchingState.Closed, searchingState)
        notifyAboutCounterChange()
    }

    protected open fun onFirstStarted() {}

    override fun onDestroy() {
        getFavListUseCase.unsubscribe()
        findOwnFavListUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        observeSearchingSubscription.unsubscribe()
    }

    override fun retryLoadClicked() {
        loadUserFaves(false)
    }

    override fun loadMore() {
        loadUserFaves(true)
    }

    override fun userAvatarClicked(userFav: UserFav) {
        val user = userFav.user
        // Boosted users other than the viewer open the carousel instead of the user screen.
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel(user)
        } else {
            view?.openUserScreen(user, profile)
        }
    }

    protected abstract fun notifyAboutCounterChange()

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({ profile -> this.profile = profile ?: throw IllegalStateException() })
    }

    protected fun isOwnProfile() : Boolean {
        return profile.id == fullUser.id
    }

    private fun showActualView() {
        // The full-screen loader appears only while loading with nothing on screen and search
        // closed.
        if (loadingInProgress && displayItemList.isEmpty() && searchingState == FavesContract.SearchingState.Closed) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    /**
     * The view is told about the removal before the list is cleared and about the insertion after
     * it is refilled, so its positions match the list; with 5 items shown and 3 new ones this
     * sends itemRangeRemoved(0, 5), then itemRangeInserted(0, 3, hasMore).
     */
    private fun replaceItemListWithOther(list: List<UserFav>, hasMore: Boolean) {
        CrashlyticsUtils.log("User fave: replaceItemListWithOther itemRangeRemoved(0, ${displayItemList.size})")
        view?.itemRangeRemoved(0, displayItemList.size)
        displayItemList.clear()
        displayItemList.addAll(list)
        CrashlyticsUtils.log("User fave: replaceItemListWithOther itemRangeInserted(0, ${displayItemList.size}, $hasMore)")
        view?.itemRangeInserted(0, displayItemList.size, hasMore)
    }

    internal fun onNewSearchingState(searchingState: FavesContract.SearchingState) {
        // Cancels any running search, so an older result cannot replace the list for the new
        // state.
        findOwnFavListUseCase.unsubscribe()

        val searchText = when (searchingState) {
            is FavesContract.SearchingState.Typing -> searchingState.query
            is FavesContract.SearchingState.Submitted -> searchingState.query
            else -> ""
        }

        // An open search with an empty query shows the full list without paging; != compares list
        // contents, so the swap happens only when the contents differ.
        if (searchText == "" && searchingState != FavesContract.SearchingState.Closed) {
            if (displayItemList != fullItemList) replaceItemListWithOther(fullItemList, hasMore)
            view?.showSearchingProgress(false)
            showActualView()

            CrashlyticsUtils.log("User fave: onNewSearchingState setHasMore(false)")
            view?.setHasMore(false)
        } else if (searchingState == FavesContract.SearchingState.Closed) {
            findOwnFavListUseCase.unsubscribe()
            view?.showSearchingProgress(false)
            if (displayItemList == fullItemList) {
                CrashlyticsUtils.log("User fave: onNewSearchingState setHasMore($hasMore)")
                view?.setHasMore(hasMore)
            } else {
                replaceItemListWithOther(fullItemList, hasMore)
            }
            showActualView()
        } else if (searchingState is FavesContract.SearchingState.Typing || searchingState is FavesContract.SearchingState.Submitted) {
            // Progress is shown only for Submitted; typing searches run without it.
            view?.showSearchingProgress(searchingState is FavesContract.SearchingState.Submitted)
            findUserFaves(searchText)
        }

        // Stored after handling, so later page loads see the new state when deciding whether to
        // update the display.
        this.searchingState = searchingState
    }

    private fun loadUserFaves(isMore: Boolean) {
        // Ignores a call while a load runs, e.g. loadMore during the first load.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        // Loading more uses the last loaded fave's id as the cursor; a null cursor requests the
        // first page.
        val last = if (isMore) fullItemList.getOrNull(fullItemList.lastIndex) else null
        val lastId = last?.id ?: null
        if (!isMore) view?.showItemsLoader()

        // page size is 20
        getFavListUseCase.init(fullUser.id, lastId, 20)

        getFavListUseCase.executeBy(
                { list ->
                    loadingInProgress = false
                    val prevSize = fullItemList.size
                    fullItemList.addAll(list)
                    // A page of 20 sets hasMore to true; a page of 13 sets it to false.
                    hasMore = list.size == 20
                    // while a search with a query is shown, the loaded page is kept only in the full list
                    if (getSearchingState() != FavesContract.SearchingState.Closed
                            && (getSearchingState() as? FavesContract.SearchingState.Typing)?.query != "") return@executeBy

                    // The display is rebuilt from the full list, but the view is told only about
                    // the appended range: with 20 items loaded before and 20 new ones this sends
                    // itemRangeInserted(20, 20, true).
                    displayItemList.clear()
                    displayItemList.addAll(fullItemList)
                    CrashlyticsUtils.log("User fave: loadUserFaves itemRangeInserted($prevSize, ${list.size}, $hasMore)")
                    view?.itemRangeInserted(prevSize, list.size, hasMore)
                    view?.showList()
                },
                { error ->
                    loadingInProgress = false
                    // loadingInProgress is reset first, so the user can retry a failed load.
                    listLoadError = !isMore

                    // While a search is open the error is not shown, so it does not replace the
                    // results.
                    if (searchingState == FavesContract.SearchingState.Closed) view?.showItemsLoadError()
                }
        )
    }

    /**
     * Results replace the shown list with hasMore false, so paging stays off during a search; on
     * error the shown list is emptied.
     */
    private fun findUserFaves(query: String) {
        findOwnFavListUseCase.init(query)
        findOwnFavListUseCase.executeBy({ list ->
            view?.showSearchingProgress(false)
            replaceItemListWithOther(list, false)
            view?.showList()
        }, {
            view?.showSearchingProgress(false)
            replaceItemListWithOther(emptyList(), false)
        })
    }

    internal fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        // Events without an id are ignored.
        val authorId = event.jsonObject.get("id")?.asString ?: return

        for (index in 0 until displayItemList.size) {
            val fav = displayItemList[index]
            // Only shown entries trigger itemChanged, each at its own index.
            if (fav.user.id == authorId) {
                fav.user.populateFromJson(event.jsonObject, gson)
                CrashlyticsUtils.log("User fave: onAuthorUpdatedEvent itemChanged($index)")
                view?.itemChanged(index)
            }
        }

        // The full list is patched too, so its users are current when it is shown again after a
        // search.
        fullItemList.forEach({ fav ->
            if (fav.user.id == authorId) fav.user.populateFromJson(event.jsonObject, gson)
        })
    }

    companion object
}
