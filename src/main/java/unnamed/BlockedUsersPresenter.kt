/*
 * Keeps the blocked-users list for a settings screen, loads it page by page, and keeps it in step
 * with block, unblock and author-update events. The first bindView requests the profile, starts
 * the first page load and subscribes to the three event streams. Later binds only redraw the list
 * and pick a content state from the loading flags. loadBlockedUsers runs one request at a time and
 * hands its result to BlockedUsersCallback and ResultCallback. updateTitle reads the lateinit
 * profile, so profile must be assigned before it first runs or it throws.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import kotterknife.bindView

class BlockedUsersPresenter(
    val userEvents: AuthorEventSource,
    val navigator: AnalyticsTracker,
    val interactor: ProfileManager
) : BasePresenter<Any>(), ListScreen, ItemClickListener {

    /**
     * Shared with the view through setItems. Newly blocked users go to index 0, and the last
     * element supplies the paging cursor.
     */
    val blockedUsers = ArrayList<UserBlock>()

    lateinit var profile: Profile

    /**
     * Makes the subscriptions and the first request happen once per presenter, so rebinding a view
     * does not add duplicate subscriptions.
     */
    var isFirstLoad = true
    var isEditMode = false
    /**
     * isLoading is set when a request starts, and bindView reads both flags to restore the right
     * state after a rebind.
     */
    var isLoading: Boolean = false
    var isLoadFailed: Boolean = false

    override fun bindView() {
        val view = view as? BlockedUsersView
        view?.setItems(blockedUsers, isEditMode)

        if (isFirstLoad) {
            isFirstLoad = false

            interactor.profileStore.getProfile()
                .subscribeWithCallbacks(BlockedUsersCallback(this, 1), null, null, false, false, true)

            loadBlockedUsers(loadMore = false)

            val subscriptions = arrayOf(
                interactor.userBlockedEvents.subscribeWithCallbacks(this::onUserBlockedEvent),
                interactor.userUnblockedEvents.subscribeWithCallbacks(this::onUserUnblockedEvent),
                userEvents.authorUpdatedEvents().subscribeWithCallbacks(::onAuthorUpdatedEvent)
            )

            SubscriptionUtils.addAll(subscriptions)
        } else {
            // A request still in flight with nothing to show keeps the content hidden, a failed
            // load resets the views, and every other case shows the content.
            if (isLoading && blockedUsers.isEmpty()) {
                (view as? BlockedUsersView)?.showContent(false)
            } else if (isLoadFailed) {
                (view as? BlockedUsersView)?.resetViews()
            } else {
                (view as? BlockedUsersView)?.showContent(true)
            }
        }

        updateTitle()
    }

    /**
     * This list-screen callback starts a fresh first-page load rather than only showing a progress
     * state.
     */
    override fun showLoading() {
        loadBlockedUsers(loadMore = false)
    }

    /**
     * This list-screen callback asks for the next page, using the last loaded item as the cursor.
     */
    override fun hideLoading() {
        loadBlockedUsers(loadMore = true)
    }

    /**
     * The clicked item is cast to UserBlock. Nothing opens unless the view is a
     * BlockedUsersActivity.
     */
    override fun showItems(items: Any?) {
        val blockedUser = items as UserBlock
        val view = view as? BlockedUsersActivity ?: return
        UserProfileActivity.openUserProfile(view, blockedUser.user!!)
    }

    fun onUserBlockedEvent(userBlock: UserBlock) {
        // Prepended so the newest block shows first, matching the DESC order used for loading.
        blockedUsers.add(0, userBlock)
        (view as? BlockedUsersView)?.setItems(blockedUsers, isEditMode)
        updateTitle()
    }

    fun onUserUnblockedEvent(event: IdEvent) {
        // Every entry with the unblocked id is removed, so duplicates also disappear.
        blockedUsers.removeAll { it.id == event.id }
        (view as? BlockedUsersView)?.setItems(blockedUsers, isEditMode)
        updateTitle()
    }

    /**
     * The list itself is unchanged; setItems is called again so rows redraw with the updated
     * author data.
     */
    fun onAuthorUpdatedEvent(event: AuthorUpdatedEvent) {
        (view as? BlockedUsersView)?.setItems(blockedUsers, isEditMode)
    }

    fun loadBlockedUsers(loadMore: Boolean) {
        // A call made while a request is in flight is dropped, including a load-more call, so
        // pages are never requested twice at once.
        if (isLoading) return

        isLoading = true
        // Clears the previous failure so bindView does not show the reset state while this request
        // runs.
        isLoadFailed = false

        var nextPageContext: String? = null

        if (loadMore) {
            // The last item's id is the paging cursor. An empty list gives null, which is the
            // same as a fresh load.
            val lastItem = blockedUsers.lastOrNull()
            nextPageContext = lastItem?.id
        } else {
            (view as? BlockedUsersView)?.showContent(false)
        }

        // Pages run newest first from the cursor. The loadMore flag goes to ResultCallback, which
        // can then tell a first page from an appended one.
        interactor.usersRepository.getBlockedUsers(nextPageContext, Direction.DESC)
            .subscribeWithCallbacks(BlockedUsersCallback(this, 0), ResultCallback(this, loadMore, 4))
    }

    fun updateTitle() {
        // Entries without a created time count as failed and are taken off the profile's count.
        // For example, a count of 10 with 2 such entries shows "(8)", and a result of 0 or less
        // shows no suffix.
        val failedCount = blockedUsers.count { it.created == null }
        val view = view as? BlockedUsersActivity ?: return
        val blockedCount = profile.params.blockedUsersCount - failedCount
        val supportActionBar = view.supportActionBar
        supportActionBar?.title = view.getString(R.string.setting_title_blocked_users,
            if (blockedCount > 0) "($blockedCount)" else "")
    }
}
