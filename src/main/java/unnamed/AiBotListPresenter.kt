/*
 * Presents a paged list of AI bots: it loads pages of 20 from the bot repository, keeps them in
 * memory and hands the whole list to the attached view with a flag for whether more pages may
 * exist. The first attach reads the local profile, shows the typing indicator only when the
 * profile has an aiBotRequestUrl, subscribes to connection-reset and author-updated events and
 * starts the first load. Later attaches reuse the kept list and restore the progress state.
 * loadBots is the single entry point for requests, and isLoading prevents overlapping ones.
 */
package unnamed

import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.repository.IAiBotRepository
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import com.brirelor.wakiex.domain.repository.IUserRepository
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import rx.Subscription

class AiBotListPresenter(
    private val botRepository: IAiBotRepository,
    private val userRepository: IUserRepository,
    private val analyticsTracker: IAnalyticsRepository,
    val navigationManager: INavigationManager,
    private val authorEvents: GetAuthorUpdatedEventsUseCase,
    private val resetEvents: GetConnectionResetEventsUseCase,
    val source: String,
    val screen: String
) : BaseLoadableState<AiBotListFragment>(), ListScreen {

    private var isProfileLoaded = false
    lateinit var profile: Profile

    private var isFirstLoad: Boolean = true
    private val bots: MutableList<ExtendedUser> = mutableListOf()
    private var hasMore: Boolean = false
    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false

    // Data requests
    private var loadJob: Subscription? = null

    override fun onViewAttached() {
        view?.setItems(bots, hasMore)

        if (isFirstLoad) {
            isFirstLoad = false
            // Reading profile below requires this subscription to have delivered it already,
            // because reading a lateinit property that was never set throws.
            RequestExecutor.subscribe(
                userRepository.getLocalProfile(),
                { profile = it },
                null,
                null,
                false,
                false,
                true
            )

            if (!isProfileLoaded) {
                view?.setTypingIndicatorVisible(profile.params?.aiBotRequestUrl != null)

                val subscriptions = arrayOf(
                    resetEvents.executeBy(::onConnectionResetEvent),
                    authorEvents.executeBy(::onAuthorUpdated)
                )
                buffer.addAll(*subscriptions)
                loadBots(fromRefresh = false)
            }
        } else {
            view?.setTypingIndicatorVisible(profile.params?.aiBotRequestUrl != null)

            // On reattach, the progress state mirrors what loadBots sets: false while a load runs
            // with nothing yet shown. Otherwise, a running refresh calls showLoading, and any
            // other state passes true.
            if (isLoading && bots.isEmpty()) {
                view?.apply {
                    setProgressVisible(false)
                }
            } else {
                if (isRefreshing) {
                    view?.showLoading()
                } else {
                    view?.setProgressVisible(true)
                }
            }
        }
    }

    override fun showLoading() {
        // Restarts from the first page, since a null user id is sent.
        loadBots(fromRefresh = false)
    }

    override fun hideLoading() {
        // Requests the page after the last bot already held.
        loadBots(fromRefresh = true)
    }

    override fun showItems(item: Any) {
        item as ExtendedUser
        // An item that is not an ExtendedUser throws ClassCastException; with no view attached, no
        // chat opens.
        view?.let { ChatActivity.start(it.context, item) }
    }

    /**
     * A reset connection loads the list again; an updated author only re-sets the items so rows
     * rebind.
     */
    private fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        loadBots(fromRefresh = false)
    }

    private fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        view?.setItems(bots, hasMore)
    }

    private fun loadBots(fromRefresh: Boolean) {
        // A call made while a request is running is dropped, not queued, so a reset event during a
        // load does not start a second request.
        if (isLoading) return
        isLoading = true
        isRefreshing = fromRefresh

        // Paging continues from the last loaded bot
        val userId = if (fromRefresh) bots.lastOrNull()?.id else null
        if (!fromRefresh) view?.setProgressVisible(false)

        // Example: a page of 20 sets hasMore to true and a page of 7 sets it to false. On error,
        // the list and hasMore keep their old values and are shown again.
        loadJob = RequestExecutor.subscribe(
            subject = botRepository.getAiBotList(null, userId, 20, Direction.DESC),
            onSuccess = {
                isLoading = false
                isRefreshing = false
                // Only bots not already in the list are appended (a reload after a connection reset
                // brings the first page again)
                bots.addAll(it.filterNot { newBot -> bots.any { bot -> bot.id == newBot.id } })
                hasMore = it.size == 20
                // The list replaces the progress shown while loading
                view?.setProgressVisible(true)
                view?.setItems(bots, hasMore)
            },
            onError = { e ->
                isLoading = false
                isRefreshing = false
                view?.setProgressVisible(true)
                view?.setItems(bots, hasMore)
            }
        )
    }
}
