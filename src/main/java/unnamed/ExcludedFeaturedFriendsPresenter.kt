/*
 * Drives a screen listing the user's excluded featured friends and reacts to clicks on its items.
 * The first onViewReady starts the session-status and profile requests, loads the first page and
 * subscribes to the view's search queries. Later calls only restore the footer and loading views
 * from the stored flags. Every load goes through loadExcludedFriends, which uses isLoading to
 * allow one request at a time and pages with the last user's id as the cursor.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.brirelor.android.R
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import rx.android.schedulers.AndroidSchedulers
import com.brirelor.wakiex.data.model.ApiAction as EventType
import com.brirelor.wakiex.data.repository.FeaturedFriendRepository
import com.brirelor.wakiex.presentation.ui.adapter.featuredfriend.ExcludedFeaturedFriendsAdapter

class ExcludedFeaturedFriendsPresenter(
    val profileRepository: ProfileManager,
    val friendRepository: FeaturedFriendRepository,
    val sessionStore: AuthRepository
) : BaseLoadableState<Any>(), ListScreen, ViewReadyListener {

    /**
     * Users shown so far; the view receives this same list together with hasMore.
     */
    val excludedUsers = ArrayList<User>()
    /**
     * showItems reads this, so it must be assigned before any item is clicked, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile
    
    /**
     * Set when a request starts so that overlapping load calls return early.
     */
    var isLoading = false
    var hasMore = false
    var hasError = false
    /**
     * Makes the requests and the search subscription run only on the first onViewReady, not again
     * when the view reattaches.
     */
    var firstLoad = true
    lateinit var searchSubject: Subscription2

    override fun onViewReady() {
        val view = value as? ExcludedFeaturedFriendsActivity
        view?.setItems(excludedUsers, hasMore)

        if (firstLoad) {
            firstLoad = false
            
            RequestExecutor.execute(
                subject = sessionStore.takeoffStatus(),
                onSuccess = FeaturedFriendErrorHandler(this, 3)
            )

            RequestExecutor.execute(
                subject = profileRepository.profileStore.profile,
                onSuccess = FeaturedFriendErrorHandler(this, 4)
            )

            loadExcludedFriends(false)

            val searchQueries = (value as? ExcludedFeaturedFriendsActivity)?.searchQuerySubject!!
            // distinctUntilChanged passes a state only when it differs from the previous one, and
            // the view is updated on the main thread.
            searchQueries
                .map(SearchingStateMapper(1))
                .filter(SearchingStateFilter(13))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNewSearchingState)
        } else {
            // A view that reattaches has its loading footer hidden, and row 0 is redrawn to match.
            val currentView = value as? ExcludedFeaturedFriendsActivity
            if (currentView != null) {
                val adapter = currentView.adapter as ExcludedFeaturedFriendsAdapter
                adapter.showLoadingFooter = false
                adapter.notifyItemChanged(0)
            }

            // Loading views are chosen from the stored flags: a load still running on an empty
            // list comes first, then an error, then everything else.
            if (isLoading && excludedUsers.isEmpty()) {
                (value as? ExcludedFeaturedFriendsActivity)?.setLoadingVisible(false)
            } else if (hasError) {
                (value as? ExcludedFeaturedFriendsActivity)?.resetViews()
            } else {
                (value as? ExcludedFeaturedFriendsActivity)?.setLoadingVisible(true)
            }
        }
    }

    fun onNewSearchingState(searchingState: ExcludedFeaturedFriendsContract.SearchingState) {
        (value as? ExcludedFeaturedFriendsActivity)?.setSearchingState(searchingState)
    }

    private fun loadExcludedFriends(canPaginate: Boolean) {
        // Returns at once if a load is running, even when the new call is a fresh load and not a
        // page request.
        if (isLoading) return
        isLoading = true
        hasError = false

        // Paginating uses the last user's id as the cursor; a fresh load sends a null cursor.
        val cursor = if (canPaginate) {
            // On an empty list this also gives null, so the request is the same as a fresh load.
            excludedUsers.lastOrNull()?.id
        } else {
            (value as? ExcludedFeaturedFriendsActivity)?.setLoadingVisible(false)
            null
        }

        // Asks for 20 users per page in descending order, starting after the cursor.
        val paginationParams = PaginationParams(cursor, 20, Direction.DESC)

        RequestExecutor.execute(
            subject = friendRepository.dataStore.executeRequest<List<User>>(
                EventType.GET_EXCLUDED_FEATURED_FRIEND_LIST,
                paginationParams
            ),
            onSuccess = FeaturedFriendErrorHandler(this, 0),
            onError = ResultCallback9(this, canPaginate, 12)
        )
    }

    override fun showItems(item: Any?) {
        val user = item as User
        val view = value as? ExcludedFeaturedFriendsActivity ?: return

        // Only the user's own entry, when the profile is boosted, opens a choice dialog. Any other
        // entry opens the profile screen directly.
        if (user.id == profile.id && profile.isBoosted) {
            val builder = AlertDialog.Builder(view)
            builder.setItems(R.array.profile_opener_dialog_items, ProfileOpenerClickListener(view, 12, user))
            builder.setCancelable(true)
            builder.show()
        } else {
            UserProfileActivity.openUserProfile(view, user)
        }
    }

    /**
     * Requests the next page from the current cursor.
     */
    override fun hideLoading() = loadExcludedFriends(true)

    /**
     * Reloads from the start with a null cursor.
     */
    override fun showLoading() = loadExcludedFriends(false)
}
