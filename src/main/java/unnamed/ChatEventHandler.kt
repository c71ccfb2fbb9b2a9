/*
 * Routes pushed events to several presenters through one function-reference class. The presenter
 * is the bound receiver, and handlerIndex, fixed at construction, selects which private handler
 * invoke runs. Chat-list handlers update ChatsPresenter's allChats and displayedChats by id.
 * Suggested-chat handlers keep SuggestedChatsPresenter's list in ascending sort order and report
 * inserts, moves and removals to the list view. Gift handlers patch matching Gift objects in
 * place, and air handlers edit AirPresenter's speaker and listener lists or AirPresenter2's
 * current state, then re-render. Every handler casts both the receiver and the event to fixed
 * types, so pairing an index with the wrong presenter or event type throws.
 */
package unnamed

import timber.log.Timber
import kotlin.jvm.internal.FunctionReferenceImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.data.datastore.`ChatDataStoreImpl$findOwnChats$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.SearchQueryParams
import com.brirelor.wakiex.domain.model.air.ListenerStatus
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.ConnectionResetEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.presentation.clubair.SpeakerStatus as ListenerRole

/**
 * Bound function reference to a presenter event handler; [handlerIndex] selects the handler.
 */
class ChatEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val handlerIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Applies a new search state to ChatsPresenter. An empty query restores the full list,
     * NoSearchState ends the search, and a non-empty own-chats or typing query starts a
     * FIND_OWN_CHATS request. searchState is stored last in every case.
     */
    private fun handleSearchingState(event: Any?) {
        val state = event as ChatSearchState
        // receiver is the object this reference is bound to, so the cast decides which presenter
        // type handler 0 must be bound to.
        with(receiver as ChatsPresenter) {
            val currentChats = displayedChats
            val onlineChats = allChats
            // Any running search is cancelled before the new state is handled, so searchRequest
            // holds at most the request started below.
            searchRequest?.cancel()
            // Only the two query-carrying states give a search string; every other state,
            // NoSearchState included, maps to the empty string.
            val searchString = when (state) {
                is SearchStateOwnChats -> state.query
                is TypingEvent -> state.text
                else -> ""
            }

            // This covers an empty query in any state other than NoSearchState, e.g. a TypingEvent
            // with empty text. The full list is shown again only when the displayed list differs,
            // the spinner stops, and paging is turned off with setHasMore(false).
            if (searchString == "" && state != NoSearchState) {
                // These are MutableList values, so != compares elements, and showChats is skipped
                // when both lists hold equal chats.
                if (currentChats != onlineChats) {
                    showChats(onlineChats, hasMore)
                }
                view?.setSearchLoading(false)
                onChatsUpdated()
                FirebaseCrashlytics.getInstance().log("Chats: onNewSearchingState setHasMore(false)")
                view?.setHasMore(false)
            } else if (state == NoSearchState) {
                searchRequest?.cancel()
                view?.setSearchLoading(false)
                if (currentChats == onlineChats) {
                    val message = "Chats: onNewSearchingState setHasMore($hasMore)"
                    FirebaseCrashlytics.getInstance().log(message)
                    view?.setHasMore(hasMore)
                } else {
                    showChats(onlineChats, hasMore)
                }
                onChatsUpdated()
            } else if (state is SearchStateOwnChats || state is TypingEvent) {
                view?.setSearchLoading(state is TypingEvent)
                searchRequest = RequestSubscriptions.subscribe(
                    chatRepository.dataStore.requestExecutor.execute(
                        ApiMethod.FIND_OWN_CHATS,
                        SearchQueryParams(searchString),
                        true,
                        `ChatDataStoreImpl$findOwnChats$$inlined$executeRequest$default$1`()
                    ),
                    ChatsCallback(this, 2), ChatsCallback(this, 3), null, false, false, false, 124
                )
            }

            // This runs after the branches, so inside them searchState still holds the previous
            // state.
            searchState = state
        }
    }

    /**
     * Forwards the chat to onChatUpdated; handler indices 1 and 2 run identical code.
     */
    private fun handleChatUpdated(event: Any?) {
        with(receiver as ChatsPresenter) {
            onChatUpdated(event as Chat)
        }
    }

    private fun handleChatReceived(event: Any?) {
        with(receiver as ChatsPresenter) {
            onChatUpdated(event as Chat)
        }
    }

    /**
     * Looks for the chat whose id equals the id extracted from the event, first in allChats and
     * then in displayedChats. In each list, the event is applied to the match and the chat is
     * passed to updateChatAt with its index. A null id, or an id missing from a list, leaves that
     * list untouched.
     */
    private fun handleChatChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as ChatsPresenter) {
            val currentChats = displayedChats
            val onlineChats = allChats

            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                // indexOfFirst returns -1 on no match; takeIf turns that into null, so a single
                // null check covers the miss. The same pattern recurs in every handler below.
                val index = onlineChats.indexOfFirst { it.id == targetAuthorId }.takeIf { it >= 0 }

                if (index != null) {
                    val onlineChat = onlineChats[index]
                    onlineChat.update(clubEvent, parser)
                    updateChatAt(onlineChats, onlineChat, index)
                }

                val index1 = currentChats.indexOfFirst { it.id == targetAuthorId }.takeIf { it >= 0 }

                if (index1 != null) {
                    val currentChat = currentChats[index1]
                    currentChat.update(clubEvent, parser)
                    updateChatAt(currentChats, currentChat, index1)
                }
            }
        }
    }

    /**
     * Applies only to messages whose author id equals the presenter's profile id; messages from
     * anyone else are ignored. In each list, the matching chat takes the message's createdAt as
     * activity time and the message as last message, has its unread count reset, and is then
     * passed to updateChatAt.
     */
    private fun handleOwnMessage(event: Any?) {
        val messageEvent = event as Message
        with(receiver as ChatsPresenter) {
            val currentChats = displayedChats
            val onlineChats = allChats

            val chatAuthorId = messageEvent.author.id
            val ownProfile = profile
            val ownProfileId = ownProfile.id

            if (chatAuthorId == ownProfileId) {
                val id = messageEvent.chatId

                val index = onlineChats.indexOfFirst { it.id == id }.takeIf { it >= 0 }

                if (index != null) {
                    val onlineChat = onlineChats[index]
                    onlineChat.updateActivityTime(messageEvent.createdAt)
                    onlineChat.updateLastMessage(messageEvent)
                    onlineChat.resetUnreadCount()
                    updateChatAt(onlineChats, onlineChat, index)
                }

                val index1 = currentChats.indexOfFirst { it.id == id }.takeIf { it >= 0 }

                if (index1 != null) {
                    val currentChat = currentChats[index1]
                    currentChat.updateActivityTime(messageEvent.createdAt)
                    currentChat.updateLastMessage(messageEvent)
                    currentChat.resetUnreadCount()
                    updateChatAt(currentChats, currentChat, index1)
                }
            }
        }
    }

    /**
     * Passes the chat id string straight to onChatEvent.
     */
    private fun handleChatIdEvent(event: Any?) {
        with(receiver as ChatsPresenter) {
            onChatEvent(event as String)
        }
    }

    /**
     * Marks a chat's last message as read only when its id equals the event's messageId; earlier
     * messages are not touched. The allChats entry is changed in place with no view call, while
     * the displayedChats entry goes through updateAt.
     */
    private fun handleMarkedAsRead(event: Any?) {
        val markedAsReadEvent = event as MarkedAsReadEvent
        with(receiver as ChatsPresenter) {
            fun updateAt(chats: MutableList<Chat>, position: Int) {
                val chat = chats[position]
                val lastMessage = chat.lastMessage
                if (lastMessage != null && lastMessage.id == markedAsReadEvent.messageId) {
                    lastMessage.markAsRead()
                }
                // This runs even when the message id did not match, so every event about a
                // displayed chat redraws its row.
                view?.onChatChanged(position)
            }

            val currentChats = displayedChats
            val onlineChats = allChats

            val id = markedAsReadEvent.chatId

            val index = onlineChats.indexOfFirst { it.id == id }.takeIf { it >= 0 }

            if (index != null) {
                val onlineChat = onlineChats[index]
                val lastMessage = onlineChat.lastMessage
                if (lastMessage != null && lastMessage.id == markedAsReadEvent.messageId) {
                    lastMessage.markAsRead()
                }
            }

            val index1 = currentChats.indexOfFirst { it.id == id }.takeIf { it >= 0 }

            if (index1 != null) {
                updateAt(currentChats, index1)
            }
        }
    }

    /**
     * Resets the unread count of the chat with this id, but only while its status is ACCEPTED. In
     * displayedChats the view hears about the row only when the reset happened; the allChats copy
     * gets no view call.
     */
    private fun handleChatAccepted(event: Any?) {
        val chatId = event as String
        with(receiver as ChatsPresenter) {
            fun updateAt(chats: MutableList<Chat>, position: Int) {
                val currentChat = chats[position]
                if (currentChat.status == ChatStatus.ACCEPTED) {
                    currentChat.resetUnreadCount()
                    view?.onChatChanged(position)
                }
            }

            val currentChats = displayedChats
            val onlineChats = allChats

            val index = onlineChats.indexOfFirst { it.id == chatId }.takeIf { it >= 0 }

            if (index != null) {
                val onlineChat = onlineChats[index]
                if (onlineChat.status == ChatStatus.ACCEPTED) {
                    onlineChat.resetUnreadCount()
                }
            }

            val index1 = currentChats.indexOfFirst { it.id == chatId }.takeIf { it >= 0 }

            if (index1 != null) {
                updateAt(currentChats, index1)
            }
        }
    }

    /**
     * Merges a created suggested chat into the list, which is kept in ascending sort order; the
     * whole event is ignored while loading is true. A known id replaces the old entry and may move
     * it. An unknown id is inserted before the first chat whose sort is greater or equal, or
     * appended, and is then tracked as added_reactive.
     */
    private fun handleSuggestedChatCreated(event: Any?) {
        val createdChat = event as SuggestedChat
        with(receiver as SuggestedChatsPresenter) {
            if (!loading) {
                val existingChat = suggestedChats.firstOrNull { it.id == createdChat.id }
                val chats = suggestedChats

                if (existingChat != null) {
                    val position = chats.indexOfFirst { it.id == createdChat.id }.takeIf { it >= 0 }

                    if (position != null) {
                        val oldSort = suggestedChats[position].sort
                        // The entry is replaced before the sort check, so the row first redraws
                        // with the new data at its old position.
                        suggestedChats[position] = createdChat
                        view?.listView?.let {
                            it.adapter.notifyItemChanged(position)
                            it.refresh()
                        }

                        // Re-sorting works by removing and reinserting. For example, with sorts
                        // [10, 20, 30] and the item at 0 changing to 25, removal gives [20, 30],
                        // the first sort >= 25 is at 1, and insertion gives [20, 25, 30] with
                        // onItemMoved(0, 1). Equal sorts place the item before existing equals.
                        if (createdChat.sort != oldSort) {
                            suggestedChats.removeAt(position)

                            val newSort = createdChat.sort
                            val idx = suggestedChats.indexOfFirst { it.sort >= newSort }.takeIf { it >= 0 }
                                ?: suggestedChats.size
                            suggestedChats.add(idx, createdChat)

                            // No move is reported when the item lands back where it was, i.e. its
                            // new sort does not pass any neighbour.
                            if (position != idx) {
                                view?.listView?.onItemMoved(position, idx)
                            }
                        }

                        val tag = ChatScreenType.SuggestedChats.logTag
                        Timber.tag(tag).d(
                            "Item updated via created event: old sort = $oldSort, new sort = ${createdChat.sort}, new list = ${suggestedChats.map { it.sort }}"
                        )
                    }
                } else {
                    // Uses the same ordering rule: before the first chat with sort >= the new one,
                    // or at the end. For example, sorts [5, 15] with new sort 10 give index 1, and
                    // an empty list gives 0.
                    val index = suggestedChats.indexOfFirst { it.sort >= createdChat.sort }.takeIf { it >= 0 }
                        ?: suggestedChats.size
                    suggestedChats.add(index, createdChat)

                    view?.listView?.onItemInserted(index)

                    val tag = ChatScreenType.SuggestedChats.logTag
                    Timber.tag(tag).d("Item created: sort = ${createdChat.sort}, new list = ${suggestedChats.map { it.sort }}")

                    // Only newly inserted chats are tracked, not replacements.
                    trackChat("added_reactive", createdChat)
                }
            }
        }
    }

    /**
     * Applies a change event in place to the suggested chat with the extracted id and redraws its
     * row. If its sort changed, the chat is repositioned with the same remove-and-reinsert rule
     * used for created chats. Unlike that handler, this one does not check loading.
     */
    private fun handleSuggestedChatChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as SuggestedChatsPresenter) {
            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                val index = suggestedChats.indexOfFirst { it.id == targetAuthorId }.takeIf { it >= 0 }

                if (index != null) {
                    val chat = suggestedChats[index]
                    val oldSort = chat.sort
                    // oldSort is read before update because update changes this same object in
                    // place.
                    chat.update(clubEvent, parser)
                    view?.listView?.let {
                        it.adapter.notifyItemChanged(index)
                        it.refresh()
                    }

                    if (chat.sort != oldSort) {
                        suggestedChats.removeAt(index)

                        val newSort = chat.sort
                        val idx = suggestedChats.indexOfFirst { it.sort >= newSort }.takeIf { it >= 0 }
                            ?: suggestedChats.size
                        suggestedChats.add(idx, chat)

                        if (index != idx) {
                            view?.listView?.onItemMoved(index, idx)
                        }
                    }

                    val tag = ChatScreenType.SuggestedChats.logTag
                    Timber.tag(tag).d(
                        "Item updated: old sort = $oldSort, new sort = ${chat.sort}, new list = ${suggestedChats.map { it.sort }}"
                    )
                }
            }
        }
    }

    /**
     * Removes the suggested chat with this id and notifies the adapter with its former index; an
     * unknown id does nothing. The chat is read before removal so the log can report its sort.
     */
    private fun handleSuggestedChatRemoved(event: Any?) {
        val chatId = event as String
        with(receiver as SuggestedChatsPresenter) {
            val index = suggestedChats.indexOfFirst { it.id == chatId }.takeIf { it >= 0 }

            if (index != null) {
                val chat = suggestedChats[index]
                suggestedChats.removeAt(index)

                val tag = ChatScreenType.SuggestedChats.logTag
                Timber.tag(tag).d("Item removed: sort = ${chat.sort}, new list = ${suggestedChats.map { it.sort }}")

                view?.listView?.let {
                    it.adapter.notifyItemRemoved(index)
                    it.refresh()
                }
            }
        }
    }

    /**
     * Updates the author of every suggested chat whose author id matches, not only the first, and
     * redraws each matching row. Sort order is not rechecked.
     */
    private fun handleSuggestedChatAuthorUpdated(event: Any?) {
        val authorUpdatedEvent = event as AuthorUpdatedEvent
        with(receiver as SuggestedChatsPresenter) {
            val targetAuthorId = EntityUpdates.extractId(authorUpdatedEvent.authorData)

            if (targetAuthorId != null) {
                suggestedChats.forEachIndexed { position, suggestedChat ->
                    if (suggestedChat.author.id == targetAuthorId) {
                        suggestedChat.author.update(authorUpdatedEvent.authorData, parser)
                        view?.listView?.let { it.adapter.notifyItemChanged(position); it.refresh() }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the suggested list from scratch after a connection reset. Any pending load is
     * cancelled, and loading is cleared, since created events are ignored while it is true. The
     * list is then emptied and the adapter redrawn before loadChats runs; the event content is not
     * read.
     */
    private fun handleSuggestedChatsReset(event: Any?) {
        val connectionResetEvent = event as ConnectionResetEvent
        with(receiver as SuggestedChatsPresenter) {
            loadRequest?.cancel()

            loading = false
            suggestedChats.clear()
            view?.listView?.apply { adapter.notifyDataSetChanged(); refresh() }
            loadChats()
        }
    }

    /**
     * A null PaidFeatures leaves both the stored paidFeatures and the view unchanged; otherwise
     * both take the new value.
     */
    private fun handlePaidFeatures(event: Any?) {
        val features = event as PaidFeatures?
        with(receiver as GiftRequestPresenter) {
            if (features != null) {
                paidFeatures = features

                view?.showGiftFeatures(features.giftFeatures)
            }
        }
    }

    /**
     * Patches in place each Gift in GiftRequestPresenter.gifts whose id matches the id extracted
     * from the gift data. The view is not notified here, and a null id skips the loop.
     */
    private fun handleRequestedGiftUpdated(event: Any?) {
        val giftUpdatedEvent = event as GiftUpdatedEvent

        with(receiver as GiftRequestPresenter) {
            fun updateGifts(gifts: MutableList<Gift>, event: GiftUpdatedEvent) {
                val data = event.giftData
                EntityUpdates.extractId(data)?.let { toId ->
                    gifts.forEach {
                        if (it.id == toId) {
                            it.update(data, parser)
                        }
                    }
                }
            }

            updateGifts(gifts, giftUpdatedEvent)
        }
    }

    /**
     * Performs the same in-place gift patch on GiftListPresenter's gifts; handlers 14 and 15
     * differ only in the presenter type they cast to.
     */
    private fun handleListedGiftUpdated(event: Any?) {
        val giftUpdatedEvent = event as GiftUpdatedEvent
        with(receiver as GiftListPresenter) {
            fun updateGifts(gifts: MutableList<Gift>, event: GiftUpdatedEvent) {
                val data = event.giftData
                EntityUpdates.extractId(data)?.let { toId ->
                    gifts.forEach {
                        if (it.id == toId) {
                            it.update(data, parser)
                        }
                    }
                }
            }

            updateGifts(gifts, giftUpdatedEvent)
        }
    }

    /**
     * Closes the view only when the removed id equals the id of this presenter's air; removals of
     * other airs are ignored.
     */
    private fun handleAirRemoved(event: Any?) {
        val clubId = event as String
        with(receiver as AirPresenter) {
            if (air.id == clubId) {
                view?.close()
            }
        }
    }

    /**
     * For this presenter's air only, the joining user becomes speaker, replacing any previous one,
     * and the air is re-rendered.
     */
    private fun handleSpeakerJoined(event: Any?) {
        val userAir = event as UserAir
        with(receiver as AirPresenter) {
            if (air.id == userAir.airId) {
                air.speaker = userAir
                renderAir()
            }
        }
    }

    /**
     * Updates the current speaker in place when its id matches the extracted id. With no speaker,
     * the ?. chain yields null, which never equals the non-null id, so nothing renders.
     */
    private fun handleSpeakerChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as AirPresenter) {
            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                if (air.speaker?.id == targetAuthorId) {
                    air.speaker?.update(clubEvent, parser)
                    renderAir()
                }
            }
        }
    }

    /**
     * Clears the speaker and re-renders when the event id matches the current speaker's id.
     */
    private fun handleSpeakerLeft(event: Any?) {
        val clubId = event as String
        with(receiver as AirPresenter) {
            if (air.speaker?.id == clubId) {
                air.speaker = null
                renderAir()
            }
        }
    }

    /**
     * Rebuilds one user's place in both lists, but only while the presenter is not stopped. In
     * speakRequests the user is added, replaced or removed depending on whether its status is
     * SPEAK_REQUESTED. In listeners the user is removed and reinserted by listener order, and the
     * lists are rendered once at the end.
     */
    private fun handleListenerUpdated(event: Any?) {
        val userAir = event as UserAir
        with(receiver as AirPresenter) {
            val submittedList = speakRequests
            val currentList = listeners

            if (!stopped) {
                val speaksRequested = userAir.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED

                val submittedListIndex = submittedList.indexOfFirst { it.id == userAir.id }.takeIf { it >= 0 }

                val currentListIndex = currentList.indexOfFirst { it.id == userAir.id }.takeIf { it >= 0 }

                // Replacing at the same index keeps a request's position, while new requests are
                // appended, so speakRequests keeps arrival order.
                if (speaksRequested) {
                    if (submittedListIndex != null) {
                        submittedList[submittedListIndex] = userAir
                    } else {
                        submittedList.add(userAir)
                    }
                } else {
                    if (submittedListIndex != null) {
                        submittedList.removeAt(submittedListIndex)
                    }
                }

                // Removing the user first lets the insert below place them by their new order
                // without leaving a duplicate.
                if (currentListIndex != null) {
                    currentList.removeAt(currentListIndex)
                }

                // The speaker keeps its place; others are ordered by their listener order
                val index = currentList.indexOfFirst { listener ->
                    listener.user.id != air.speaker?.user?.id &&
                        listener.listenerInfo.order >= userAir.listenerInfo.order
                }.takeIf { it >= 0 } ?: currentList.size
                // Index example: listener orders [1, 3, 5], none of them the speaker, and a new
                // order of 4 give index 2. When limited, the user is added only if the index is
                // below lastIndex, so with 4 listeners (lastIndex 3) index 2 is inserted but index
                // 3 or 4 is dropped. When not limited, the user is always added.
                if (!limited || index < currentList.lastIndex) {
                    currentList.add(index, userAir)
                }

                renderListeners()

                // The view receives the limit flag after every update, whether or not the user was
                // inserted.
                view?.setListenersLimited(limited)
            }
        }
    }

    /**
     * Updates, in place, the first entry with the extracted id in speakRequests and in listeners.
     * Lists are re-rendered whenever that id is non-null, even if neither list held the user.
     */
    private fun handleListenerChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as AirPresenter) {
            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                val submittedEntity = speakRequests.firstOrNull { it.id == targetAuthorId }
                submittedEntity?.update(clubEvent, parser)

                val currentEntity = listeners.firstOrNull { it.id == targetAuthorId }
                currentEntity?.update(clubEvent, parser)

                renderListeners()

                view?.setListenersLimited(limited)
            }
        }
    }

    /**
     * Removes the leaver from all three lists. speakRequests and listeners drop every entry with
     * that id without a view call, while only the first speaker match is removed and reported to
     * the view by its index.
     */
    private fun handleListenerLeft(event: Any?) {
        val leaverId = event as String
        with(receiver as AirPresenter) {
            speakRequests.removeAll { it.id == leaverId }
            listeners.removeAll { it.id == leaverId }

            val index = speakers.indexOfFirst { it.id == leaverId }.takeIf { it >= 0 }

            if (index != null) {
                speakers.removeAt(index)
                view?.onSpeakerRemoved(index)
            }
        }
    }

    /**
     * Matches entries by their user's id, not the entry id. The first matching speak request and
     * listener are updated in place, while a matching speaker only has its one row refreshed.
     */
    private fun handleAirAuthorUpdated(event: Any?) {
        val authorUpdatedEvent = event as AuthorUpdatedEvent
        with(receiver as AirPresenter) {
            val targetAuthorId = EntityUpdates.extractId(authorUpdatedEvent.authorData)

            if (targetAuthorId != null) {
                speakRequests.firstOrNull { it.user.id == targetAuthorId }?.update(authorUpdatedEvent.authorData, parser)
                listeners.firstOrNull { it.user.id == targetAuthorId }?.update(authorUpdatedEvent.authorData, parser)

                val index = speakers
                    .indexOfFirst { it.user.id == targetAuthorId }
                    .takeIf { it >= 0 }

                if (index != null) {
                    view?.run { speakersView.refreshItems(index, 1) }
                }
            }
        }
    }

    /**
     * Any connection reset closes the air view; the event itself is not read.
     */
    private fun handleAirConnectionReset(event: Any?) {
        val connectionResetEvent = event as ConnectionResetEvent
        with(receiver as AirPresenter) {
            view?.close()
        }
    }

    /**
     * Works on AirPresenter2's current state and does nothing unless it is an AirState. When the
     * club air's speaker id matches, the speaker is cleared and that same state object is
     * rendered.
     */
    private fun handleClubSpeakerLeft(event: Any?) {
        val speakerId = event as String
        with(receiver as AirPresenter2) {
            val state = stateHolder.current

            if (state is AirState) {
                val clubAir = state.clubAir
                if (clubAir.air?.speaker?.id == speakerId) {
                    clubAir.air?.speaker = null
                    renderState(state)
                }
            }
        }
    }

    /**
     * For an AirState whose air id matches the event's, replaces the listener with the same id in
     * place or appends a new one. A new entry for the presenter's own profile in a LoadedAirState
     * also sets up the microphone: role becomes MIC_OFF unless it is already MIC_ON or MIC_OFF,
     * the mic is enabled only for MIC_ON, and connect runs if the user is not yet connected.
     */
    private fun handleClubListenerJoined(event: Any?) {
        val userAir = event as UserAir
        with(receiver as AirPresenter2) {
            val state = stateHolder.current

            when (state) {
                is AirState -> {
                    val listeners = state.listeners

                    if (state.clubAir.air?.id == userAir.airId) {
                        val oldUserAirIndex = listeners
                            .indexOfFirst { it.id == userAir.id }
                            .takeIf { it >= 0 }

                        // A replaced listener skips the mic and connect step below, even when it
                        // is the own profile.
                        if (oldUserAirIndex != null) {
                            listeners[oldUserAirIndex] = userAir
                        } else {
                            val participantId = userAir.user.id
                            if (participantId == profile.id && state is LoadedAirState) {
                                // For example, a LISTENER or REQUESTED role becomes MIC_OFF, so
                                // joining from any other role starts muted.
                                if (!listOf(ListenerRole.MIC_ON, ListenerRole.MIC_OFF).contains(state.role)) {
                                    state.role = ListenerRole.MIC_OFF
                                }

                                userAir.enableMic(state.role == ListenerRole.MIC_ON)
                                if (!userAir.isConnected) {
                                    userAir.connect()
                                }
                            }
                            listeners.add(userAir)
                        }

                        renderState(state)
                    }
                }
            }
        }
    }

    /**
     * Updates the listener with the extracted id in place. For the own profile in a
     * LoadedAirState, it reapplies the mic setting from the current role and connects if needed.
     * Nothing renders when no listener matches.
     */
    private fun handleClubListenerChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as AirPresenter2) {
            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                val state = stateHolder.current

                when (state) {
                    is AirState -> {
                        val listener = state.listeners.firstOrNull { it.id == targetAuthorId }
                        if (listener != null) {
                            listener.update(clubEvent, parser)
                            if (listener.user.id == profile.id && state is LoadedAirState) {
                                listener.enableMic(state.role == ListenerRole.MIC_ON)
                                if (!listener.isConnected) {
                                    listener.connect()
                                }
                            }
                            renderState(state)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the listener with this id from the AirState's list and re-renders; an unknown id
     * does nothing. In a LoadedAirState, if the removed listener is the air's speaker, role is
     * recomputed from that speaker.
     */
    private fun handleClubListenerLeft(event: Any?) {
        val listenerId = event as String
        with(receiver as AirPresenter2) {
            when (val state = stateHolder.current) {
                is AirState -> {
                    val listeners = state.listeners

                    val removedListener = listeners.firstOrNull { it.id == listenerId }
                    if (removedListener != null) {
                        listeners.remove(removedListener)
                        if (state is LoadedAirState) {
                            val clubAir = state.clubAir
                            if (removedListener.id == clubAir.air?.speaker?.id) {
                                val speaker = clubAir.air?.speaker!!
                                // The checks run in order, so a joinable speaker gets CAN_JOIN
                                // even when its status is SPEAK_REQUESTED, and LISTENER is the
                                // fallback.
                                state.role = when {
                                    speaker.isJoinable -> ListenerRole.CAN_JOIN
                                    speaker.listenerInfo.status == ListenerStatus.SPEAK_REQUESTED -> ListenerRole.REQUESTED
                                    else -> ListenerRole.LISTENER
                                }
                            }
                        }
                        renderState(state)
                    }
                }
            }
        }
    }

    /**
     * Applies a change to the club air itself when its id matches the extracted id, then renders
     * only the club air with the current listeners rather than the whole state.
     */
    private fun handleClubAirChanged(event: Any?) {
        val clubEvent = event as ClubEvent2
        with(receiver as AirPresenter2) {
            val targetAuthorId = EntityUpdates.extractId(clubEvent)

            if (targetAuthorId != null) {
                when (val state = stateHolder.current) {
                    is AirState -> {
                        val clubAir = state.clubAir
                        if (clubAir.id == targetAuthorId) {
                            clubAir.update(clubEvent, parser)
                            renderClubAir(clubAir, state.listeners)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on handlerIndex: 0–7 go to ChatsPresenter, 8–12 to SuggestedChatsPresenter, 13–14
     * to GiftRequestPresenter, 15 to GiftListPresenter, 16–24 to AirPresenter, and 25 onward to
     * AirPresenter2. Any value not listed, negative ones included, falls through to
     * handleClubAirChanged.
     */
    override fun invoke(p1: Any?) {
        when (handlerIndex) {
            0 -> handleSearchingState(p1)
            1 -> handleChatUpdated(p1)
            2 -> handleChatReceived(p1)
            3 -> handleChatChanged(p1)
            4 -> handleOwnMessage(p1)
            5 -> handleChatIdEvent(p1)
            6 -> handleMarkedAsRead(p1)
            7 -> handleChatAccepted(p1)
            8 -> handleSuggestedChatCreated(p1)
            9 -> handleSuggestedChatChanged(p1)
            10 -> handleSuggestedChatRemoved(p1)
            11 -> handleSuggestedChatAuthorUpdated(p1)
            12 -> handleSuggestedChatsReset(p1)
            13 -> handlePaidFeatures(p1)
            14 -> handleRequestedGiftUpdated(p1)
            15 -> handleListedGiftUpdated(p1)
            16 -> handleAirRemoved(p1)
            17 -> handleSpeakerJoined(p1)
            18 -> handleSpeakerChanged(p1)
            19 -> handleSpeakerLeft(p1)
            20 -> handleListenerUpdated(p1)
            21 -> handleListenerChanged(p1)
            22 -> handleListenerLeft(p1)
            23 -> handleAirAuthorUpdated(p1)
            24 -> handleAirConnectionReset(p1)
            25 -> handleClubSpeakerLeft(p1)
            26 -> handleClubListenerJoined(p1)
            27 -> handleClubListenerChanged(p1)
            28 -> handleClubListenerLeft(p1)
            else -> handleClubAirChanged(p1)
        }
    }
}
