/*
 * Drives a clubs tab showing two lists, airs and clubs, each fetched through the ClubsRemoteStore
 * client reached from eventSourceProvider. Each list has its own loading and failed flags and its
 * own subscription. loadAirs and loadClubs check and set them, reload cancels and resets them, and
 * onViewAttached reads them to restore spinners and errors when a view reattaches. The first
 * attach also starts both loads and subscribes handler methods to eight club, user-club,
 * connection and feed event streams.
 */
package unnamed

import android.os.SystemClock
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`ClubsDataStoreImpl$getClubAirsDiscovery$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`ClubsDataStoreImpl$getClubList$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubCategory
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import java.util.ArrayList
import java.util.Comparator
import java.util.LinkedHashSet
import com.brirelor.wakiex.data.model.ApiAction as ApiEvent

class ClubsPresenter(
    val chatSession: ChatSession,
    prefs: AppPreferences,
    val eventSourceProvider: EventSourceProvider,
    val authorEventSource: AuthorEventSource,
    val connectionEventSource: ConnectionEventSource,
) : BasePresenter<ClubsTabFragment>(), ListScreen {

    var isTabSelected: Boolean = false
    var isStarted: Boolean = false
    /**
     * Each loading flag makes its load method return early while a request runs. A failed flag
     * makes the next load show the spinner again, and for clubs it also forces a refresh.
     */
    var airsLoading: Boolean = false
    var airsFailed: Boolean = false
    var clubsLoading: Boolean = false
    var clubsFailed: Boolean = false
    var clubsEndReached: Boolean = false
    var lastResumeTime: Long = 0

    var clubsSubscription: RequestSubscription? = null
    var airsSubscription: RequestSubscription? = null

    /**
     * Cleared on the first onViewAttached, so the initial loads and the event subscriptions happen
     * once per presenter rather than once per attach.
     */
    var isFirstStart: Boolean = true

    val airs: ArrayList<ClubItemExtended> = ArrayList()
    val clubs: ArrayList<ClubItemExtended> = ArrayList()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so clubIds,
     * moreClubIds and comparator are not yet assigned when this runs.
     */
    init {
        DeferredAction(12).run()
    }

    var clubIds: Set<String> = emptySet()
    var moreClubIds: Set<String> = emptySet()

    val comparator: Comparator<ClubItemExtended> = ClubItemComparator(1)

    override fun onViewAttached() {
        val fragment = boundView

        if (fragment != null) {
            fragment.groupAdapter.setItems(airs)
        }

        val fragment2 = boundView

        if (fragment2 != null) {
            fragment2.showClubs(clubs, clubsEndReached)
        }

        // The first attach returns right after subscribing, which skips the flag-based restore
        // below; the two loads it starts show their own spinners.
        if (isFirstStart) {
            isFirstStart = false
            loadAirs(true)
            loadClubs(true, false)

            // Throws ClassCastException unless the provider is a ClubEventBus whose store is a
            // ClubsRemoteStore; the load methods and syncClubIds make the same casts.
            val eventBus = eventSourceProvider as ClubEventBus
            val store = eventBus.store as ClubsRemoteStore

            val eventSubscriptions = arrayOf(
                RequestExecutor.subscribe(
                    store.client.events(ApiEvent.CLUB_ITEM_CREATED),
                    this::onClubItemCreatedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    eventBus.clubItemUpdates(),
                    this::onClubItemUpdatedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    store.client.events(ApiEvent.CLUB_ITEM_REMOVED).map(ErrorThrowingAdapter(19)),
                    this::onClubItemRemovedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    eventBus.userClubCreations(),
                    this::onUserClubCreatedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    eventBus.userClubUpdates(),
                    this::onUserClubUpdatedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    eventBus.userClubRemovals(),
                    this::onUserClubRemovedEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    connectionEventSource.resetEvents(),
                    this::onConnectionResetEvent,
                    null, null, false, false, false, 126
                ),
                RequestExecutor.subscribe(
                    authorEventSource.store.client.events(ApiEvent.FEED_RESET),
                    this::onFeedResetEvent,
                    null, null, false, false, false, 126
                )
            )

            subscriptions.addAll(*eventSubscriptions)
            return
        }

        // Example: airsLoading true with 5 airs held takes the else branch, so the cached items
        // stay visible during the refresh. A running load with nothing to show keeps the list
        // unloaded.
        if (airsLoading && airs.isEmpty()) {
            val fragment3 = boundView

            if (fragment3 != null) {
                fragment3.setAirsLoaded(false)
            }
        } else {
            val fragment3 = boundView

            if (airsFailed) {
                if (fragment3 != null) {
                    fragment3.setAirsLoaded(true)
                    fragment3.setAirsError(true)
                }
            } else {
                if (fragment3 != null) {
                    fragment3.setAirsLoaded(true)
                }
            }
        }

        if (clubsLoading && clubs.isEmpty()) {
            val fragment3 = boundView

            if (fragment3 != null) {
                fragment3.setClubsLoaded(false)
            }
        } else {
            val fragment3 = boundView

            if (clubsFailed) {
                if (fragment3 != null) {
                    fragment3.showClubsError()
                }
            } else {
                if (fragment3 != null) {
                    fragment3.setClubsLoaded(true)
                }
            }
        }

        // Every later attach starts a quiet airs refresh, which is a no-op if one is already
        // running.
        loadAirs(false)
    }

    override fun showLoading() {
        loadClubs(true, false)
    }

    override fun hideLoading() {
        loadClubs(false, true)
    }

    /**
     * Opens ClubActivity with the item's id and the item itself; nothing happens when no view is
     * attached.
     */
    override fun showItems(viewModel: Any?) {
        val clubItem = viewModel as ClubItemExtended

        val fragment = boundView

        if (fragment != null) {
            ActivityNavigator.open(
                ClubActivity.Companion,
                fragment.getContext(),
                clubItem.id,
                clubItem,
                null, null, false, 24
            )
        }
    }

    /**
     * Predicts the item's row among all clubs: its index in the re-sorted ON_AIR group, offset by
     * the non-ON_AIR count. Example: 3 other clubs and an item sorting to index 1 gives 1 + 3 = 4.
     * The item is appended before the search, so the index is never -1.
     */
    fun onAirItemPosition(clubItem: ClubItemExtended): Int {
        val onAirClubs = ArrayList<ClubItemExtended>()
        for (item in clubs) {
            if (item.category == ClubCategory.ON_AIR) {
                onAirClubs.add(item)
            }
        }

        val sortedOnAir = ArrayList(onAirClubs)
        sortedOnAir.removeAll(ClubItemIdPredicate(clubItem, 2))
        sortedOnAir.add(clubItem)
        if (sortedOnAir.size > 1) {
            sortedOnAir.sortWith(SortKeyComparator(6))
        }

        val onAirIndex = sortedOnAir.indexOfFirst { it.id == clubItem.id }

        // On-air clubs are placed after all other clubs
        val otherCount = clubs.count { it.category != ClubCategory.ON_AIR }

        return onAirIndex + otherCount
    }

    /**
     * Unlike the on-air case, the result is an index within the MY_CLUB group only, with no
     * offset, and the group is sorted by comparator reversed.
     */
    fun myClubItemPosition(clubItem: ClubItemExtended): Int {
        val myClubs = ArrayList<ClubItemExtended>()
        for (item in clubs) {
            if (item.category == ClubCategory.MY_CLUB) {
                myClubs.add(item)
            }
        }

        val sortedMyClubs = ArrayList(myClubs)
        sortedMyClubs.removeAll(ClubItemIdPredicate(clubItem, 3))
        sortedMyClubs.add(clubItem)
        sortedMyClubs.sortWith(comparator.reversed())

        return sortedMyClubs.indexOfFirst { it.id == clubItem.id }
    }

    /**
     * Always asks for the first page, with no cursor, 20 items and DESC order, so a repeated call
     * fetches the same page again.
     */
    fun loadAirs(isRefresh: Boolean) {
        if (airsLoading) {
            return
        }

        if (isRefresh || airsFailed) {
            val fragment = boundView

            if (fragment != null) {
                fragment.setAirsLoaded(false)
            }
        }

        // Both flags are set before subscribing, so a call made while this request runs returns at
        // the guard above.
        airsLoading = true
        airsFailed = false

        val store = (eventSourceProvider as ClubEventBus).store as ClubsRemoteStore

        airsSubscription = RequestExecutor.subscribe(
            store.client.executeRequest(
                ApiEvent.GET_CLUB_AIRS_DISCOVERY,
                PaginationParams(null, 20, Direction.DESC),
                true,
                `ClubsDataStoreImpl$getClubAirsDiscovery$$inlined$executeRequest$default$1`()
            ),
            AirsCallback(this, 0),
            AirsCallback(this, 1),
            null, false, false, false, 124
        )
    }

    fun loadClubs(isRefresh: Boolean, isLoadMore: Boolean) {
        if (clubsLoading) {
            return
        }

        // Computed before clubsFailed is cleared below, so a retry after a failure still reaches
        // the callback as a refresh.
        val shouldRefresh: Boolean = isRefresh || clubsFailed

        var lastId: String? = null
        // For a next page the cursor is the id of the first held club; an empty list gives a null
        // cursor, as for a first-page request.
        if (isLoadMore) {
            lastId = clubs.firstOrNull()?.id
        }

        // Example: isRefresh true and isLoadMore false shows the spinner, while isLoadMore true
        // shows it only after a failed request.
        if ((shouldRefresh && !isLoadMore) || clubsFailed) {
            val fragment = boundView

            if (fragment != null) {
                fragment.setClubsLoaded(false)
            }
        }

        clubsLoading = true
        clubsFailed = false

        val store = (eventSourceProvider as ClubEventBus).store as ClubsRemoteStore

        // The callbacks capture this call's isLoadMore and shouldRefresh, so the result is applied
        // in the mode it was requested in.
        clubsSubscription = RequestExecutor.subscribe(
            store.client.executeRequest(
                ApiEvent.GET_CLUB_LIST,
                PaginationParams(lastId, 20, Direction.DESC),
                true,
                `ClubsDataStoreImpl$getClubList$$inlined$executeRequest$default$1`()
            ),
            ClubListUpdateCallback(this, isLoadMore, shouldRefresh),
            FlagCallback(this, isLoadMore, 9),
            null, false, false, false, 124
        )
    }

    /**
     * The loading flags are cleared after cancelling; otherwise a cancelled request would leave
     * the guards in loadAirs and loadClubs returning early, and nothing would load.
     */
    fun reload() {
        airsSubscription?.unsubscribe()
        airs.clear()

        val fragment = boundView

        if (fragment != null) {
            fragment.groupAdapter.notifyDataSetChanged()
        }

        airsLoading = false
        airsFailed = false
        loadAirs(true)

        clubsSubscription?.unsubscribe()
        clubs.clear()
        // The end-reached state is reset in both the presenter and the view, so paging restarts
        // from the first page.
        clubsEndReached = false

        val fragment2 = boundView

        if (fragment2 != null) {
            fragment2.setClubsEndReached(false)
        }

        clubsLoading = false
        clubsFailed = false

        loadClubs(true, false)
    }

    /**
     * Example: lastResumeTime 100000 and elapsedRealtime 125000 gives 25000 ms, under the
     * threshold, so nothing reloads. At 130000 both lists reload, with no spinner unless a
     * previous load failed.
     */
    fun refreshIfStale() {
        // Reload at most once every 30 seconds while the screen is active
        if (isStarted && isTabSelected && visible && SystemClock.elapsedRealtime() - lastResumeTime >= 30000L) {
            loadAirs(false)
            loadClubs(false, false)
        }
    }

    /**
     * Both id sets are combined through SetsUtil.unionOf into one list before it is sent through
     * the ClubEventBus.
     */
    fun syncClubIds() {
        val clubIdList: List<String> = SetsUtil.unionOf(clubIds, moreClubIds).toList()

        val eventBus = eventSourceProvider as ClubEventBus

        RequestExecutor.subscribe(
            eventBus.sendClubIds(clubIdList),
            UnitLambda(19),
            UnitLambda(20),
            null, false, false, false, 124
        )
    }

    /**
     * Rebuilds the tabs only when the distinct categories of the held clubs, in first-seen order,
     * differ from the view's list; clubs with a null category add no tab. Example: MY_CLUB,
     * MY_CLUB, POPULAR, ON_AIR, POPULAR gives MY_CLUB, POPULAR, ON_AIR.
     */
    fun updateCategoryTabs() {
        val fragment = boundView
        if (fragment != null) {
            val categories = ArrayList<ClubCategory>()
            for (item in clubs) {
                val category = item.category
                if (category != null) {
                    categories.add(category)
                }
            }

            val categoryList = LinkedHashSet(categories).toList()
            if (categoryList != fragment.categories) {
                fragment.categories = categoryList
                fragment.tabLayout.removeAllTabs()

                for (category in categoryList) {
                    val tab = fragment.tabLayout.newTab()

                    // An unhandled category throws NoWhenBranchMatchedException after the tabs
                    // were removed and fragment.categories was already replaced.
                    val tabTitle = when (category) {
                        ClubCategory.MY_CLUB -> fragment.resources.getString(R.string.club_category_title_my)
                        ClubCategory.POPULAR -> fragment.resources.getString(R.string.club_category_title_popular)
                        ClubCategory.ON_AIR -> fragment.resources.getString(R.string.club_category_title_on_air)
                        else -> throw NoWhenBranchMatchedException()
                    }

                    tab.setText(tabTitle)
                    tab.setTag(category)

                    val tabLayout: TabLayout = fragment.tabLayout
                    // Only the first tab added is selected.
                    tabLayout.addTab(tab, tabLayout.tabCount == 0)
                }

                // Called only after a rebuild, never when the categories are unchanged.
                fragment.onTabsUpdated()
            }
        }
    }
}
