/*
 * Declares topic comment operations: event streams for created, updated, removed, limited and
 * unlimited comments and for moderation reactions, plus paged loading and create, remove,
 * complaint and limit calls. Created events carry a TopicComment, updates carry a raw Gson
 * JsonObject, and removals carry only a String.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.TopicCommentLimitedEvent
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import rx.Observable

interface ITopicCommentDataStore {

    fun getTopicCommentCreatedEvents(): Observable<TopicComment>
    fun getTopicCommentUpdatedEvents(): Observable<JsonObject>
    fun getTopicCommentRemovedEvents(): Observable<String>
    fun getTopicCommentLimitedEvents(): Observable<TopicCommentLimitedEvent>
    /**
     * Limited and unlimited events share the TopicCommentLimitedEvent type, so subscribers tell
     * them apart by stream.
     */
    fun getTopicCommentUnlimitedEvents(): Observable<TopicCommentLimitedEvent>

    fun getTopicCommentNeedReactionCreatedEvents(): Observable<TopicCommentNeedModReaction>
    fun getTopicCommentNeedReactionRemovedEvents(): Observable<String>

    /**
     * Paging is cursor-based: cursor and lang are nullable, while count and direction are
     * required, and a page comes back as an EntityPage.
     */
    fun getTopicComments(topicId: String, cursor: String?, lang: String?, count: Int, direction: Direction): Observable<EntityPage<TopicComment>>
    fun getTopicCommentNeedReactionList(topicId: String): Observable<List<TopicCommentNeedModReaction>>

    fun createTopicComment(topicId: String, text: String, replyTo: String?): Observable<TopicComment>
    /**
     * ban is sent in the same call as the removal.
     */
    fun removeTopicComment(id: String, ban: Boolean): Observable<Void>
    /**
     * reason is nullable, so a complaint can be filed without one.
     */
    fun complaintToTopicComment(id: String, reason: ComplaintReason?): Observable<Void>
    fun uncomplaintFromTopicComment(id: String): Observable<Void>
    /**
     * Limiting and unlimiting both require a code string.
     */
    fun limitTopicComment(id: String, code: String): Observable<Void>
    fun unlimitTopicComment(id: String, code: String): Observable<Void>
}
