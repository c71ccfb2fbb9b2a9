/*
 * Describes chat access as RxJava 1 Observables: paged reads of chats and messages, commands such
 * as sending, hiding or deleting, and a set of get...Events streams for changes. Paged reads take
 * a nullable cursor, a limit and a Direction. Commands typed Observable<Void> carry no value, so
 * success or failure shows only as completion or error. Several update streams emit a raw Gson
 * JsonObject instead of a model, so subscribers read the fields they need themselves.
 */
package com.brirelor.wakiex.data.datastore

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

interface IChatDataStore {

    fun getChatList(
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<Chat>>

    /**
     * Pages the messages of one chat. Both cursor and edgeMessageId are nullable, so a call may
     * pass either, both or neither along with the limit and Direction.
     */
    fun getMessageList(
            chatId: String,
            cursor: String?,
            edgeMessageId: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<Message>>

    fun getSuggestedChats(): Observable<List<SuggestedChat>>

    fun getChatById(chatId: String): Observable<ChatWithIcebreakers>

    fun getChatWithUser(userId: String): Observable<ChatWithIcebreakers>

    /**
     * Only userIds is required; the topic, introductions and tags may each be null. The call emits
     * the created Chat.
     */
    fun requestChat(
            userIds: List<String>,
            chatTopic: String?,
            introductions: List<String>?,
            tags: String?
    ): Observable<Chat>

    /**
     * The text, attachments, gifUrl and replyToId are all nullable, so the signature itself does
     * not require any content. The call emits the resulting Message.
     */
    fun sendMessage(
            chatId: String,
            text: String?,
            attachments: List<String>?,
            gifUrl: String?,
            replyToId: String?
    ): Observable<Message>

    fun reportChat(chatId: String, reason: String): Observable<Void>

    fun removeMessage(chatId: String, messageId: String): Observable<Void>

    /**
     * hide, markChatRead and deleteChat each take a list of ids, so one call covers several chats.
     */
    fun hide(chatIds: List<String>): Observable<Void>

    fun clearChat(chatId: String): Observable<Void>

    fun markAllChatsRead(): Observable<Void>

    fun markChatRead(chatIds: List<String>): Observable<Void>

    fun deleteChat(chatIds: List<String>): Observable<Void>

    fun leaveChat(chatId: String): Observable<Void>

    fun acceptChatInvitation(invitationId: String): Observable<Void>

    fun closeChatIcebreakers(chatId: String): Observable<Void>

    fun findOwnChats(userId: String): Observable<List<Chat>>

    fun notifyWritingMessage(chatId: String, chatTypingType: ChatTypingType): Observable<Void>

    fun getChatTypingEvents(): Observable<ChatTypingEvent>

    fun getChatInvitationCreatedEvents(): Observable<Chat>

    fun getChatMessageRemovedEvents(): Observable<ChatMessageRemovedEvent>

    fun getChatMessageUpdatedEvents(): Observable<JsonObject>

    fun getChatUpdatedEvents(): Observable<JsonObject>

    fun getChatRemovedEvents(): Observable<String>

    fun getChatCounterUpdatedEvents(): Observable<CounterUpdatedEvent>

    fun getMarkedAsReadEvents(): Observable<MarkedAsReadEvent>

    fun getChatCreatedEvents(): Observable<Chat>

    fun getChatInvitationAcceptedEvents(): Observable<Chat>

    fun getMessageCreatedEvents(): Observable<Message>

    fun getChatCleanEvents(): Observable<String>

    fun getSuggestedChatCreatedEvents(): Observable<SuggestedChat>

    fun getSuggestedChatUpdatedEvents(): Observable<JsonObject>

    fun getSuggestedChatRemovedEvents(): Observable<String>

    fun sendWelcomeMessage(): Observable<Void>
}
