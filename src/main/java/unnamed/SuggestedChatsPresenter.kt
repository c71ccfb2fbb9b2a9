/*
 * Drives the suggested-chats part of the chats tab, caching a list of SuggestedChat entries and a
 * takeoffStatus and passing both to the view with a flag for the AI_BOTS_AVAILABLE group. The
 * first onStart does one-time setup: it wires server chat events and author and connection events
 * to handler methods on this presenter, issues the suggested-chats request, honours a one-shot
 * preference to open the AI bot subtab, and starts a one-minute poll. Later starts only redraw.
 * The request and poll handles live in fields and are cancelled in onDestroy.
 */
package unnamed

import rx.schedulers.Schedulers
import rx.Subscription
import com.brirelor.wakiex.data.datastore.`ChatDataStoreImpl$getSuggestedChats$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.data.model.ApiAction as EventType
import com.brirelor.wakiex.data.datastore.ChatDataStore
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class SuggestedChatsPresenter(
        val router: FilterListController,
        val preferences: AppPreferences,
        val userRepository: AnalyticsTracker,
        val chatRepository: AuthorEventSource,
        val dataSource: ChatDataStore,
        val analytics: AnalyticsSender,
        val connectionEvents: ConnectionEventSource,
        val scheduler: AuthRepository,
        val clubId: String?,
        val source: String
) : BasePresenter<ChatsTabFragment>() {

    /**
     * Order matters: trackSuggestedChatClick reports a chat's index here as its position, which is
     * -1 for a chat no longer in the list.
     */
    val suggestedChats: MutableList<SuggestedChat> = ArrayList()
    var isLoading = false
    /**
     * While null, the AI bots flag passed to the view is false and the subtab jump is skipped.
     */
    var takeoffStatus: TakeoffStatus? = null
    var pollSubscription: Subscription? = null
    var chatsSubscription: Subscription? = null
    /**
     * Cleared at the start of the first onStart, so every later call takes the redraw-only branch.
     */
    var needsInitialLoad = true

    override fun onStart() {
        if (needsInitialLoad) {
            needsInitialLoad = false
            RxUtils.subscribe(scheduler.createInstantSingleThreaded(), ChatsPresenterCallback(this, 0),
                    null, null, false, false, true, 62)

            view?.updateChatsTab(suggestedChats, takeoffStatus?.containsAbGroup(AbTestGroup.AI_BOTS_AVAILABLE) == true)

            val chatStore = dataSource.dataStore
            val chatsSubscribe1 = RxUtils.subscribe(chatStore.api.on(EventType.SUGGESTED_CHAT_CREATED),
                    PresenterMethodRef(1, this, SuggestedChatsPresenter::class.java, "onSuggestedChatCreatedEvent",
                            "onSuggestedChatCreatedEvent(Lcom/brirelor/wakiex/domain/model/chat/SuggestedChat;)V", 0, 8),
                    null, null, false, false, false, 126)

            val chatsSubscribe2 = RxUtils.subscribe(chatStore.api.on(EventType.SUGGESTED_CHAT_UPDATED),
                    PresenterMethodRef(1, this, SuggestedChatsPresenter::class.java, "onSuggestedChatUpdatedEvent",
                            "onSuggestedChatUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 9),
                    null, null, false, false, false, 126)

            // Removal events pass through IndexedMapper before reaching the handler, whose
            // signature takes a String.
            val chatsSubscribe3 = RxUtils.subscribe(
                    chatStore.api.on(EventType.SUGGESTED_CHAT_REMOVED).m(IndexedMapper(11)),
                    PresenterMethodRef(1, this, SuggestedChatsPresenter::class.java, "onSuggestedChatRemovedEvent",
                            "onSuggestedChatRemovedEvent(Ljava/lang/String;)V", 0, 10),
                    null, null, false, false, false, 126)

            val chatsSubscribe4 = RxUtils.subscribe(chatRepository.getAuthorUpdates(),
                    PresenterMethodRef(1, this, SuggestedChatsPresenter::class.java, "onAuthorUpdated",
                            "onAuthorUpdated(Lcom/brirelor/wakiex/domain/model/event/AuthorUpdatedEvent;)V", 0, 11),
                    null, null, false, false, false, 126)

            val subscribe5 = RxUtils.subscribe(connectionEvents.getEvents(),
                    PresenterMethodRef(1, this, SuggestedChatsPresenter::class.java, "onConnectionResetEvent",
                            "onConnectionResetEvent(Lcom/brirelor/wakiex/domain/model/event/ConnectionResetEvent;)V", 0, 12),
                    null, null, false, false, false, 126)

            compositeSubscription.d(
                    chatsSubscribe1, chatsSubscribe2, chatsSubscribe3, chatsSubscribe4, subscribe5
            )
            loadSuggestedChats()

            // goto_subtab is a one-shot flag: it is reset with apply() as soon as it is seen, so
            // the jump is tried at most once per set, and only with the AI bots group and an
            // attached view; passing false to setCurrentItem switches without smooth scrolling.
            val gotoSubtab = preferences.prefs.getBoolean("goto_subtab", false)
            if (gotoSubtab) {
                preferences.prefs.edit().putBoolean("goto_subtab", false).apply()
                if (takeoffStatus?.containsAbGroup(AbTestGroup.AI_BOTS_AVAILABLE) == true) {
                    val view = view
                    if (view != null) {
                        view.viewPager3.setCurrentItem(view.pagerAdapter.indexOfTab(ChatTabType.AI_BOT_LIST),
                                false)
                    }
                }
            }

            // periodic refresh, stopped in onDestroy
            pollSubscription = Observable.interval(60000L, 60000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackAction(5, ChatsPresenterCallback(this, 1)))
        }
        else {
            view?.updateChatsTab(suggestedChats, takeoffStatus?.containsAbGroup(AbTestGroup.AI_BOTS_AVAILABLE) == true)
        }
    }

    override fun onDestroy() {
        // Only these two field handles are cancelled here; the event subscriptions were handed to
        // compositeSubscription instead.
        pollSubscription?.unsubscribe()
        chatsSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun loadSuggestedChats() {
        // The flag is raised before the request, so a second call while it is set returns without
        // a new request.
        if (isLoading) return
        isLoading = true

        // The request carries an empty Any() payload, and its handle is kept so onDestroy can
        // cancel it.
        chatsSubscription = RxUtils.subscribe(
                dataSource.dataStore.api.executeRequest(EventType.GET_SUGGESTED_CHATS, Any(), true,
                        `ChatDataStoreImpl$getSuggestedChats$$inlined$executeRequest$default$1`()),
                ChatsPresenterCallback(this, 2), ChatsPresenterCallback(this, 3),
                null, false, false, false, 124)
    }

    fun trackSuggestedChatClick(account: String, chat: SuggestedChat) {
        // sort is sent as its string form and position as a list index, e.g. the third chat in the
        // list gives 2.
        val data = mapOf(
                "target_user_id" to chat.author.id,
                "source" to chat.source,
                "is_new" to chat.isNew,
                "sort" to chat.sort.toString(),
                "position" to suggestedChats.indexOf(chat),
                "chat_id" to chat.chatId
        )

        RxUtils.subscribeSilently(analytics.sendAnalytics("suggested_chats", account, null, data))
    }
}
