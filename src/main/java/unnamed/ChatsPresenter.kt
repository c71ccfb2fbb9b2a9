/*
 * Keeps the chat list screen in step with the server: a full load or a next-page load fills
 * allChats, and displayedChats mirrors what the ChatsFragment shows, with each change to
 * displayedChats followed by a matching view notification. The first onViewAttached registers with
 * the preferences listeners, watches the profile and subscribes to the chat, message, read,
 * removal, connection-reset and author event streams; later attaches only redraw. Invite and
 * creation events insert or reorder a single chat through findInsertIndex and moveChat, while
 * update, message, read and reset events trigger a full reload. The search state coming from the
 * fragment decides whether new chats enter displayedChats and which progress or empty view
 * updateViewState shows.
 */
package unnamed

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.data.model.ApiAction as EventType
import com.brirelor.wakiex.data.repository.UserRepository
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class ChatsPresenter(
        val userSession: UserSession,
        val presenterRegistry: AppPreferences,
        val authorRepository: AuthorEventSource,
        val eventBuses: ChatEventHandler,
        val profileSource: DataRepository,
        val configRepository: ConfigRepository,
        chatsService: ChatsService,
        val userRepository: UserRepository,
        val connectionEvents: ConnectionEventSource,
        val chatType: String,
        val source: String

) : BasePresenter<Any>(), ListScreen, ChatsCallbacks {

    /**
     * Replaced on every attach and cancelled in reset; it starts as an empty subscription so reset
     * has something to cancel before the first attach.
     */
    var searchingSubscription: Subscription = EmptySubscription()
    var isFavoritesOnly: Boolean = false
    var additionalSubscription: Subscription? = null
    /**
     * Holds the request from the latest loadChats call of either kind; each new request overwrites
     * it.
     */
    var loadChatsSubscription: Subscription? = null
    /**
     * Lets the registration, profile and event subscriptions in onViewAttached run only on the
     * first attach.
     */
    var isFirstLoad = true
    /**
     * Rows the fragment shows, newest first; indexes in this list are the positions passed to the
     * notify calls.
     */
    val displayedChats = ArrayList<Chat>()
    /**
     * Every loaded chat, newest first; new chats and pages land here even when a search state
     * keeps them out of displayedChats.
     */
    val allChats = ArrayList<Chat>()
    val pendingChats = ArrayList<Chat>()

    /**
     * True while a full load from loadChats(false) is in flight; it blocks a second full load and
     * makes addOrUpdateChat drop events.
     */
    var isLoadingDone = false
    /**
     * True while a next-page request is in flight; loadChats(true) does nothing while it is set.
     */
    var isSearching = false
    /**
     * Set from the size of the last page; updateViewState shows the empty view when it is true.
     */
    var isEmptyResult = false

    var isFiltered = false
    lateinit var profile: Profile
    var isProfileLoaded: Boolean = false
    /**
     * Latest state from the fragment's emptyTextDelegate; anything other than NoSearchState keeps
     * new and paged chats out of displayedChats.
     */
    var searchingState: ChatSearchState = NoSearchState

    override fun onViewAttached() {
        val displayedChats = displayedChats
        (view as ChatsFragment?)?.setItems(displayedChats, this.isFiltered)

        (view as ChatsFragment?)?.let {
            // The cast expects the fragment's adapter to be a ChatListAdapter;
            // notifyDataSetChanged redraws the rows after pendingChats is set.
            val adapter = it.getItemAdapter() as ChatListAdapter
            adapter.pendingChats = this.pendingChats
            adapter.notifyDataSetChanged()
        }

        if (isFirstLoad) {
            isFirstLoad = false
            val listeners = presenterRegistry.listeners
            // The contains check stops the presenter from being added twice; onDestroy removes it
            // again.
            if (!listeners.contains(this)) {
                listeners.add(this)
            }

            subscribeSafely(profileSource.profileStore.getProfile(), { profile: Profile ->
                this.profile = profile
            }, null, null, false, false, true)

            if (this.isProfileLoaded) {
                return
            }

            val userRepository = userRepository
            subscribeSafely(userRepository.observeProfile(), { profile: Profile ->
                this.profile = profile
                (view as ChatsFragment?)?.setBotsState(profile, searchingState, isFavoritesOnly)
            }, null, null, false, false, true)

            (view as ChatsFragment?)?.let {
                it.setBotsState(profile, searchingState, isFavoritesOnly)
            }

            // Each subscription below routes one event type to a handler; invite, acceptance and
            // creation events all funnel into addOrUpdateChat.
            val eventBus = eventBuses.session.eventBus
            val invitationCreated = subscribeSafely(eventBus.observe(EventType.CHAT_INVITE_CREATED), ::addOrUpdateChat)
            val invitationAccepted = subscribeSafely(
                    RxStream.mergeAll(arrayOf(
                            eventBus.observe(EventType.CHAT_INVITE_ACCEPTED),
                            eventBuses.chatCreatedEvents,
                            eventBus.observe(EventType.CHAT_CREATED))),
                    ::addOrUpdateChat)
            val chatUpdated = subscribeSafely(eventBus.observe(EventType.CHAT_UPDATED), ::onChatUpdated)
            val messageCreated = subscribeSafely(
                    RxStream.merge(eventBus.observe(EventType.CHAT_MESSAGE_CREATED), eventBuses.messageCreatedEvents),
                    ::onMessageCreated)
            // CHAT_REMOVED delivers a Chat, so it is mapped to its id to match chatRemovedEvents,
            // whose ids removeChat receives directly.
            val chatRemoved = subscribeSafely(
                    RxStream.merge(eventBus.observe(EventType.CHAT_REMOVED).map { chat: Chat -> chat.getId() },
                            eventBuses.chatRemovedEvents),
                    ::removeChat)
            val markedAsRead = subscribeSafely(eventBus.observe(EventType.CHAT_MARKED_AS_READ), ::onMarkedAsReadEvent)

            // Collected so the base presenter can cancel them together; they are created once per
            // presenter because this branch runs only on the first attach.
            subscriptions.addAll(arrayOf(
                    invitationCreated,
                    invitationAccepted,
                    chatUpdated,
                    messageCreated,
                    chatRemoved,
                    markedAsRead,
                    subscribeSafely(eventBuses.chatReadEvents, ::updateChatItem),
                    subscribeSafely(connectionEvents.observe(), ::onConnectionResetEvent),
                    subscribeSafely(authorRepository.observe(), ::onAuthorUpdated)
            ))

            // The first full load starts only after the event streams are live.
            loadChats(false)
        } else {
            (view as ChatsFragment?)?.let {
                it.setBotsState(profile, searchingState, isFavoritesOnly)
            }
            // Later attaches redraw from the kept lists and flags without reloading.
            updateViewState()
        }

        // Subscribed on every attach because reset cancels it; null states are dropped and repeats
        // of the same state are skipped before onNewSearchingState runs on the main thread.
        val searchingStates = (view as ChatsFragment?)?.emptyTextDelegate!!
        searchingSubscription = searchingStates
                .filter { it != null }
                .map { it as ChatSearchState }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { newState ->
                    onNewSearchingState(newState)
                }
    }

    /**
     * Both map to loadChats: showLoading starts a full reload and hideLoading asks for the next
     * page.
     */
    override fun showLoading() = loadChats(false)
    override fun hideLoading() = loadChats(true)

    override fun showItems(item: Any) {
        item as Chat
        (view as ChatsFragment?)?.let {
            val chatId = item.getId()
            val context = it.context
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("ARG_CHAT_ID", chatId)
            // The message id is put as an explicit null String, so the extra is present but names
            // no message.
            intent.putExtra("ARG_MESSAGE_ID", null as String?)
            context.startActivity(intent)
        }
    }

    override fun reset() {
        // Cancels the search-state subscription after the base reset; the next attach creates a
        // new one.
        super.reset()
        searchingSubscription.unsubscribe()
    }

    override fun onDestroy() {
        presenterRegistry.listeners.remove(this)
        super.onDestroy()
    }

    fun replaceChats(chats: List<Chat>, isAnimated: Boolean) {
        val displayedChats = displayedChats

        FirebaseCrashlytics.getInstance().log("Chats: replaceItemListWithOther itemRangeRemoved(0, ${displayedChats.size})")
        (view as ChatsFragment?)?.setItemCount(displayedChats.size)
        displayedChats.clear()
        displayedChats.addAll(chats)

        val itemCount2 = displayedChats.size
        FirebaseCrashlytics.getInstance().log("Chats: replaceItemListWithOther itemRangeInserted(0, $itemCount2, $isAnimated)")
        (view as ChatsFragment?)?.addItemRange(0, displayedChats.size, isAnimated)
    }

    fun updateChatItem(chatId: String) {
        val displayedChats = displayedChats

        // Only the row is redrawn and the lists are untouched; an id that is not shown is ignored.
        val indexOfFirst = displayedChats.indexOfFirst { it.getId() == chatId }.let { if (it >= 0) it else null }
        if (indexOfFirst != null) {
            (view as ChatsFragment?)?.notifyItemChangedAt(indexOfFirst)
        }
    }

    /**
     * Removes by id from both lists separately, since displayedChats can lack a chat that allChats
     * holds; only the displayed removal notifies the view, and an unknown id changes nothing.
     */
    fun removeChat(chatId: String) {
        val displayedChats = displayedChats

        var indexOfFirst: Int? = displayedChats.indexOfFirst { it.getId() == chatId }.let { if (it >= 0) it else null }
        if (indexOfFirst != null) {
            val index = indexOfFirst
            displayedChats.removeAt(index)
            (view as ChatsFragment?)?.notifyItemRemovedAt(index)
        }

        val allChats = allChats
        indexOfFirst = allChats.indexOfFirst { it.getId() == chatId }.let { if (it >= 0) it else null }
        if (indexOfFirst != null) {
            allChats.removeAt(indexOfFirst)
        }
    }

    /**
     * Reorders a chat whose updated time changed and puts the given instance in place of the entry
     * at index. The insert point is found while the old entry is still in the list, so a point
     * past index drops by one after removal: with times [10, 8, 5] and the entry at 0 now at 6,
     * the scan passes 10 and 8 and stops at 5, giving 2, and the chat lands at 1. The view is
     * notified only when chats is displayedChats.
     */
    fun moveChat(chats: MutableList<Chat>, chat: Chat, index: Int) {
        val x = findInsertIndex(chats, chat)
        chats.removeAt(index)

        val finalIndex = x - (if (x > index) 1 else 0)
        chats.add(finalIndex, chat)

        val displayedChats = displayedChats
        if (chats == displayedChats) {
            (view as ChatsFragment?)?.notifyItemMoved(index, finalIndex)
            (view as ChatsFragment?)?.notifyItemChangedAt(finalIndex)
        }
    }

    /**
     * Runs only when no full load is in flight and either no page request is in flight or some
     * chats are already loaded; otherwise the event is dropped.
     */
    fun addOrUpdateChat(chat: Chat) {
        if ((!isSearching || allChats.isNotEmpty()) && isLoadingDone.not()) {
            // The saved draft for this chat is attached before the chat is stored in either list.
            chat.setDraftMessage(presenterRegistry.getChatDraftMessage(chat.getId()))

            val allChats = allChats

            val index = allChats.indexOfFirst { it.getId() == chat.getId() }
                    .let { if (it >= 0) it else null }

            val displayedChats = displayedChats

            if (index == null) {
                // New chats go to their time-ordered spot in allChats; ones already there are
                // moved by moveChat, which also swaps in the new instance.
                val insertIndex = findInsertIndex(allChats, chat)
                allChats.add(insertIndex, chat)

                // The shown position is found in displayedChats itself, and new chats enter
                // the shown list only when no search state is active.
                if (searchingState == NoSearchState) {
                    val displayedIndex = findInsertIndex(displayedChats, chat)
                    displayedChats.add(displayedIndex, chat)

                    FirebaseCrashlytics.getInstance().log("Chats: onUserFavCreatedEvent itemInserted(0)")
                    (view as ChatsFragment?)?.notifyItemInsertedAt(displayedIndex)
                }
            } else {
                moveChat(allChats, chat, index)
            }

            // This also finds a chat inserted just above: moveChat then leaves it at the same
            // index, because the scan passes the chat itself and stops one further, so the view
            // gets a move to the same position plus a change notification.
            val chatIndex = displayedChats.indexOfFirst { it.getId() == chat.getId() }
                    .let { if (it >= 0) it else null }

            if (chatIndex != null) {
                moveChat(displayedChats, chat, chatIndex)
            }
        }
    }

    /**
     * isRetry picks the branch: true requests the page after the last loaded chat, false reloads
     * from the start; each branch has its own in-flight flag, so a call made while its request
     * runs is ignored.
     */
    fun loadChats(isRetry: Boolean) {
        val eventRepository = eventBuses
        if (isRetry) {
            if (isSearching.not()) {
                isSearching = true
                isEmptyResult = false
                // the next page starts after the last loaded chat
                val lastChat = allChats.lastOrNull()
                // With allChats empty the cursor is null, the same argument a full load sends.
                loadChatsSubscription = subscribeSafely(eventRepository.loadChats(lastChat?.getId()), { chats: List<Chat> ->
                    isSearching = false
                    isEmptyResult = chats.isEmpty()
                    allChats.addAll(chats)
                    // The page is shown only while no search state is active; an empty page ends
                    // paging.
                    if (searchingState == NoSearchState) {
                        // start is taken before the append, so the inserted range begins at the
                        // old end; an empty page inserts zero rows and passes false as the last
                        // flag.
                        val start = displayedChats.size
                        displayedChats.addAll(chats)
                        (view as ChatsFragment?)?.addItemRange(start, chats.size, chats.isNotEmpty())
                    }
                    updateViewState()
                }, { _: Throwable ->
                    isSearching = false
                    updateViewState()
                })
            }
        } else {
            if (isLoadingDone.not()) {
                // Setting the flag before subscribing blocks further full loads, including those
                // fired by update, message, read and reset events, until this one ends.
                isLoadingDone = true
                (view as ChatsFragment?)?.setProgressVisible(false)
                loadChatsSubscription = subscribeSafely(eventRepository.loadChats(null), { chats: List<Chat> ->
                    isLoadingDone = false
                    // allChats is replaced wholesale and the shown list is swapped with isAnimated
                    // false, whatever the search state.
                    allChats.clear()
                    allChats.addAll(chats)
                    replaceChats(chats, false)
                    updateViewState()
                }, { _: Throwable ->
                    isLoadingDone = false
                    updateViewState()
                })
            }
        }
    }

    fun updateViewState(
    ) {
        // The first branch runs when no search state is active and either a full load is in flight
        // or a page request is in flight with nothing shown; otherwise the empty view wins over
        // the progress indicator when the last page was empty. Example: with a search state active
        // and an empty last page, the empty view is shown.
        if ((isSearching && displayedChats.isEmpty() || isLoadingDone) && searchingState == NoSearchState) {
            (this.view as ChatsFragment?)?.setProgressVisible(false)
        } else {
            if (isEmptyResult) {
                (this.view as ChatsFragment?)?.showEmptyView()
            } else {
                (this.view as ChatsFragment?)?.setProgressVisible(true)
            }
        }
    }

    /**
     * The update, message, read and reset handlers do not read their event; each just asks for a
     * full reload, which is dropped if one is already running.
     */
    private fun onChatUpdated(update: JsonObject) {
        loadChats(false)
    }

    private fun onMessageCreated(message: Message) {
        loadChats(false)
    }

    private fun onMarkedAsReadEvent(event: MarkedAsReadEvent) {
        loadChats(false)
    }

    private fun onConnectionResetEvent(event: ConnectionResetEvent) {
        loadChats(false)
    }

    /**
     * Redraws the bot state from the stored profile; the event's contents are not used.
     */
    private fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        (view as ChatsFragment?)?.setBotsState(profile, searchingState, isFavoritesOnly)
    }

    private fun onNewSearchingState(state: ChatSearchState) {
        searchingState = state
        updateViewState()
    }

    companion object {
        // chats are kept newest first; returns the position before the first older chat
        @JvmStatic
        fun findInsertIndex(array: List<Chat>, chatApplient: Chat): Int {
            // The comparison is strict, so a chat goes after entries with the same time; an empty
            // list gives 0 and a list with no older entry gives its size. With times [10, 8, 5], a
            // chat at 8 passes 10 and 8 and returns 2.
            val updated = chatApplient.getUpdated()

            var index = 0
            while (index < array.size) {
                if (updated.after(array[index].getUpdated())) {
                    break
                }
                index++
            }
            return index
        }
    }
}
