/*
 * Declares the topic comment contract as RxJava 1 Observables. It covers paged reading, creating
 * and removing comments, complaints, moderator limits, and lists of comments needing moderator
 * reaction. Event streams report created, updated, removed, limited and unlimited comments and
 * need-reaction changes.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import rx.Observable

interface ITopicCommentRepository {

    /**
     * from and to are optional bounds, and limit and direction set page size and order. The result
     * is an EntityPage rather than a plain list.
     */
    fun getTopicComments(topicId: String, from: String?, to: String?, limit: Int,
                         direction: Direction): Observable<EntityPage<TopicComment>>

    /**
     * replyToId is null for a top-level comment.
     */
    fun createTopicComment(topicId: String, text: String, replyToId: String?):
                                Observable<TopicComment>

    fun removeTopicComment(commentId: String): Observable<Void>

    fun removeTopicCommentAsModer(commentId: String): Observable<Void>

    /**
     * The parameter keeps its spelling reaston and may be null.
     */
    fun complaintToTopicComment(topicCommentId: String, reaston: ComplaintReason?): Observable<Void>

    fun uncomplaintFromTopicComment(topicCommentId: String): Observable<Void>

    /**
     * limit and unlimit both take a timePeriodId. Their event streams share the
     * TopicCommentLimitedEvent type.
     */
    fun limitTopicComment(topicCommentId: String, timePeriodId: String): Observable<Void>

    fun unlimitTopicComment(topicCommentId: String, timePeriodId: String): Observable<Void>

    fun getTopicCommentNeedReactionList(topicId: String): Observable<List<TopicCommentNeedModReaction>>

    fun getTopicCommentCreatedEvents(): Observable<TopicComment>

    /**
     * Emits raw Gson JsonObject, so subscribers parse the changed fields themselves.
     */
    fun getTopicCommentUpdatedEvents(): Observable<JsonObject>

    /**
     * Removal events emit bare Strings, as does getTopicCommentNeedReactionRemovedEvents.
     */
    fun getTopicCommentRemovedEvents(): Observable<String>

    fun getTopicCommentLimitedEvents(): Observable<TopicCommentLimitedEvent>

    fun getTopicCommentUnlimitedEvents(): Observable<TopicCommentLimitedEvent>

    fun getTopicCommentNeedReactionCreatedEvents(): Observable<TopicCommentNeedModReaction>

    fun getTopicCommentNeedReactionRemovedEvents(): Observable<String>
}
