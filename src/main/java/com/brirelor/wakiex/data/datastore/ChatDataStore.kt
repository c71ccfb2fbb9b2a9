/*
 * Maps chat operations onto one WebSocket message handler. Each user action wraps its arguments in
 * a params object and passes it, with an ApiAction, to executeRequest, then returns that call's
 * Observable directly. Each event method takes the handler's shared eventUpdates stream, keeps
 * only items whose action equals one ApiAction, and casts their content to the expected type. The
 * class keeps no state besides the handler, so calls can come in any order. Every call to an event
 * method builds a new filtered chain over the same stream.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ChatIdsParams
import com.brirelor.wakiex.data.model.ChatReportParams
import com.brirelor.wakiex.data.model.ChatRequestParams
import com.brirelor.wakiex.data.model.ChatTypingParams
import com.brirelor.wakiex.data.model.GetMessagesParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.data.model.RemoveChatMessageParams
import com.brirelor.wakiex.data.model.SearchQueryParams
import com.brirelor.wakiex.data.model.SendMessageParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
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

class ChatDataStore(private val wsMessageHandler: WsMessageHandler) : IChatDataStore {

    // User actions

    override fun requestChat(
            recipients: List<String>,
            message: String?,
            tags: List<String>?,
            source: String?
    ): Observable<Chat> {
        // All four arguments go into one ChatRequestParams unchanged; a null message, tags or
        // source is passed through as null, not replaced or dropped.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_REQUEST, ChatRequestParams(recipients, message, tags, source))
    }

    override fun getChatWithUser(userId: String): Observable<ChatWithIcebreakers> {
        // This uses the same IdParams wrapper as getChatById below, but here it carries a user id,
        // so only the action tells the two requests apart.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_WITH_USER, IdParams(userId))
    }

    override fun getChatById(chatId: String): Observable<ChatWithIcebreakers> {
        return wsMessageHandler.executeRequest(ApiAction.CHAT_GET, IdParams(chatId))
    }

    override fun hide(chatIds: List<String>): Observable<Void> {
        // The whole list goes in one request; an empty or duplicated list is passed as it is, with
        // no check here.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_HIDE, ChatIdsParams(chatIds))
    }

    override fun acceptChatInvitation(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CHAT_ACCEPT, IdParams(id))
    }

    override fun leaveChat(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CHAT_LEAVE, IdParams(id))
    }

    override fun reportChat(id: String, reasonId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CHAT_REPORT, ChatReportParams(id, reasonId))
    }

    override fun markChatRead(chatIds: List<String>): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CHAT_MARK_READ, ChatIdsParams(chatIds))
    }

    override fun markAllChatsRead(): Observable<Void> {
        // The action takes no arguments, so an empty Any() is sent as params; getSuggestedChats
        // and sendWelcomeMessage do the same.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_MARK_READ_ALL, Any())
    }

    override fun sendMessage(
            chatId: String,
            text: String?,
            attachmentIds: List<String>?,
            repliedMessageId: String?,
            nonce: String?
    ): Observable<Message> {
        // The five arguments go into SendMessageParams in their declared order. Nothing here
        // checks that text or attachmentIds is set, so a call with both null is still sent.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_MESSAGE_SEND, SendMessageParams(
                chatId, text, attachmentIds, repliedMessageId, nonce
        ))
    }

    override fun notifyWritingMessage(id: String, type: ChatTypingType): Observable<Void> {
        // CHAT_MESSAGE_WRITING serves both as this outgoing action and as the filter in
        // getChatTypingEvents, so incoming typing events share the action name of the notice sent
        // here.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_MESSAGE_WRITING, ChatTypingParams(id, type))
    }

    override fun getChatList(priority: String?, limit: Int, direction: Direction): Observable<List<Chat>> {
        // A null priority, the limit and the direction are packed as given; no range check is made
        // on limit.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_LIST, PaginationParams(priority, limit, direction))
    }

    override fun findOwnChats(query: String): Observable<List<Chat>> {
        // The query is sent untrimmed, and an empty string is not rejected here.
        return wsMessageHandler.executeRequest(ApiAction.FIND_OWN_CHATS, SearchQueryParams(query))
    }

    override fun getMessageList(
            chatId: String,
            messageIdTo: String?,
            messageIdFrom: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<Message>> {
        // Both message-id bounds may be null and are sent with limit and direction as given; which
        // combinations are valid is not checked here.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_MESSAGE_LIST, GetMessagesParams(
                chatId, messageIdTo, messageIdFrom, limit, direction
        ))
    }

    override fun removeMessage(id: String, messageId: String): Observable<Void> {
        // The first argument is the chat id and the second the message id, in the order
        // RemoveChatMessageParams takes them.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_REMOVE_MESSAGE, RemoveChatMessageParams(
                id, messageId
        ))
    }

    override fun clearChat(id: String): Observable<Void> {
        // clearChat takes one id wrapped in IdParams, while deleteChat below takes a list in
        // ChatIdsParams.
        return wsMessageHandler.executeRequest(ApiAction.CLEAR_CHAT, IdParams(id))
    }

    override fun deleteChat(chatIds: List<String>): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.DELETE_CHAT, ChatIdsParams(chatIds))
    }

    override fun closeChatIcebreakers(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CLOSE_CHAT_ICEBREAKERS, IdParams(id))
    }

    override fun getSuggestedChats(): Observable<List<SuggestedChat>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_SUGGESTED_CHATS, Any())
    }

    // WebSocket events

    override fun getChatInvitationCreatedEvents(): Observable<Chat> {
        // The cast uses as, so content of another type throws ClassCastException inside map.
        // RxJava delivers this as onError, which ends this subscriber's chain. The same holds for
        // every cast in the event methods below.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_INVITE_CREATED }
                .map { it.content as Chat }
    }

    override fun getChatUpdatedEvents(): Observable<JsonObject> {
        // The content stays a raw Gson JsonObject, so subscribers must read its fields themselves.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getChatRemovedEvents(): Observable<String> {
        // The first map casts the content to IdParams, and the second keeps only its id. For
        // example, content IdParams("c1") reaches subscribers as the string "c1".
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_REMOVED }
                .map { it.content as IdParams  }
                .map { it.id }
    }

    override fun getChatCreatedEvents(): Observable<Chat> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_CREATED }
                .map { it.content as Chat }
    }

    override fun getChatInvitationAcceptedEvents(): Observable<Chat> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_INVITE_ACCEPTED }
                .map { it.content as Chat }
    }

    override fun getMessageCreatedEvents(): Observable<Message> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_MESSAGE_CREATED }
                .map { it.content as Message }
    }

    override fun getMarkedAsReadEvents(): Observable<MarkedAsReadEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_MARKED_AS_READ }
                .map { it.content as MarkedAsReadEvent }
    }

    override fun getChatTypingEvents(): Observable<ChatTypingEvent> {
        // The filter uses the same action that notifyWritingMessage sends, but incoming content is
        // cast to ChatTypingEvent, not to the ChatTypingParams sent out.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_MESSAGE_WRITING }
                .map { it.content as ChatTypingEvent }
    }

    override fun getChatCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_COUNTER_UPDATED }
                .map { it.content as CounterUpdatedEvent }
    }

    override fun getChatMessageUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_MESSAGE_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getChatMessageRemovedEvents(): Observable<ChatMessageRemovedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHAT_MESSAGE_REMOVED }
                .map { it.content as ChatMessageRemovedEvent }
    }

    override fun getChatCleanEvents(): Observable<String> {
        // Like getChatRemovedEvents, this emits only the id taken from the IdParams content, here
        // for CLEAN_CHAT events.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLEAN_CHAT }
                .map { it.content as IdParams  }
                .map { it.id }
    }

    override fun getSuggestedChatCreatedEvents(): Observable<SuggestedChat> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SUGGESTED_CHAT_CREATED }
                .map { it.content as SuggestedChat }
    }

    override fun getSuggestedChatUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SUGGESTED_CHAT_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getSuggestedChatRemovedEvents(): Observable<String> {
        // The cast and the id extraction happen in one map. The result is the same as the two-step
        // form in getChatRemovedEvents: the content IdParams("s1") emits "s1".
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SUGGESTED_CHAT_REMOVED }
                .map { (it.content as IdParams).id }
    }

    override fun sendWelcomeMessage(): Observable<Void> {
        // No arguments are needed, so an empty Any() is sent as params, the same as in
        // markAllChatsRead.
        return wsMessageHandler.executeRequest(ApiAction.CHAT_SEND_WELCOME_MESSAGE, Any())
    }
}
