/*
 * Wraps a chat data store and passes most calls straight through, adding local event streams so
 * screens see the user's own actions without waiting for server events. When hides, leaves, reads,
 * sends, fetches and acceptances emit, they push ids, messages or chats into in-memory subjects
 * from doOnNext. The event getters merge those subjects with the data store's matching server
 * streams. The unread counter is cached in a behavior subject, which is fed only while someone
 * subscribes to subscribeToChatCounterUpdates.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IChatDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.chat.RecipientStatus
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import com.brirelor.wakiex.domain.repository.IChatRepository
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * userRepository is used only to read the local profile when deciding whether to broadcast a
 * fetched chat.
 */
class ChatRepository(
        private val chatDataStore: IChatDataStore,
        private val userRepository: IUserRepository
) : IChatRepository {

    /**
     * These are internal, so code in the same module can observe or push into them. As
     * PublishSubjects they deliver only to observers subscribed at the moment of emission and
     * replay nothing.
     */
    internal val removedChatsSubject: PublishSubject<String> = PublishSubject.create()
    internal val ownCreatedMessagesSubject: PublishSubject<Message> = PublishSubject.create()
    internal val chatReadSubject: PublishSubject<String> = PublishSubject.create()

    private val chatUpdatesSubject: PublishSubject<Chat> = PublishSubject.create()
    /**
     * Seeded with a count of 0, so anyone subscribing to getChatCounterUpdatedEvents gets a value
     * at once and then each later count.
     */
    private val chatCounterSubject: BehaviorSubject<CounterUpdatedEvent> = BehaviorSubject.create(CounterUpdatedEvent(0))

    override fun requestChat(recipients: List<String>, initMessage: String?, icebreakerIds: List<String>?, fields: String?): Observable<Chat> {
        // The created chat is pushed to chatUpdatesSubject, which getChatInvitationAcceptedEvents
        // merges in.
        return chatDataStore.requestChat(recipients, initMessage, icebreakerIds, fields)
                .doOnNext { chatUpdatesSubject.onNext(it) }
    }

    override fun getChatWithUser(userId: String): Observable<ChatWithIcebreakers> {
        // The wrapped chat may be null; sendChatUpdatedIfNeeded skips it in that case and also
        // skips chats the local user has left.
        return chatDataStore.getChatWithUser(userId)
                .doOnNext { sendChatUpdatedIfNeeded(it.chat) }
    }

    override fun getChatById(chatId: String): Observable<ChatWithIcebreakers> {
        return chatDataStore.getChatById(chatId)
                .doOnNext { sendChatUpdatedIfNeeded(it.chat) }
    }

    override fun hide(chatIds: List<String>): Observable<Void> {
        return chatDataStore.hide(chatIds)
                .doOnNext {
                    // One removal event goes out per id, so hiding ["a", "b"] emits "a" and then
                    // "b" to getChatRemovedEvents observers.
                    chatIds.forEach { removedChatsSubject.onNext(it) }
                }
    }

    override fun acceptChatInvitation(chat: Chat): Observable<Void> {
        return chatDataStore.acceptChatInvitation(chat.id)
                .doOnNext { chat.status = ChatStatus.ACCEPTED }
                .doOnNext { chatUpdatesSubject.onNext(chat) }
    }

    override fun leaveChat(id: String): Observable<Void> {
        return chatDataStore.leaveChat(id)
                .doOnNext { removedChatsSubject.onNext(id) }
    }

    override fun reportChat(id: String, reasonId: String): Observable<Void> {
        return chatDataStore.reportChat(id, reasonId)
    }

    override fun markChatRead(chatIds: List<String>): Observable<Void> {
        return chatDataStore.markChatRead(chatIds)
                .doOnNext {
                    // One id per chat goes to chatReadSubject, which only getChatReadEvents
                    // exposes.
                    chatIds.forEach { chatReadSubject.onNext(it) }
                }
    }

    override fun markAllChatsRead(): Observable<Void> {
        return chatDataStore.markAllChatsRead()
    }

    override fun sendMessage(chatId: String, message: String?, attachments: List<String>?, icebreakerId: String?, giftId: String?): Observable<Message> {
        return chatDataStore.sendMessage(chatId, message, attachments, icebreakerId, giftId)
                .doOnNext { createdMessage ->
                    // Publish the sent message locally after a short delay, on the main thread
                    Observable.interval(150, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1).onBackpressureLatest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { ownCreatedMessagesSubject.onNext(createdMessage) }
                }
    }

    override fun notifyWritingMessage(id: String, type: ChatTypingType): Observable<Void> {
        return chatDataStore.notifyWritingMessage(id, type)
    }

    override fun getChatList(query: String?, limit: Int): Observable<List<Chat>> {
        // The direction is always DESC, so callers cannot choose the order here.
        return chatDataStore.getChatList(query, limit, Direction.DESC)
    }

    override fun findOwnChats(query: String): Observable<List<Chat>> {
        return chatDataStore.findOwnChats(query)
    }

    override fun getMessageList(chatId: String, cursor: String?, filter: String?, limit: Int, direction: Direction): Observable<List<Message>> {
        return chatDataStore.getMessageList(chatId, cursor, filter, limit, direction)
    }

    override fun removeMessage(id: String, messageId: String): Observable<Void> {
        return chatDataStore.removeMessage(id, messageId)
    }

    override fun clearChat(id: String): Observable<Void> {
        return chatDataStore.clearChat(id)
    }

    override fun deleteChat(chatIds: List<String>): Observable<Void> {
        return chatDataStore.deleteChat(chatIds)
    }

    override fun getChatListFirstPageAndSuggestedChats(limit: Int): Observable<Pair<List<SuggestedChat>, List<Chat>>> {
        // combineLatest emits nothing until both the suggested chats and the first chat page have
        // emitted once. After that it emits a fresh pair whenever either source emits again.
        return Observable.combineLatest(
                chatDataStore.getSuggestedChats(),
                getChatList(null, limit),
                Func2 { t1: List<SuggestedChat>, t2: List<Chat> -> Pair(t1, t2) }
        )
    }

    override fun closeChatIcebreakers(id: String): Observable<Void> {
        return chatDataStore.closeChatIcebreakers(id)
    }

    override fun getChatInvitationCreatedEvents(): Observable<Chat> {
        return chatDataStore.getChatInvitationCreatedEvents()
    }

    override fun getChatUpdatedEvents(): Observable<JsonObject> {
        return chatDataStore.getChatUpdatedEvents()
    }

    override fun getChatInvitationAcceptedEvents(): Observable<Chat> {
        // Observers get server acceptances, server chat-created events and chats published locally
        // by requestChat, the two fetches and acceptChatInvitation, interleaved in arrival order.
        return Observable.merge(
                chatDataStore.getChatInvitationAcceptedEvents(),
                chatUpdatesSubject,
                chatDataStore.getChatCreatedEvents()
        )
    }

    override fun getMessageCreatedEvents(): Observable<Message> {
        // Includes messages sent by this client (after the 150 ms delay) and those passed to
        // giftMessageCreated.
        return Observable.merge(
                chatDataStore.getMessageCreatedEvents(),
                ownCreatedMessagesSubject
        )
    }

    override fun getMarkedAsReadEvents(): Observable<MarkedAsReadEvent> {
        return chatDataStore.getMarkedAsReadEvents()
    }

    override fun getChatTypingEvents(): Observable<ChatTypingEvent> {
        return chatDataStore.getChatTypingEvents()
    }

    override fun subscribeToChatCounterUpdates(): Observable<CounterUpdatedEvent> {
        // Counts reach chatCounterSubject only while this returned Observable is subscribed. The
        // relay runs in doOnNext for each subscriber.
        return chatDataStore.getChatCounterUpdatedEvents()
                .doOnNext { chatCounterSubject.onNext(it) }
    }

    override fun getChatCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        // This returns the BehaviorSubject itself, so each new observer first gets the latest
        // cached count, or 0 if none has arrived.
        return chatCounterSubject
    }

    override fun getChatReadEvents(): Observable<String> {
        return chatReadSubject
    }

    override fun getChatRemovedEvents(): Observable<String> {
        // Merges server removals with local ones from hide and leaveChat.
        return Observable.merge(
                chatDataStore.getChatRemovedEvents(),
                removedChatsSubject
        )
    }

    override fun getChatMessageUpdatedEvents(): Observable<JsonObject> {
        return chatDataStore.getChatMessageUpdatedEvents()
    }

    override fun getChatMessageRemovedEvents(): Observable<ChatMessageRemovedEvent> {
        return chatDataStore.getChatMessageRemovedEvents()
    }

    private fun sendChatUpdatedIfNeeded(chat: Chat?) {
        if (chat == null) return
        // Each local profile emission pushes the chat to chatUpdatesSubject, unless that profile's
        // recipient status in the chat is LEFT. The Subscription is not kept.
        userRepository.getLocalProfile()
                .filter { chat.getRecipientStatus(it.id) != RecipientStatus.LEFT }
                .subscribe { chatUpdatesSubject.onNext(chat) }
    }

    override fun getChatCleanEvents(): Observable<String> {
        return chatDataStore.getChatCleanEvents()
    }

    override fun getSuggestedChatCreatedEvents(): Observable<SuggestedChat> {
        return chatDataStore.getSuggestedChatCreatedEvents()
    }

    override fun getSuggestedChatUpdatedEvents(): Observable<JsonObject> {
        return chatDataStore.getSuggestedChatUpdatedEvents()
    }

    override fun getSuggestedChatRemovedEvents(): Observable<String> {
        return chatDataStore.getSuggestedChatRemovedEvents()
    }

    override fun giftMessageCreated(message: Message) {
        // Pushes at once on the caller's thread, without the delay and main-thread hop that
        // sendMessage uses.
        ownCreatedMessagesSubject.onNext(message)
    }

    override fun sendWelcomeMessage(): Observable<Void> {
        return chatDataStore.sendWelcomeMessage()
    }
}
