package unnamed

import com.brirelor.wakiex.data.datastore.`AiBotDataStoreImpl$getAiBotList$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.BotIdPaginationParams
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import rx.Subscription

/**
 * Keeps the loaded bots, paging flags and profile across view detach and re-attach, so a returning
 * view is filled from memory rather than refetched.
 */
class AiBotListPresenter(
    private val botRepository: BotRepository,
    private val userRepository: ProfileManager,
    private val analyticsTracker: AnalyticsTracker,
    private val tracker: FilterListController,
    private val authorEvents: AuthorEventSource,
    private val resetEvents: ConnectionEventSource,
    private val source: String,
    private val screen: String
) : BaseLoadableState<AiBotListView>(), ListScreen {

    private var isProfileLoaded = false
    private lateinit var profile: Profile

    private var isFirstLoad: Boolean = true
    private val bots: MutableList<ExtendedUser> = mutableListOf()
    private var hasMore: Boolean = false
    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false

    // Data requests
    private var loadJob: Subscription? = null

    override fun onViewAttached() {
        // Pushes the list held so far before any request runs, so a re-attached view never starts
        // blank.
        viewState?.setItems(bots, hasMore)

        // Only the first attach subscribes and loads; later attaches just restore UI state, so the
        // event subscriptions are registered once per presenter.
        if (isFirstLoad) {
            isFirstLoad = false
            RequestExecutor.subscribe(
                userRepository.profileStore.getProfile(),
                { profile = it },
                null,
                null,
                false,
                false,
                true
            )

            if (!isProfileLoaded) {
                // profile is lateinit, so the subscribe above must have delivered it by now;
                // reading it unassigned throws.
                viewState?.setTypingIndicatorVisible(profile.params?.aiBotRequestUrl != null)

                val subscriptions = arrayOf(
                    RequestExecutor.subscribe(
                        subject = resetEvents.observeConnectionReset(),
                        onSuccess = ::onConnectionResetEvent
                    ),
                    RequestExecutor.subscribe(
                        subject = authorEvents.observeAuthorUpdated(),
                        onSuccess = ::onAuthorUpdated
                    )
                )
                SubscriptionUtils.register(subscriptions)
                loadBots(fromRefresh = false)
            }
        } else {
            viewState?.setTypingIndicatorVisible(profile.params?.aiBotRequestUrl != null)

            // On re-attach, the progress indicator is restored from the flags, because the new
            // view knows nothing about a request still in flight.
            if (isLoading && bots.isEmpty()) {
                viewState?.apply {
                    setProgressVisible(false)
                }
            } else {
                if (isRefreshing) {
                    viewState?.showLoading2()
                } else {
                    viewState?.setProgressVisible(true)
                }
            }
        }
    }

    override fun showLoading() {
        loadBots(fromRefresh = false)
    }

    override fun hideLoading() {
        loadBots(fromRefresh = true)
    }

    /**
     * Any item that isn't an ExtendedUser throws ClassCastException here.
     */
    override fun showItems(item: Any) {
        item as ExtendedUser
        viewState?.let { ChatActivity.openChat(it.context, item) }
    }


    private fun loadBots(fromRefresh: Boolean) {
        // Drops the call while a request is pending, so a refresh and a scroll load can't fetch
        // the same page twice.
        if (isLoading) return
        isLoading = true
        isRefreshing = false

        // Paging continues from the last loaded bot
        val userId = if (fromRefresh) bots.lastOrNull()?.id else null
        // Pages of 20 in descending order. Example: with 40 bots loaded, a refresh asks for the 20
        // after the 40th bot's id, while a plain load passes a null cursor.
        val request = BotIdPaginationParams(null, userId, 20, Direction.DESC)
        if (!fromRefresh) viewState?.setProgressVisible(false)

        // isLoading is cleared on both success and error; otherwise one failed request would block
        // every later load.
        loadJob = RequestExecutor.subscribe(
            subject = botRepository.dataStore.client.sendRequest(
                ApiRequestType.GET_AI_BOT_LIST,
                request,
                true,
                `AiBotDataStoreImpl$getAiBotList$$inlined$executeRequest$default$1`()
            ),
            onSuccess = {
                isLoading = false
                bots.addAll(it.items)
                hasMore = it.hasMore
                viewState?.setItems(bots, hasMore)
            },
            onError = { e ->
                isLoading = false
            }
        )
    }
}
