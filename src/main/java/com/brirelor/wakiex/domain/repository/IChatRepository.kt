/*
 * Declares the chat contract. It covers finding and paging chats, opening one by id or with a
 * user, invitations, sending and paging messages, and read state. It also covers clearing,
 * leaving, deleting, hiding and reporting chats, plus pushed event streams. All calls but
 * giftMessageCreated return an rx Observable; that one returns nothing and hands a Message to the
 * repository. Event streams follow one pattern: creations arrive as typed models, updates as raw
 * JsonObject and removals as a String or an event type.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.event.ChatTypingEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.MarkedAsReadEvent
import rx.Observable

interface IChatRepository {
    fun findOwnChats(query: String): Observable<List<Chat>>
    fun getChatById(chatId: String): Observable<ChatWithIcebreakers>
    fun getChatList(cursor: String?, limit: Int): Observable<List<Chat>>
    /**
     * Takes no cursor, unlike getChatList, and yields the suggested chats and a chat list together
     * as one Pair.
     */
    fun getChatListFirstPageAndSuggestedChats(limit: Int): Observable<Pair<List<SuggestedChat>, List<Chat>>>
    fun getChatWithUser(userId: String): Observable<ChatWithIcebreakers>
    fun acceptChatInvitation(chat: Chat): Observable<Void>
    fun requestChat(userIds: List<String>, message: String?, tags: List<String>?, screenSource: String?): Observable<Chat>
    /**
     * Every argument after chatId is nullable, so as far as this signature goes a message may
     * carry text, attachment ids, both or neither.
     */
    fun sendMessage(chatId: String, text: String?, attachmentIds: List<String>?, avchMessageId: String?, clientId: String?): Observable<Message>
    /**
     * before and after are both nullable bounds of the page, used alongside limit and an explicit
     * Direction.
     */
    fun getMessageList(chatId: String, before: String?, after: String?, limit: Int, direction: Direction): Observable<List<Message>>
    fun markChatRead(chatIds: List<String>): Observable<Void>
    fun markAllChatsRead(): Observable<Void>
    fun clearChat(chatId: String): Observable<Void>
    fun leaveChat(chatId: String): Observable<Void>
    fun removeMessage(chatId: String, messageId: String): Observable<Void>
    fun deleteChat(chatIds: List<String>): Observable<Void>
    fun hide(chatIds: List<String>): Observable<Void>
    fun reportChat(chatId: String, complaint: String): Observable<Void>
    fun notifyWritingMessage(chatId: String, type: ChatTypingType): Observable<Void>
    fun closeChatIcebreakers(chatId: String): Observable<Void>
    /**
     * Returns nothing, so unlike the Observable calls it has no stream through which to report
     * failure.
     */
    fun giftMessageCreated(message: Message)
    /**
     * This and getChatCounterUpdatedEvents both emit CounterUpdatedEvent.
     */
    fun subscribeToChatCounterUpdates(): Observable<CounterUpdatedEvent>

    fun getChatInvitationCreatedEvents(): Observable<Chat>
    fun getChatInvitationAcceptedEvents(): Observable<Chat>
    fun getChatUpdatedEvents(): Observable<JsonObject>
    fun getChatCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
    fun getChatReadEvents(): Observable<String>
    fun getChatRemovedEvents(): Observable<String>
    fun getMessageCreatedEvents(): Observable<Message>
    fun getChatMessageUpdatedEvents(): Observable<JsonObject>
    fun getChatMessageRemovedEvents(): Observable<ChatMessageRemovedEvent>
    fun getChatTypingEvents(): Observable<ChatTypingEvent>
    fun getChatCleanEvents(): Observable<String>
    fun getMarkedAsReadEvents(): Observable<MarkedAsReadEvent>
    fun getSuggestedChatCreatedEvents(): Observable<SuggestedChat>
    fun getSuggestedChatUpdatedEvents(): Observable<JsonObject>
    fun getSuggestedChatRemovedEvents(): Observable<String>

    fun sendWelcomeMessage(): Observable<Void>
}
