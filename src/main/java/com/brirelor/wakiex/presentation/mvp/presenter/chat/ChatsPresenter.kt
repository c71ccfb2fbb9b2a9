/*
 * Drives a chat list screen that holds three lists: every loaded chat, the chats on screen (the
 * loaded chats or search results), and suggested chats. The first attach loads the local profile,
 * subscribes to live chat and suggested-chat events, requests the first page and starts a
 * one-minute redraw timer. Later attaches only re-initialise the view from the stored state. Event
 * handlers edit fullItemList and displayItemList in step and send row notifications only for
 * displayItemList. Search states come from the view and are debounced, and onDestroy cancels every
 * use case subscription started here.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.FindOwnChatsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationAcceptedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatListFirstPageAndSuggestedChatsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatListUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkAllChatsReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract.SearchingState
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Presents chats through ChatsContract and listens to AppPreferences for draft changes, so open
 * drafts show on each row. All state changes and view calls happen on callbacks: use case
 * callbacks, the main-thread search stream and the main-thread timer.
 */
class ChatsPresenter(
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getChatListUseCase: GetChatListUseCase,
        private val leaveChatUseCase: LeaveChatUseCase,
        private val reportChatUseCase: ReportChatUseCase,
        private val hideChatUseCase: HideChatUseCase,
        private val blockUserUseCase: BlockUserUseCase,
        private val deleteChatUseCase: DeleteChatUseCase,
        private val clearChatUseCase: ClearChatUseCase,
        private val findOwnChatsUseCase: FindOwnChatsUseCase,
        private val markAllChatsReadUseCase: MarkAllChatsReadUseCase,
        private val markChatReadUseCase: MarkChatReadUseCase,
        private val getChatListFirstPageAndSuggestedChatsUseCase: GetChatListFirstPageAndSuggestedChatsUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getChatInvitationCreatedEventsUseCase: GetChatInvitationCreatedEventsUseCase,
        private val getChatInvitationAcceptedEventsUseCase: GetChatInvitationAcceptedEventsUseCase,
        private val getChatUpdatedEventsUseCase: GetChatUpdatedEventsUseCase,
        private val getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase,
        private val getChatRemovedEventsUseCase: GetChatRemovedEventsUseCase,
        private val getMarkedAsReadEventsUseCase: GetMarkedAsReadEventsUseCase,
        private val getChatReadEventsUseCase: GetChatReadEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val getSuggestedChatCreatedEventsUseCase: GetSuggestedChatCreatedEventsUseCase,
        private val getSuggestedChatUpdatedEventsUseCase: GetSuggestedChatUpdatedEventsUseCase,
        private val getSuggestedChatRemovedEventsUseCase: GetSuggestedChatRemovedEventsUseCase,
        private val screenKey: String
) : MvpPresenter<ChatsContract.IChatsView>(),
    ChatsContract.IChatsPresenter,
    AppPreferences.OnChatDraftChangedListener {

    // Set only by a non-null local profile result. onUserClick, the hide and delete dialogs,
    // onMessageCreated and re-attach read it, and reading it before it is set throws
    // UninitializedPropertyAccessException.
    private lateinit var profile: Profile
    // Set when the local profile use case reports null, which makes the first attach skip event
    // subscriptions and loading.
    private var profileInvalid = false

    // Mirrors the last value given to viewOnScreen.
    private var isOnScreen = false

    // Tracks whether the host is between onResume and onPause.
    private var isResumed = false

    // Set to true only when the first page fails to load. It is read by showActualView and passed
    // to every notifySuggestedChatSetChanged call.
    private var listLoadError = false
    // True when the last page returned exactly PAGE_SIZE chats; for example 20 gives true and 7
    // gives false.
    private var hasMore = false
    // Guards loadMoreChats so only one next-page request runs at a time.
    private var loadingInProgress = false
    // Guards the first-page request. While it is true, insertOrUpdateChat and
    // onSuggestedChatCreatedEvent drop their events, because the pending response will carry fresh
    // data.
    private var loadFirstPageInProgress = false

    // The one-minute timer that redraws suggested chats. It is cancelled only in onDestroy.
    private var suggestedChatUpdaterSubscription: Subscription? = null

    // Cleared on the first attach so setup runs once per presenter.
    private var firstStart: Boolean = true

    // Kept in ascending sort order. Inserts go before the first item whose sort is greater than or
    // equal to the new one.
    private val suggestedChatList = ArrayList<SuggestedChat>()
    // The list object itself is handed to the view in setItems. Every change to it here is
    // followed by the matching item notification.
    private val displayItemList = ArrayList<Chat>()
    // All pages loaded so far, ordered newest updated first. It is appended by paging and edited
    // by events, even while search results are shown.
    private val fullItemList = ArrayList<Chat>()

    // Ids selected in action mode, in the order they were selected. The action mode stays open
    // while this list is not empty.
    private val checkedItemIds = ArrayList<String>()

    // The last state handled by onNewSearchingState. It is written only at the end of that method.
    private var searchingState: SearchingState = SearchingState.Closed

    // A per-instance key from StringGenerator(12). It is passed with screenKey to
    // navigationManager.changeSubscreen.
    private val subscreenKey: String = StringGenerator(12).nextString()


    // Each attach first hands the view the current lists and selection, so a re-created view shows
    // the same rows. The setup branch runs only once, and the search subscription is renewed on
    // every attach because onViewDetached cancels it.
    override fun onViewAttached() {
        view?.setItems(displayItemList, hasMore)
        view?.setCheckedItems(checkedItemIds)

        if (firstStart) {
            firstStart = false

            appPreferences.addOnChatDraftChangedListener(this)

            // The early return below sees profileInvalid only as set by an onNext that has already
            // run by that point.
            getLocalProfileUseCase.executeBy(
                    onNext = {
                        if (it == null) {
                            profileInvalid = true
                        } else {
                            profile = it
                            view?.init(suggestedChatList, it, searchingState)
                        }
                    }
            )

            if (profileInvalid) return

            // Each use case keeps its own subscription. All of them are released together in
            // onDestroy, not on detach, so events still update the lists while no view is
            // attached.
            getChatInvitationCreatedEventsUseCase.executeBy(::onChatInvitationCreated)
            getChatInvitationAcceptedEventsUseCase.executeBy(::onChatInvitationAccepted)
            getChatUpdatedEventsUseCase.executeBy(::onChatUpdated)
            getMessageCreatedEventsUseCase.executeBy(::onMessageCreated)
            getChatRemovedEventsUseCase.executeBy(::onChatRemoved)
            getMarkedAsReadEventsUseCase.executeBy(::onMarkedAsReadEvent)
            getChatReadEventsUseCase.executeBy(::onChatRead)
            getConnectionResetEventsUseCase.executeBy(::onConnectionResetEvent)
            getAuthorUpdatedEventsUseCase.executeBy(::onAuthorUpdated)
            getSuggestedChatCreatedEventsUseCase.executeBy(::onSuggestedChatCreatedEvent)
            getSuggestedChatUpdatedEventsUseCase.executeBy(::onSuggestedChatUpdatedEvent)
            getSuggestedChatRemovedEventsUseCase.executeBy(::onSuggestedChatRemovedEvent)

            // Shows the loader and requests the first page together with the suggested chats.
            loadChats(isLoadingMore = false)

            // Periodically redraws the suggested chats block
            suggestedChatUpdaterSubscription = Observable
                    .interval(SUGGESTED_CHAT_UPDATE_INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.notifySuggestedChatSetChanged(listLoadError)
                    }
        } else {
            // Relies on profile having been set during the first attach.
            view?.init(suggestedChatList, profile, searchingState)
            // Picks loader, error or list from the loading flags, since the flags may have changed
            // while detached.
            showActualView()
        }

        // Typing states wait 300 ms for a newer state, so only the last keystroke of a burst gets
        // through. Submitted and Closed states pass at once.
        observeSearchingSubscription = view?.observeSearchingState()!!
                .debounce {
                    if (it is SearchingState.Typing) {
                        Observable.timer(300, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.just(0L)
                    }
                }
                .distinctUntilChanged { a, b ->
                    val aQuery = when (a) {
                        is SearchingState.Typing -> a.query
                        is SearchingState.Submitted -> a.query
                        else -> ""
                    }
                    val bQuery = when (b) {
                        is SearchingState.Typing -> b.query
                        is SearchingState.Submitted -> b.query
                        else -> ""
                    }
                    // Two states count as equal when their queries match and both or neither are
                    // Closed. For example, Typing("ab") followed by Submitted("ab") drops the
                    // Submitted state, and Typing("") followed by Closed passes.
                    aQuery == bQuery && (a is SearchingState.Closed) == (b is SearchingState.Closed)
                }
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onNewSearchingState)
    }

    // Only the search stream is tied to the view's lifetime. Event subscriptions and the timer
    // live until onDestroy.
    override fun onViewDetached() {
        super.onViewDetached()

        observeSearchingSubscription.unsubscribe()
    }

    override fun onDestroy() {
        // Removed first so that draft changes stop editing the lists once the presenter is torn
        // down.
        appPreferences.removeOnChatDraftChangedListener(this)

        getChatInvitationCreatedEventsUseCase.unsubscribe()
        getChatInvitationAcceptedEventsUseCase.unsubscribe()
        getChatUpdatedEventsUseCase.unsubscribe()
        getMessageCreatedEventsUseCase.unsubscribe()
        getChatRemovedEventsUseCase.unsubscribe()
        getMarkedAsReadEventsUseCase.unsubscribe()
        getChatReadEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getSuggestedChatCreatedEventsUseCase.unsubscribe()
        getSuggestedChatUpdatedEventsUseCase.unsubscribe()
        getSuggestedChatRemovedEventsUseCase.unsubscribe()
        getChatListUseCase.unsubscribe()
        getChatListFirstPageAndSuggestedChatsUseCase.unsubscribe()
        findOwnChatsUseCase.unsubscribe()

        suggestedChatUpdaterSubscription?.unsubscribe()
    }

    override fun onResume() {
        isResumed = true
    }

    override fun onPause() {
        isResumed = false
    }

    // Forwards straight to the view.
    override fun onCreateTopicClick() {
        view?.openTopicCreateScreen()
    }

    // The chat leaves both lists only after the use case succeeds. Action mode is closed right
    // away without waiting for the result.
    override fun hideChat(chat: Chat) {
        hideChatUseCase.init(listOf(chat.id))
        hideChatUseCase.executeBy(
                onNext = { removeChat(chat.id) },
                onError = { Timber.e(it) }
        )
        view?.finishActionMode()
    }

    // Same flow as hideChat, using the delete use case.
    override fun deleteChat(chat: Chat) {
        deleteChatUseCase.init(listOf(chat.id))
        deleteChatUseCase.executeBy(
                onNext = { removeChat(chat.id) },
                onError = { Timber.e(it) }
        )
        view?.finishActionMode()
    }

    // Retries only the first-page request. It does nothing while one is already in progress.
    override fun retryLoadClicked() {
        loadChats(false)
    }

    override fun loadMore() {
        loadChats(true)
    }

    override fun itemClicked(entity: Chat) {
        view?.openChatScreen(entity.id)
    }

    // With exactly one selected id, this opens the single-chat dialog, but only if that chat is in
    // displayItemList. Zero or several selected ids open the group dialog.
    override fun deleteChatsClicked() {
        if (checkedItemIds.size == 1) {
            val chat = displayItemList.firstOrNull { it.id == checkedItemIds.first() }
            if (chat != null) onDeleteChatClick(chat)
        } else {
            view?.showDeleteChatsDialog()
        }
    }

    // Mirrors deleteChatsClicked with the hide dialogs.
    override fun hideChatsClicked() {
        if (checkedItemIds.size == 1) {
            val chat = displayItemList.firstOrNull { it.id == checkedItemIds.first() }
            if (chat != null) onHideChatClick(chat)
        } else {
            view?.showHideChatsDialog()
        }
    }

    // Boosted users open the carousel unless the user is the local profile. Everyone else,
    // including the local user, opens the profile screen.
    override fun onUserClick(user: User) {
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel(user)
        } else {
            view?.openUserProfileScreen(user, profile)
        }
    }

    fun onHideChatClick(chat: Chat) {
        view?.apply {
            // The !! makes this throw when the chat has no recipient other than the local profile.
            val recipientAuthor = chat.findRecipientUser(profile.id)!!
            showHideChatDialog(chat, recipientAuthor)
        }
    }

    fun onDeleteChatClick(chat: Chat) {
        view?.apply {
            val recipientAuthor = chat.findRecipientUser(profile.id)!!
            showDeleteChatDialog(chat, recipientAuthor)
        }
    }

    // Toggles selection. The first selected chat starts action mode, removing the last one
    // finishes it, and the row is redrawn either way to show its checked state.
    override fun onLongClick(chat: Chat) {
        if (checkedItemIds.contains(chat.id)) {
            checkedItemIds.remove(chat.id)
            if (checkedItemIds.isEmpty()) {
                view?.finishActionMode()
            }
        } else {
            if (checkedItemIds.isEmpty()) {
                view?.startActionMode()
            }
            checkedItemIds.add(chat.id)
        }
        notifyChatChanged(chat.id)
    }

    // Analytics use the item's current index in suggestedChatList as its position.
    override fun onSuggestedChatClick(suggestedChat: SuggestedChat) {
        view?.openChatScreenByUser(suggestedChat.author)
        sendSuggestedChatAnalytics("open_chat", suggestedChat)
    }

    // Becoming visible registers this subscreen with navigation. Leaving the screen closes action
    // mode, which clears the selection through actionModeFinished if the view reports it.
    override fun viewOnScreen(isOnScreen: Boolean) {
        this.isOnScreen = isOnScreen

        if (isOnScreen) {
            navigationManager.changeSubscreen(screenKey, subscreenKey, SUBSCREEN_FRAGMENT_CHATS, true)
        } else {
            view?.finishActionMode()
        }
    }

    internal fun onChatInvitationCreated(chat: Chat) {
        insertOrUpdateChat(chat)
    }

    internal fun onChatInvitationAccepted(chat: Chat) {
        insertOrUpdateChat(chat)
    }

    // Precedence makes the guard (loadingInProgress && fullItemList.isEmpty()) ||
    // loadFirstPageInProgress. Events are dropped while the first page loads, or while a later
    // page loads with nothing loaded yet.
    private fun insertOrUpdateChat(chat: Chat) {
        if (loadingInProgress && fullItemList.isEmpty() || loadFirstPageInProgress) return

        // Incoming chats carry no local draft, so the saved draft is attached before the chat is
        // stored.
        chat.draftMessage = appPreferences.getChatDraftMessage(chat.id)

        var fullIndex = -1
        for ((index, item) in fullItemList.withIndex()) {
            if (item.id == chat.id) {
                fullIndex = index
                break
            }
        }
        // A new chat goes through insertNewChat, which also handles the display list. A known chat
        // is replaced by the incoming object and moved by its updated time.
        if (fullIndex < 0) {
            insertNewChat(chat)
        } else {
            moveChatFromPositionToNewOne(fullItemList, chat, fullIndex)
        }
        var displayIndex = -1
        for ((index, item) in displayItemList.withIndex()) {
            if (item.id == chat.id) {
                displayIndex = index
                break
            }
        }
        // Only chats already on screen are moved here. A new chat was added to the display list by
        // insertNewChat, or stays off screen while searching.
        if (displayIndex >= 0) {
            moveChatFromPositionToNewOne(displayItemList, chat, displayIndex)
        }
    }

    // Redraws the displayed row for chatId, if there is one.
    private fun notifyChatChanged(chatId: String) {
        val index = displayItemList.indexOfFirst { it.id == chatId }
        if (index >= 0) view?.itemChanged(index)
    }

    // Only ACCEPTED chats have their unread count reset, and only the displayed row is redrawn.
    // When the display list was filled from fullItemList, both lists hold the same Chat objects,
    // so the second reset repeats the first.
    internal fun onChatRead(chatId: String) {
        var fullIndex = fullItemList.indexOfFirst { it.id == chatId }
        if (fullIndex >= 0) {
            val chat = fullItemList[fullIndex]
            if (chat.status == ChatStatus.ACCEPTED) {
                chat.unreadCount = 0
            }
        }

        val displayIndex = displayItemList.indexOfFirst { it.id == chatId }
        if (displayIndex >= 0) {
            val chat = displayItemList[displayIndex]
            if (chat.status == ChatStatus.ACCEPTED) {
                chat.unreadCount = 0
                view?.itemChanged(displayIndex)
            }
        }
    }

    // Events without an id are ignored. The JSON is merged into the stored chat, which is then
    // repositioned, since its updated time may have changed.
    internal fun onChatUpdated(jsonObject: JsonObject) {
        val id = jsonObject.getId() ?: return

        var fullIndex = fullItemList.indexOfFirst { it.id == id }
        if (fullIndex >= 0) {
            val chat = fullItemList[fullIndex]
            chat.populateFromJson(jsonObject, gson)
            moveChatFromPositionToNewOne(fullItemList, chat, fullIndex)
        }
        val displayIndex = displayItemList.indexOfFirst { it.id == id }
        if (displayIndex >= 0) {
            val chat = displayItemList[displayIndex]
            chat.populateFromJson(jsonObject, gson)
            moveChatFromPositionToNewOne(displayItemList, chat, displayIndex)
        }
    }

    internal fun onChatRemoved(chatId: String) {
        removeChat(chatId)
    }

    // The last message is marked read only when it is the message named by the event. The
    // displayed row is redrawn even when it is not.
    internal fun onMarkedAsReadEvent(event: MarkedAsReadEvent) {
        var fullIndex = fullItemList.indexOfFirst { it.id == event.chatId }
        if (fullIndex >= 0) {
            val lastMessage = fullItemList[fullIndex].lastMessage
            if (lastMessage != null && lastMessage.id == event.lastReadMessageId) {
                lastMessage.isRead = true
            }
        }

        val displayIndex = displayItemList.indexOfFirst { it.id == event.chatId }
        if (displayIndex >= 0) {
            val lastMessage = displayItemList[displayIndex].lastMessage
            if (lastMessage != null && lastMessage.id == event.lastReadMessageId) {
                lastMessage.isRead = true
            }
            view?.itemChanged(displayIndex)
        }
    }

    // Only messages written by the local profile are handled here. Their chat gets the message
    // time, the new last message and no unread count, and then moves up the list.
    internal fun onMessageCreated(message: Message) {
        if (message.author.id != profile.id) return

        var fullIndex = fullItemList.indexOfFirst { it.id == message.chatId }
        if (fullIndex >= 0) {
            val chat = fullItemList[fullIndex]
            chat.updated = message.created
            chat.lastMessage = message
            chat.unreadCount = 0
            moveChatFromPositionToNewOne(fullItemList, chat, fullIndex)
        }
        val displayIndex = displayItemList.indexOfFirst { it.id == message.chatId }
        if (displayIndex >= 0) {
            val chat = displayItemList[displayIndex]
            chat.updated = message.created
            chat.lastMessage = message
            chat.unreadCount = 0
            moveChatFromPositionToNewOne(displayItemList, chat, displayIndex)
        }
    }

    // Ignored while the first page is loading, because its response supplies the suggested list. A
    // known id is handled as an update. Otherwise the chat goes before the first equal or higher
    // sort, for example new sort 3 into [1,3,5] gives [1,3(new),3,5] at index 1.
    internal fun onSuggestedChatCreatedEvent(chat: SuggestedChat) {
        if (loadFirstPageInProgress) {
            return
        }

        val existingChat = suggestedChatList.firstOrNull { it.id == chat.id }
        if (existingChat != null) {
            onSuggestedChatUpdatedEvent(chat)
            return
        }

        var indexToInsert = suggestedChatList.indexOfFirst { chat.sort <= it.sort }
        if (indexToInsert < 0) indexToInsert = suggestedChatList.size
        suggestedChatList.add(indexToInsert, chat)
        view?.notifySuggestedChatInserted(indexToInsert)

        Timber.tag("SuggestedChats").d("Item created: sort = ${chat.sort}, new list = ${suggestedChatList.map { it.sort }}")

        sendSuggestedChatAnalytics("added_reactive", chat)
    }

    // Replaces the stored item and redraws it, then re-sorts only if sort changed. For example, in
    // [1,4,6] the item at index 0 changing to sort 5 is removed, leaving [4,6], re-inserted at
    // index 1 to give [4,5,6], and reported as moved from 0 to 1. Unknown ids are ignored.
    internal fun onSuggestedChatUpdatedEvent(chat: SuggestedChat) {
        val index = suggestedChatList.indexOfFirst { it.id == chat.id }
        if (index >= 0) {
            val prevSort = suggestedChatList[index].sort
            suggestedChatList[index] = chat
            view?.notifySuggestedChatChanged(index)

            if (chat.sort != prevSort) {
                suggestedChatList.removeAt(index)
                var indexToInsert = suggestedChatList.indexOfFirst { chat.sort <= it.sort }
                if (indexToInsert < 0) indexToInsert = suggestedChatList.size
                suggestedChatList.add(indexToInsert, chat)

                if (index != indexToInsert) {
                    view?.notifySuggestedChatMoved(index, indexToInsert)
                }
            }

            Timber.tag("SuggestedChats").d("Item updated via created event: old sort = $prevSort, new sort = ${chat.sort}, new list = ${suggestedChatList.map { it.sort }}")
        }
    }

    // Like the SuggestedChat overload, but merges the JSON into the stored object instead of
    // replacing it. Events without an id are ignored.
    internal fun onSuggestedChatUpdatedEvent(jsonObject: JsonObject) {
        val id = jsonObject.getId() ?: return

        val index = suggestedChatList.indexOfFirst { it.id == id }
        if (index >= 0) {
            val chat = suggestedChatList[index]

            val prevSort = chat.sort

            chat.populateFromJson(jsonObject, gson)
            view?.notifySuggestedChatChanged(index)

            if (chat.sort != prevSort) {
                suggestedChatList.removeAt(index)
                var indexToInsert = suggestedChatList.indexOfFirst { chat.sort <= it.sort }
                if (indexToInsert < 0) indexToInsert = suggestedChatList.size
                suggestedChatList.add(indexToInsert, chat)

                if (index != indexToInsert) {
                    view?.notifySuggestedChatMoved(index, indexToInsert)
                }
            }

            Timber.tag("SuggestedChats").d("Item updated: old sort = $prevSort, new sort = ${chat.sort}, new list = ${suggestedChatList.map { it.sort }}")
        }
    }

    // Unknown ids are ignored.
    internal fun onSuggestedChatRemovedEvent(chatId: String) {
        val index = suggestedChatList.indexOfFirst { it.id == chatId }
        if (index >= 0) {
            val chat = suggestedChatList[index]
            suggestedChatList.removeAt(index)
            Timber.tag("SuggestedChats").d("Item removed: sort = ${chat.sort}, new list = ${suggestedChatList.map { it.sort }}")
            view?.notifySuggestedChatRemoved(index)
        }
    }

    // Removes the chat from the display list with a view notification, then from the full list
    // without one. Missing ids are ignored in either list.
    internal fun removeChat(chatId: String) {
        var displayIndex = -1
        for ((index, item) in displayItemList.withIndex()) {
            if (item.id == chatId) {
                displayIndex = index
                break
            }
        }
        if (displayIndex >= 0) {
            displayItemList.removeAt(displayIndex)
            view?.itemRemoved(displayIndex)
        }

        var fullIndex = -1
        for ((index, item) in fullItemList.withIndex()) {
            if (item.id == chatId) {
                fullIndex = index
                break
            }
        }
        if (fullIndex >= 0) {
            fullItemList.removeAt(fullIndex)
        }
    }

    // Called by AppPreferences for each saved draft. It updates both lists, but only the displayed
    // row is redrawn.
    override fun onChatDraftChanged(chatId: String, message: String) {
        var displayIndex = -1
        for ((index, item) in displayItemList.withIndex()) {
            if (item.id == chatId) {
                displayIndex = index
                break
            }
        }
        if (displayIndex >= 0) {
            displayItemList[displayIndex].draftMessage = message
            view?.itemChanged(displayIndex)
        }

        var fullIndex = -1
        for ((index, item) in fullItemList.withIndex()) {
            if (item.id == chatId) {
                fullIndex = index
                break
            }
        }
        if (fullIndex >= 0) {
            fullItemList[fullIndex].draftMessage = message
        }
    }

    // Empties the selection from the front, redrawing each row as its id is removed.
    override fun actionModeFinished() {
        if (checkedItemIds.isNotEmpty()) {
            while (checkedItemIds.isNotEmpty()) {
                val id = checkedItemIds.removeAt(0)
                notifyChatChanged(id)
            }
        }
    }

    // On success, every ACCEPTED chat with unread messages is reset in both lists. Only displayed
    // rows that actually changed are redrawn.
    override fun markAllReadClicked() {
        markAllChatsReadUseCase.executeBy(
                onNext = {
                    displayItemList.forEachIndexed { index: Int, chat: Chat ->
                        if (chat.status == ChatStatus.ACCEPTED && chat.unreadCount != 0) {
                            chat.unreadCount = 0
                            view?.itemChanged(index)
                        }
                    }
                    fullItemList.forEach { chat: Chat ->
                        if (chat.status == ChatStatus.ACCEPTED && chat.unreadCount != 0) {
                            chat.unreadCount = 0
                        }
                    }
                },
                onError = { Timber.e(it) }
        )
    }

    // Sends the selected ids and leaves the lists unchanged on success. Action mode closes right
    // away.
    override fun markReadClicked() {
        val checkedChats = checkedItemIds.toList()
        markChatReadUseCase.init(checkedChats)
        markChatReadUseCase.executeBy(
                onNext = {},
                onError = { Timber.e(it) }
        )
        view?.finishActionMode()
    }

    override fun hideCheckedChats() {
        // A snapshot of the ids, so the success callback still knows what to remove after
        // actionModeFinished has emptied checkedItemIds.
        val checkedChats = checkedItemIds.toList()
        hideChatUseCase.init(checkedChats)
        hideChatUseCase.executeBy(
                onNext = {
                    checkedChats.forEach { removeChat(it) }
                },
                onError = { Timber.e(it) }
        )
        view?.finishActionMode()
    }

    // Same as hideCheckedChats, using the delete use case on the snapshot of ids.
    override fun deleteCheckedChats() {
        val checkedChats = checkedItemIds.toList()
        deleteChatUseCase.init(checkedChats)
        deleteChatUseCase.executeBy(
                onNext = {
                    checkedChats.forEach { removeChat(it) }
                },
                onError = { Timber.e(it) }
        )
        view?.finishActionMode()
    }

    // Clears both flags and cancels both requests, so a following loadChats can start a first-page
    // request at once.
    private fun cancelLoadingChats() {
        loadingInProgress = false
        loadFirstPageInProgress = false

        getChatListUseCase.unsubscribe()
        getChatListFirstPageAndSuggestedChatsUseCase.unsubscribe()
    }

    // false requests the first page together with suggested chats, and true requests the page
    // after the last loaded chat.
    private fun loadChats(isLoadingMore: Boolean) {
        if (isLoadingMore) {
            loadMoreChats()
        } else {
            loadChatFirstPageAndUnlockedChats()
        }
    }

    // The response pair holds suggested chats first and chats second. Suggested chats are appended
    // in sort order, so this assumes an empty or cleared suggested list. Chats are appended after
    // what is already loaded, and the range notification starts at the old fullItemList size. A
    // failure sets listLoadError but shows the error only while search is closed.
    private fun loadChatFirstPageAndUnlockedChats() {
        if (loadFirstPageInProgress) return
        loadFirstPageInProgress = true
        listLoadError = false

        view?.showItemsLoader()

        getChatListFirstPageAndSuggestedChatsUseCase.init(PAGE_SIZE)
        getChatListFirstPageAndSuggestedChatsUseCase.executeBy(
                onNext = {
                    loadFirstPageInProgress = false

                    it.second.forEach { chat ->
                        chat.draftMessage = appPreferences.getChatDraftMessage(chat.id)
                    }

                    suggestedChatList += it.first.sortedBy { it.sort }
                    Timber.tag("SuggestedChats").d("List received: new list = ${suggestedChatList.map { it.sort }}")
                    view?.notifySuggestedChatSetChanged(listLoadError)

                    val startPosition = fullItemList.size
                    fullItemList.addAll(it.second)
                    hasMore = it.second.size == PAGE_SIZE

                    // The loaded chats are shown only while no search query is entered
                    if (searchingState != SearchingState.Closed && (searchingState as? SearchingState.Typing)?.query != "") return@executeBy

                    displayItemList.clear()
                    displayItemList.addAll(fullItemList)

                    CrashlyticsUtils.log("User fave: loadUserFaves itemRangeInserted($startPosition, ${it.second.size}, $hasMore)")
                    view?.itemRangeInserted(startPosition, it.second.size, hasMore)

                    view?.showList()
                },
                onError = {
                    loadFirstPageInProgress = false
                    listLoadError = true

                    if (searchingState is SearchingState.Closed) {
                        view?.showItemsLoadError()
                    }
                }
        )
    }

    // The page cursor is the id of the last loaded chat, or null when nothing is loaded. A failed
    // page only clears the in-progress flag and shows no error.
    private fun loadMoreChats() {
        if (loadingInProgress) return
        loadingInProgress = true
        listLoadError = false

        val offsetChatId = fullItemList.lastOrNull()?.id
        getChatListUseCase.init(offsetChatId, PAGE_SIZE)
        getChatListUseCase.executeBy(
                onNext = {
                    loadingInProgress = false

                    it.forEach { chat ->
                        chat.draftMessage = appPreferences.getChatDraftMessage(chat.id)
                    }

                    val startPosition = fullItemList.size
                    fullItemList.addAll(it)
                    hasMore = it.size == PAGE_SIZE

                    // The loaded chats are shown only while no search query is entered
                    if (searchingState != SearchingState.Closed && (searchingState as? SearchingState.Typing)?.query != "") return@executeBy

                    displayItemList.clear()
                    displayItemList.addAll(fullItemList)

                    CrashlyticsUtils.log("User fave: loadUserFaves itemRangeInserted($startPosition, ${it.size}, $hasMore)")
                    view?.itemRangeInserted(startPosition, it.size, hasMore)

                    view?.showList()
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = false
                }
        )
    }

    // The previous search is cancelled first, so stale results cannot overwrite the new state.
    // Note that ==/!= on these lists compare contents element by element, not identity.
    // showActualView in the first two branches still sees the previous searchingState, because the
    // field is written only at the end.
    internal fun onNewSearchingState(searchingState: SearchingState) {
        findOwnChatsUseCase.unsubscribe()

        val byType = searchingState is SearchingState.Typing
        val query = when (searchingState) {
            is SearchingState.Typing -> searchingState.query
            is SearchingState.Submitted -> searchingState.query
            else -> ""
        }

        // An open search with an empty query shows the loaded chats again, with paging switched
        // off while search stays open.
        if (query == "" && searchingState != SearchingState.Closed) {
            if (displayItemList != fullItemList) {
                replaceItemListWithOther(fullItemList, hasMore)
            }
            view?.showSearchingProgress(false)
            showActualView()
            CrashlyticsUtils.log("Chats: onNewSearchingState setHasMore(false)")
            view?.setHasMore(false)
        } else if (searchingState == SearchingState.Closed) {
            findOwnChatsUseCase.unsubscribe()
            view?.showSearchingProgress(false)
            if (displayItemList == fullItemList) {
                CrashlyticsUtils.log("Chats: onNewSearchingState setHasMore($hasMore)")
                view?.setHasMore(hasMore)
            } else {
                replaceItemListWithOther(fullItemList, hasMore)
            }
            showActualView()
        } else if (byType || searchingState is SearchingState.Submitted) {
            view?.showSearchingProgress(searchingState is SearchingState.Submitted)
            findChats(query)
        }
        this.searchingState = searchingState
    }

    // Results replace the display list with paging off. A failure clears the list instead of
    // keeping stale results.
    private fun findChats(query: String) {
        findOwnChatsUseCase.init(query)
        findOwnChatsUseCase.executeBy(
                onNext = {
                    view?.showSearchingProgress(false)
                    replaceItemListWithOther(it, false)
                    view?.showList()
                },
                onError = {
                    view?.showSearchingProgress(false)
                    replaceItemListWithOther(listOf(), false)
                }
        )
    }

    // Drops every cached list and in-flight load, tells the view that both lists are empty, and
    // then starts again from the first page.
    internal fun onConnectionResetEvent(event: ConnectionResetEvent?) {
        cancelLoadingChats()

        suggestedChatList.clear()
        displayItemList.clear()
        fullItemList.clear()
        hasMore = false
        listLoadError = false

        view?.notifySuggestedChatSetChanged(listLoadError)
        view?.itemSetChanged(hasMore)

        loadChats(isLoadingMore = false)
    }

    // Destructuring takes the chat's second and eighth components as author and recipients, and
    // each recipient's second component as the user. Matching users in the display list get the
    // JSON merged and their rows redrawn. The full and suggested lists are updated the same way,
    // and only suggested rows are notified.
    internal fun onAuthorUpdated(event: AuthorUpdatedEvent) {
        val id = event.jsonObject.getId() ?: return

        displayItemList.forEachIndexed { index, chat ->
            val (_, author, _, _, _, _, _, recipients) = chat
            var isChanged = false

            if (author.id == id) {
                author.populateFromJson(event.jsonObject, gson)
                isChanged = true
            }
            recipients.forEach {
                val (_, recipient) = it
                if (recipient.id == id) {
                    recipient.populateFromJson(event.jsonObject, gson)
                    isChanged = true
                }
            }
            if (isChanged) {
                view?.itemChanged(index)
            }
        }

        fullItemList.forEach { chat ->
            val (_, author, _, _, _, _, _, recipients) = chat

            if (author.id == id) {
                author.populateFromJson(event.jsonObject, gson)
            }
            recipients.forEach {
                val (_, recipient) = it
                if (recipient.id == id) {
                    recipient.populateFromJson(event.jsonObject, gson)
                }
            }
        }

        suggestedChatList.forEachIndexed { index, chat ->
            if (chat.author.id == id) {
                chat.author.populateFromJson(event.jsonObject, gson)
                view?.notifySuggestedChatChanged(index)
            }
        }
    }

    // Uses the full-list index for the display list too. This is correct only while the display
    // list holds the same chats in the same order, and the row is skipped entirely unless search
    // is Closed.
    private fun insertNewChat(chat: Chat) {
        val indexToInsert = getChatPositionToInsert(fullItemList, chat)
        fullItemList.add(indexToInsert, chat)
        if (searchingState is SearchingState.Closed) {
            displayItemList.add(indexToInsert, chat)
            CrashlyticsUtils.log("Chats: onUserFavCreatedEvent itemInserted(0)")
            view?.itemInserted(indexToInsert)
        }
    }

    // Returns the first index whose chat is strictly older than newChat, or the end of the list
    // when none is. With updated times [10,8,5], a new 8 goes to index 2 (after the equal one), 12
    // to 0 and 3 to 3, and an empty list gives 0.
    private fun getChatPositionToInsert(chats: List<Chat>, newChat: Chat): Int {
        val updatedJustNow = newChat.updated
        var indexToInsert = 0
        for ((index, existingChat) in chats.withIndex()) {
            if (updatedJustNow!!.after(existingChat.updated)) {
                indexToInsert = index
                break
            } else {
                indexToInsert = index + 1
            }
        }
        return indexToInsert
    }

    // The target is computed while the chat is still in the list, then the current index is
    // removed, which shifts later indices down by one. For [A10,B8,C5], C updated to 9 gives
    // target 1, and removing index 2 leaves 1, giving [A,C,B]. A at 0 updated to 6 gives target 2,
    // which becomes 1 after removal, giving [B,A,C].
    private fun moveChatFromPositionToNewOne(chats: MutableList<Chat>, chat: Chat, currentIndex: Int) {
        var newIndex = getChatPositionToInsert(chats, chat)

        chats.removeAt(currentIndex)

        newIndex -= if (newIndex > currentIndex) 1 else 0
        chats.add(newIndex, chat)

        // == compares contents, so this also fires for fullItemList when it currently holds the
        // same chats in the same order as displayItemList.
        if (chats == displayItemList) {
            view?.itemMoved(currentIndex, newIndex)
            view?.itemChanged(newIndex)
        }
    }

    // The loader shows only while search is Closed, and then only during the first-page load or a
    // page load with nothing displayed. Otherwise a first-page error wins over the list.
    private fun showActualView() {
        if ((loadingInProgress && displayItemList.isEmpty() || loadFirstPageInProgress) && searchingState == SearchingState.Closed) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    // Reports removal of the old size before clearing, then insertion of the new size, so the
    // view's counts match at each step.
    private fun replaceItemListWithOther(newList: List<Chat>, hasMore: Boolean) {
        val fromIndex = 0
        CrashlyticsUtils.log("Chats: replaceItemListWithOther itemRangeRemoved($fromIndex, ${displayItemList.size})")
        view?.itemRangeRemoved(fromIndex, displayItemList.size)
        displayItemList.clear()
        displayItemList.addAll(newList)
        CrashlyticsUtils.log("Chats: replaceItemListWithOther itemRangeInserted($fromIndex, ${displayItemList.size}, $hasMore)")
        view?.itemRangeInserted(fromIndex, displayItemList.size, hasMore)
    }

    // position is the item's index in suggestedChatList, or -1 if it is absent. For a created
    // event it is the index just assigned.
    private fun sendSuggestedChatAnalytics(action: String, suggestedChat: SuggestedChat) {
        val properties = mapOf("target_user_id" to suggestedChat.author.id,
                "source" to suggestedChat.source,
                "is_new" to suggestedChat.isNew,
                "sort" to suggestedChat.sort,
                "position" to suggestedChatList.indexOf(suggestedChat),
                "chat_id" to suggestedChat.chatId)
        sendAnalyticsUseCase.init("suggested_chats", action, null, properties)
        sendAnalyticsUseCase.executeSilently()
    }

    companion object {

        /**
         * Page length for both requests. A full page is what sets hasMore.
         */
        private const val PAGE_SIZE = 20

        /**
         * 60 000 ms, so the suggested block redraws once a minute.
         */
        private const val SUGGESTED_CHAT_UPDATE_INTERVAL_MS = 60 * 1000L

        private const val SUBSCREEN_FRAGMENT_CHATS = "chats"
    }

    private var observeSearchingSubscription: Subscription = Subscriptions.empty()
}
