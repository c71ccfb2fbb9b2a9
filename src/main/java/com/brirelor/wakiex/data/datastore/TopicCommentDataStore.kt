/*
 * Turns topic-comment operations into websocket requests and turns pushed server events into typed
 * streams, both through one shared WsMessageHandler. Each request method pairs an ApiAction with a
 * parameter object and returns the handler's Observable, typed by the method's declared result.
 * Each event method builds a new chain over the handler's shared eventUpdates stream, keeps only
 * one action and casts the untyped content to the expected class. Nothing here holds state, and no
 * call order is required.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ComplaintToTopicCommentParams
import com.brirelor.wakiex.data.model.CreateTopicCommentParams
import com.brirelor.wakiex.data.model.GetTopicCommentsParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.LimitTopicCommentParams
import com.brirelor.wakiex.data.model.RemoveContentParams
import com.brirelor.wakiex.data.model.TopicIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import rx.Observable

/**
 * All traffic goes through the injected handler, so tests can stub that one dependency to cover
 * every method here.
 */
class TopicCommentDataStore(
        private val wsMessageHandler: WsMessageHandler
): ITopicCommentDataStore {

    override fun createTopicComment(topicId: String, text: String, parentId: String?): Observable<TopicComment> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_CREATE, CreateTopicCommentParams(topicId, text, parentId))
    }

    /**
     * The force flag is passed unchanged inside RemoveContentParams; how the server treats it is
     * not decided here.
     */
    override fun removeTopicComment(id: String, force: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_REMOVE, RemoveContentParams(id, force))
    }

    /**
     * fromId and toId are nullable and passed as given, so a caller can leave either bound of the
     * page open and rely on limit and direction.
     */
    override fun getTopicComments(topicId: String, fromId: String?, toId: String?,
                                  limit: Int, direction: Direction): Observable<EntityPage<TopicComment>> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_LIST,
                GetTopicCommentsParams(topicId, fromId, toId, limit, direction))
    }

    override fun complaintToTopicComment(id: String, reason: ComplaintReason?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_COMPLAINT, ComplaintToTopicCommentParams(id, reason))
    }

    override fun uncomplaintFromTopicComment(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_UNCOMPLAINT, IdParams(id))
    }

    override fun limitTopicComment(topicId: String, userId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_LIMIT, LimitTopicCommentParams(topicId, userId))
    }

    /**
     * Shares LimitTopicCommentParams with limitTopicComment; only the ApiAction tells the two
     * requests apart.
     */
    override fun unlimitTopicComment(topicId: String, userId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_UNLIMIT, LimitTopicCommentParams(topicId, userId))
    }

    override fun getTopicCommentNeedReactionList(topicId: String): Observable<List<TopicCommentNeedModReaction>> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMMENT_NEED_REACTION_LIST, TopicIdParams(topicId))
    }

    /**
     * The cast in map runs once per matching event; if the content is not a TopicComment, map
     * throws ClassCastException and RxJava ends this subscription with onError.
     */
    override fun getTopicCommentCreatedEvents(): Observable<TopicComment> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_CREATED }
                .map { it.content as TopicComment }
    }

    /**
     * Removal events carry only IdParams, so subscribers get the bare comment id, not the removed
     * comment.
     */
    override fun getTopicCommentRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_REMOVED }
                .map { it.content as IdParams }
                .map { params -> params.id }
    }

    /**
     * Update events stay as raw JsonObject, so subscribers must read the fields themselves.
     */
    override fun getTopicCommentUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_UPDATED }
                .map { it.content as JsonObject }
    }

    /**
     * Limited and unlimited events share the TopicCommentLimitedEvent payload; only the filtered
     * action shows which one happened.
     */
    override fun getTopicCommentLimitedEvents(): Observable<TopicCommentLimitedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_LIMITED }
                .map { it.content as TopicCommentLimitedEvent }
    }

    override fun getTopicCommentUnlimitedEvents(): Observable<TopicCommentLimitedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_UNLIMITED }
                .map { it.content as TopicCommentLimitedEvent }
    }

    override fun getTopicCommentNeedReactionCreatedEvents(): Observable<TopicCommentNeedModReaction> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_NEED_REACTION_CREATED }
                .map { it.content as TopicCommentNeedModReaction }
    }

    /**
     * Like removal events, this maps IdParams to its id, so the stream carries only ids.
     */
    override fun getTopicCommentNeedReactionRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_COMMENT_NEED_REACTION_REMOVED }
                .map { it.content as IdParams }
                .map { params -> params.id }
    }
}
