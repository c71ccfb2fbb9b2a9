/*
 * Declares the reactive contract for topics: update and removal streams, loading, creating,
 * updating and removing topics, participants, subscriptions, boosting, rockets, presets and dice
 * topics. The event methods take no arguments and return streams, while the rest are per-request
 * Observables, and calls that create or change a topic often return the resulting Topic. Topic and
 * user-topic updates arrive as a raw Gson JsonObject, so subscribers read the fields themselves.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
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

interface ITopicDataStore {

    fun getTopicUpdatedEvents(): Observable<JsonObject>
    /**
     * This stream emits a plain String, whereas getTopicRemovedEvents wraps its payload in an
     * IdEvent.
     */
    fun getTopicsOfUserRemovedEvents(): Observable<String>
    fun getTopicRemovedEvents(): Observable<IdEvent>
    fun getUserTopicUpdatedEvents(): Observable<JsonObject>
    /**
     * Takes a userId and returns the topic wrapped in a Card.
     */
    fun getBoostingTopicForUser(userId: String): Observable<Card<Topic>>
    fun getTopicParticipantsUpdatedEvents(): Observable<TopicParticipantsUpdatedEvent>

    fun getRecentTopics(limit: Int): Observable<List<Topic>>
    fun getTopic(topicId: String): Observable<Topic>
    /**
     * Pages with a nullable cursor, a required count and a Direction, and returns an EntityList.
     */
    fun getTopicParticipants(
        topicId: String,
        cursor: String?,
        count: Int,
        direction: Direction
    ): Observable<EntityList<TopicParticipant>>
    /**
     * topicId and tags are nullable, while title, languageCode, isPublic, isRecorded and voiceMode
     * must always be given.
     */
    fun createTopic(
        title: String,
        languageCode: String,
        isPublic: Boolean,
        isRecorded: Boolean,
        topicId: String?,
        voiceMode: TopicVoiceMode,
        tags: List<String>?
    ): Observable<Topic>

    /**
     * All four values are required, so an update sends the comment mode, voice mode and
     * description together instead of changing one field.
     */
    fun updateTopic(
        topicId: String,
        commentsMode: TopicCommentRestriction,
        voiceMode: TopicVoiceMode,
        description: String
    ): Observable<Topic>

    /**
     * notify is sent in the same call as the removal.
     */
    fun removeTopic(topicId: String, notify: Boolean): Observable<Void>
    fun skipTopic(topicId: String): Observable<Void>
    fun subscribeToTopic(topicId: String): Observable<Void>
    fun unsubscribeFromTopic(topicId: String): Observable<Void>
    fun igniteRocket(topicId: String, backgroundId: String): Observable<Topic>
    /**
     * Both ids are nullable, so the signature permits a boost from a topic, from a preset, or from
     * neither, and stopBoostTopic takes no id.
     */
    fun startBoostTopic(topicId: String?, presetId: String?): Observable<Void>
    fun stopBoostTopic(): Observable<Void>

    /**
     * reason is nullable, so a complaint can be filed without one.
     */
    fun complaintToTopic(topicId: String, reason: ComplaintReason?): Observable<Void>

    fun getRocketBackgroundList(): Observable<List<RocketBackground>>

    fun getPresetTopics(language: String): Observable<List<PresetTopic>>
    /**
     * presetId and rouletteId travel together for both creating and pinning, and unpinPresetTopic
     * takes no id.
     */
    fun createPresetTopic(presetId: String, rouletteId: String): Observable<Topic>
    fun pinPresetTopic(presetId: String, rouletteId: String): Observable<PinnedPresetTopic>
    fun unpinPresetTopic(): Observable<Void>

    /**
     * createDiceTopic takes an id, while getRandomDiceTopic needs only a language code and returns
     * a DiceTopic.
     */
    fun createDiceTopic(id: String): Observable<Topic>

    fun getRandomDiceTopic(languageCode: String): Observable<DiceTopic>
}
