/*
 * Shows a club's member list, loading it page by page and keeping it in step with membership
 * events. On the first start it subscribes to member create, update and remove events, fetches the
 * viewer's profile and requests the first page; later starts only redraw the loading or end state.
 * Each page is fetched using the id of the last loaded member as a cursor, collected in
 * loadedMembers and then copied into items, which backs the view's adapter. The loading flag keeps
 * to one request at a time, and endReached records whether a short page has arrived. Search text
 * from the view is turned into searching states while the screen is started, and that subscription
 * is dropped in onStop.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.data.model.ClubIdPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class ClubMembersPresenter(
    val userManager: ChatSession,
    val clubsInteractor: ClubUpdater,
    private val profileHolder: ProfileManager,
    val club: ClubItem
) : BaseLoadableState<Any>(), ListScreen<ClubUserMember>, ClubMembersPresenterContract {

    val items = mutableListOf<ClubUserMember>()
    val loadedMembers = mutableListOf<ClubUserMember>()
    private var loading = false
    private var endReached = false
    private var emptyStateShown = false
    var currentProfile: Profile? = null
    var searchingState: SearchingState = EmptyState

    private var searchSubscription: Subscription? = null
    var stateSubscription: Subscription? = null
    private var firstLoad = true

    override fun onStart() {
        (view as ClubMembersActivity?)?.setItems(items, emptyStateShown)
        if (firstLoad) {
            firstLoad = false

            // подписываемся на обновления участников клуба
            subscriptions.addAll(
                clubsInteractor.userClubCreatedEvents()
                    .subscribeBy(::onUserClubCreatedEvent),
                clubsInteractor.userClubUpdatedEvents()
                    .subscribeBy(::onUserClubUpdatedEvent),
                clubsInteractor.userClubRemovedEvents()
                    .subscribeBy(::onUserClubRemovedEvent)
            )

            // получаем данные того, кто смотрит экран
            profileHolder.profileRepository.getProfile()
                .subscribeBy({ currentProfile = it }, null, null, false, false, true)

            // загружаем первую страничку
            loadMembers(loadMore = false)
        } else {
            // если это не первое открытие экрана, то просто перерисовываем стейт
            updateEmptyState()
        }

        // A blank query maps to EmptyState and anything else to a trimmed Searching state, so
        // consecutive queries that are equal after trimming are passed on only once.
        searchSubscription = (view as ClubMembersActivity?)?.subscriptions!!
            .map { query -> if (query.isBlank()) EmptyState else SearchingState.Searching(query.trim()) }
            .filter { state -> state != null }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onNewSearchingState)

        (view as ClubMembersActivity?)?.updateClub(club)
        updateTitle()
    }

    override fun onStop() {
        searchSubscription?.unsubscribe()
        super.onStop()
    }

    /**
     * Starts over from the first page with no cursor.
     */
    override fun showLoading() {
        loadMembers(loadMore = false)
    }

    /**
     * Requests the next page after the last loaded member.
     */
    override fun hideLoading() {
        loadMembers(loadMore = true)
    }

    override fun showItems(items: ClubUserMember) {}

    private fun loadMembers(loadMore: Boolean) {
        // A call made while a request is in flight is ignored, not queued.
        if (loading) return
        loading = true
        endReached = false

        // выбираем id последнего для постранички
        val lastItemId = if (loadMore) {
            // Null when nothing has been loaded yet, which makes the request start from the top.
            loadedMembers.lastOrNull()?.id
        } else {
            (view as ClubMembersActivity?)?.setLoadingVisible(false)
            null
        }

        val dataStore = (clubsInteractor as ClubUpdaterImpl).dataStore as ClubsDataStoreImpl
        // A page shorter than the batch size marks the end, so 13 members means no more pages
        // while exactly 20 means another request may follow. A first-page load clears the
        // collected members before adding the new ones. On error only a first-page load redraws
        // the state.
        val membersSubscription = dataStore.apiClient.sendRequest(
            ApiMethod.GET_CLUB_MEMBERS,
            ClubIdPaginationParams(club.id, lastItemId, CLUB_MEMBERS_BATCH_SIZE, Direction.DESC),
            true,
            object : TypeToken<List<ClubUserMember>>() {}
        )
            .subscribeBy(
                onNext = { members: List<ClubUserMember> ->
                    endReached = (members.size < CLUB_MEMBERS_BATCH_SIZE)
                    if (!loadMore) loadedMembers.clear()
                    loadedMembers += members
                    replaceItems(loadedMembers, endReached)
                    loading = false
                    updateEmptyState()
                },
                onError = {
                    loading = false
                    if (!loadMore) {
                        updateEmptyState()
                    }
                }
            )
        subscriptions.add(membersSubscription)
    }

    fun updateTitle() {
        (view as ClubMembersActivity?)?.let { view ->
            val membersCount = club.stats.membersCount
            view.supportActionBar?.title = view.getString(R.string.club_members_screen_title, membersCount)
        }
    }
    
    /**
     * All old rows are reported as removed before the new list is reported as inserted. For
     * example, going from 20 to 40 members reports a removal of 0 to 20 and then an insertion of 0
     * to 40. The append argument is passed through to the view unchanged.
     */
    fun replaceItems(newItems: List<ClubUserMember>, append: Boolean) {
        val previousItemsCount = items.size
        FirebaseCrashlytics.getInstance().log("Club members: replaceItemListWithOther itemRangeRemoved(0, $previousItemsCount)")
        (view as ClubMembersActivity?)?.getAdapter()
            ?.notifyItemRangeRemoved(0, previousItemsCount)

        items.clear()
        items.addAll(newItems)

        val itemsCount = items.size
        FirebaseCrashlytics.getInstance().log("Club members: replaceItemListWithOther itemRangeInserted(0, $itemsCount, $append)")
        (view as ClubMembersActivity?)?.updateItemsRange(0, itemsCount, append)
    }

    fun updateEmptyState() {
        // The loader is hidden while the first load runs with no search active. A reached end
        // resets the views, and in every other case the loader stays visible.
        if (loading && items.isEmpty() && searchingState == EmptyState) {
            (view as ClubMembersActivity?)?.setLoadingVisible(false)
        } else if (endReached) {
            (view as ClubMembersActivity?)?.resetViews()
        } else {
            (view as ClubMembersActivity?)?.setLoadingVisible(true)
        }
    }

    /**
     * Matches by id in both lists, so a later page merge keeps the change. Only the visible list
     * notifies the adapter.
     */
    fun updateMember(member: ClubUserMember) {
        // exchange item in list
        val index2 = items.withIndex().firstOrNull { it.value.id == member.id }?.index
        if (index2 != null) {
            items[index2] = member
            (view as ClubMembersActivity?)?.notifyItemChangedAt(index2)
        }

        // exchange loaded item
        val index1 = loadedMembers.withIndex().firstOrNull { it.value.id == member.id }?.index
        if (index1 != null) {
            loadedMembers[index1] = member
        }
    }

    companion object {

        /**
         * Page size, which is also the threshold used to detect the last page.
         */
        private const val CLUB_MEMBERS_BATCH_SIZE = 20

    }

}
