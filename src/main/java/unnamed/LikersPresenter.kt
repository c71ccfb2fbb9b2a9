/*
 * Presents the users who liked one piece of content, chosen by contentId and contentType, in a
 * LikersActivity. The first updateView call also fetches the current profile and starts the first
 * page. Later calls only set the loading indicator from allLoaded, loadingMore and the list.
 * loadLikers requests pages of 20 in descending order, and the results go to a LikersCallback and
 * a FlagCallback that are both given this presenter.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`LikeDataStoreImpl$getLikers$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.GetLikersPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.mark.LikersActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod

class LikersPresenter(
    val repository: LikersDependencies,
    val session: DataRepository,
    val contentId: String,
    val contentType: MarkContentType
): BasePresenter<VisitorsView>(), ListScreen {
    lateinit var profile: Profile
    val likers = ArrayList<User>()
    var firstPage = true
    var loadingMore = false
    var allLoaded = false
    var showEmptyState = false
    var totalCount = 0

    override fun updateView() {
        val view = view as LikersActivity?
        view?.setItems(likers, showEmptyState)

        if (firstPage) {
            firstPage = false
            // The profile is needed by showItems to recognise the current user's own entry.
            RequestExecutor.subscribe(session.profileStore.getProfile(), LikersCallback(this, 0), null, null, false, false, true, 62)
            loadLikers(forceReload = false)
        } else if (allLoaded && likers.isEmpty()) {
            view?.setLoadingVisible(false)
        } else if (loadingMore) {
            view?.resetViews()
        } else {
            view?.setLoadingVisible(true)
        }

        updateTitle()
    }

    /**
     * showLoading starts again with a null cursor, while hideLoading continues from the last
     * liker; both do nothing while allLoaded is true.
     */
    override fun showLoading() {
        loadLikers(forceReload = false)
    }

    override fun hideLoading() {
        loadLikers(forceReload = true)
    }

    override fun showItems(items: Any) {
        val user = items as User
        val view = view as LikersActivity? ?: return
        // profile is lateinit, so it is read only once the profile callback has set it.
        val profile = if (this::profile.isInitialized) profile else null

        // A null profile, another user or a non-boosted profile all go straight to the profile
        // screen.
        if (profile != null && user.id == profile.id && profile.isBoosted) {
            AlertDialogBuilder(view).run {
                setItems(R.array.profile_opener_dialog_items, ProfileOpenerListener(view, 12, user))
                setCancelable(true)
                show()
            }
        } else {
            CoreExtensions.openUserProfile(UserProfileActivity.companion, view, user, null, 12)
        }
    }

    fun loadLikers(forceReload: Boolean) {
        if (allLoaded) return
        // Set before the request goes out, so further calls return at once until the flag is false
        // again.
        allLoaded = true
        loadingMore = false
        // With forceReload, the last loaded liker's id becomes the paging cursor; otherwise the
        // loading indicator is hidden and the request starts with a null cursor.
        val since = if (forceReload) {
            likers.lastOrNull()?.id
        } else {
            (view as LikersActivity?)?.setLoadingVisible(false)
            null
        }
        val request = repository.dataStore.apiClient.executeRequest(
                ApiMethod.GET_LIKERS,
                GetLikersPaginationParams(contentId, contentType, since, 20, Direction.DESC),
                true,
                `LikeDataStoreImpl$getLikers$$inlined$executeRequest$default$1`()
        )
        RequestExecutor.subscribe(request, LikersCallback(this, 1), FlagCallback(this, forceReload, 15), null, false, false, false, 124)
    }

    fun updateTitle() {
        val activity = view as LikersActivity? ?: return
        val totalCount = totalCount
        // With totalCount 5 the title argument is "(5)"; zero or less gives an empty string.
        activity.supportActionBar?.title = activity.getString(R.string.likers_screen_title, if (totalCount > 0) "($totalCount)" else "")
    }
}
