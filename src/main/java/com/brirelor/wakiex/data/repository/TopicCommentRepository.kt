/*
 * Forwards topic comment creation, removal, paging, complaints, moderator limits and comment event
 * streams to the injected ITopicCommentDataStore. Two methods do more than pass through. Both
 * removal methods share one store call and differ only in a boolean flag. getTopicComments writes
 * the requested direction onto each page it returns. The class itself keeps no state.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.ITopicCommentDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import rx.Observable

class TopicCommentRepository(
        private val topicCommentDataStore: ITopicCommentDataStore
) : ITopicCommentRepository {

    /**
     * replyTo is nullable; a null value is forwarded as is.
     */
    override fun createTopicComment(topicId: String, text: String, replyTo: String?): Observable<TopicComment> {
        return topicCommentDataStore.createTopicComment(topicId, text, replyTo)
    }

    override fun removeTopicComment(id: String): Observable<Void> {
        // Passes false as the moderator flag. The moderator variant below passes true, so these
        // two differ only in that flag.
        return topicCommentDataStore.removeTopicComment(id, false)
    }

    override fun removeTopicCommentAsModer(id: String): Observable<Void> {
        return topicCommentDataStore.removeTopicComment(id, true)
    }

    /**
     * Each page from the store is changed in place before the subscriber sees it. Its direction is
     * set to the requested one, overwriting any value the store set. Consumers can then read from
     * the page itself which way it was fetched without tracking the request. before, after and
     * limit are passed through unchanged.
     */
    override fun getTopicComments(topicId: String, before: String?, after: String?, limit: Int, direction: Direction): Observable<EntityPage<TopicComment>> {
        return topicCommentDataStore.getTopicComments(topicId, before, after, limit, direction)
                .doOnNext { it.direction = direction }
    }

    /**
     * reason is nullable and passed through as given.
     */
    override fun complaintToTopicComment(id: String, reason: ComplaintReason?): Observable<Void> {
        return topicCommentDataStore.complaintToTopicComment(id, reason)
    }

    override fun uncomplaintFromTopicComment(id: String): Observable<Void> {
        return topicCommentDataStore.uncomplaintFromTopicComment(id)
    }

    /**
     * Limit and unlimit take the same topicId and userId pair.
     */
    override fun limitTopicComment(topicId: String, userId: String): Observable<Void> {
        return topicCommentDataStore.limitTopicComment(topicId, userId)
    }

    override fun unlimitTopicComment(topicId: String, userId: String): Observable<Void> {
        return topicCommentDataStore.unlimitTopicComment(topicId, userId)

    }

    override fun getTopicCommentNeedReactionList(topicId: String): Observable<List<TopicCommentNeedModReaction>> {
        return topicCommentDataStore.getTopicCommentNeedReactionList(topicId)
    }

    override fun getTopicCommentCreatedEvents(): Observable<TopicComment> {
        return topicCommentDataStore.getTopicCommentCreatedEvents()
    }

    /**
     * Removal events carry only a String, and update events below come as raw JsonObject with no
     * mapping here.
     */
    override fun getTopicCommentRemovedEvents(): Observable<String> {
        return topicCommentDataStore.getTopicCommentRemovedEvents()
    }

    override fun getTopicCommentUpdatedEvents(): Observable<JsonObject> {
        return topicCommentDataStore.getTopicCommentUpdatedEvents()
    }

    override fun getTopicCommentLimitedEvents(): Observable<TopicCommentLimitedEvent> {
        return topicCommentDataStore.getTopicCommentLimitedEvents()
    }

    /**
     * Unlimit events use the same TopicCommentLimitedEvent class as limit events. Which action
     * happened is known only from the stream subscribed to.
     */
    override fun getTopicCommentUnlimitedEvents(): Observable<TopicCommentLimitedEvent> {
        return topicCommentDataStore.getTopicCommentUnlimitedEvents()
    }

    override fun getTopicCommentNeedReactionCreatedEvents(): Observable<TopicCommentNeedModReaction> {
        return topicCommentDataStore.getTopicCommentNeedReactionCreatedEvents()
    }

    override fun getTopicCommentNeedReactionRemovedEvents(): Observable<String> {
        return topicCommentDataStore.getTopicCommentNeedReactionRemovedEvents()
    }
}
