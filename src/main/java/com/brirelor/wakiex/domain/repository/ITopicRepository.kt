/*
 * Declares the topic contract as RxJava 1 Observables. It covers topic lookup, subscription,
 * participants, boosting, preset and pinned topics, custom and dice topics, rocket backgrounds,
 * moderation and updates. Event streams report removed, updated and participant-changed topics,
 * topics removed for a user, and created-topic notifications. Commands with no result return
 * Observable<Void>, which signals only completion or error.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import rx.Observable
import com.brirelor.wakiex.domain.model.topic.DiceTopic

interface ITopicRepository {

    fun getTopic(topicId: String): Observable<Topic>

    /**
     * Paired with unsubscribeFromTopic; both take only the topic id and yield no value.
     */
    fun subscribeToTopic(topicId: String): Observable<Void>

    fun unsubscribeFromTopic(topicId: String): Observable<Void>

    /**
     * from is nullable, so the first page is requested with null, and limit caps the page size.
     */
    fun getTopicParticipants(topicId: String, from: String?, limit: Int): Observable<EntityList<TopicParticipant>>

    /**
     * This stream is scoped to one topicId. subscribeToTopicParticipantsUpdatedEvents takes no id
     * but emits the same event type.
     */
    fun getTopicParticipantsUpdatedEvents(topicId: String): Observable<TopicParticipantsUpdatedEvent>

    fun subscribeToTopicParticipantsUpdatedEvents(): Observable<TopicParticipantsUpdatedEvent>

    fun getTopicRemovedEvents(): Observable<IdEvent>

    fun getUserTopicUpdatedEvents(): Observable<UserTopicUpdatedEvent>

    fun getTopicsOfUserRemovedEvents(): Observable<String>

    fun getTopicUpdatedEvents(): Observable<TopicUpdatedEvent>

    /**
     * excludedId keeps the given topic out of the result, which arrives wrapped in a Card.
     */
    fun getBoostingTopicForUser(excludedId: String): Observable<Card<Topic>>

    /**
     * Both topic ids are nullable. stopBoostTopic takes no arguments.
     */
    fun startBoostTopic(currentTopicId: String?, boostingTopicId: String?): Observable<Void>

    fun stopBoostTopic(): Observable<Void>

    fun getPresetTopics(language: String): Observable<List<PresetTopic>>

    /**
     * Preset operations are keyed by an id plus a language string.
     */
    fun createTopicFromPresetOne(id: String, language: String): Observable<Topic>

    /**
     * The emitted PinnedPresetTopic is nullable, so subscribers must handle a null item.
     */
    fun pinPresetTopic(id: String, language: String): Observable<PinnedPresetTopic?>

    fun unpinPresetTopic(): Observable<Void>

    fun getRecentTopics(limit: Int): Observable<List<Topic>>

    fun getTopicUpdates(): Observable<Topic>

    /**
     * Only image and tags are nullable. The other fields, including voiceMode, must be supplied.
     */
    fun createCustomTopic(title: String, description: String, isPrivate: Boolean,
                          mature: Boolean, image: String?, voiceMode: TopicVoiceMode,
                          tags: List<String>?): Observable<Topic>

    /**
     * Returns the updated Topic rather than Void.
     */
    fun igniteRocket(topicId: String, backgroundId: String): Observable<Topic>

    fun skipTopic(topicId: String): Observable<Void>

    fun getRocketBackgroundList(): Observable<List<RocketBackground>>

    fun removeTopic(topicId: String): Observable<Void>

    fun removeTopicAsModer(topicId: String): Observable<Void>

    fun complaintToTopic(topicId: String, reason: ComplaintReason?): Observable<Void>

    /**
     * All four fields are required, so a partial update still sends the current values.
     */
    fun updateTopic(id: String, commentsRestriction: TopicCommentRestriction,
                    voiceMode: TopicVoiceMode, title:String): Observable<Topic>

    /**
     * Builds a Topic from an id. getRandomDiceTopic supplies DiceTopic values by language code.
     */
    fun createDiceTopic(id: String): Observable<Topic>

    fun getRandomDiceTopic(languageCode: String): Observable<DiceTopic>

    fun getTopicCreatedNotifications(): Observable<Topic>
}
