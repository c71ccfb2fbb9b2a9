/*
 * Sends topic requests over a websocket handler and exposes pushed topic events as typed streams.
 * Each request method wraps its arguments in a params object and passes it, with an ApiAction, to
 * WsMessageHandler.executeRequest, then returns that Observable unchanged. Each event method
 * starts from the handler's shared eventUpdates stream, keeps one action and casts the content to
 * the expected type. The class keeps no state of its own, so calls can come in any order.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ComplaintToTopicCommentParams
import com.brirelor.wakiex.data.model.CreatePresetTopicParams
import com.brirelor.wakiex.data.model.CreateTopicParams
import com.brirelor.wakiex.data.model.IdPaginationParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.IgniteRocketParams
import com.brirelor.wakiex.data.model.LanguageCodeParams
import com.brirelor.wakiex.data.model.LimitParams
import com.brirelor.wakiex.data.model.PinPresetParams
import com.brirelor.wakiex.data.model.RemoveContentParams
import com.brirelor.wakiex.data.model.StartBoostTopicParams
import com.brirelor.wakiex.data.model.TopicUpdateParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserIdEvent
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

/**
 * Implements ITopicDataStore by delegating every call to the injected wsMessageHandler.
 */
class TopicDataStore(
    private val wsMessageHandler: WsMessageHandler
) : ITopicDataStore {

    /**
     * A single topic is requested by id alone, wrapped in IdParams.
     */
    override fun getTopic(id: String): Observable<Topic> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_GET, IdParams(id))
    }

    override fun createTopic(
        title: String,
        languageCode: String,
        isPublic: Boolean,
        isRecorded: Boolean,
        topicId: String?,
        voiceMode: TopicVoiceMode,
        tags: List<String>?
    ): Observable<Topic> {
        // The arguments are positional, so their order must match the CreateTopicParams
        // constructor. Swapping isPublic and isRecorded would still compile, because both are
        // Boolean, but would send the wrong flags. A null topicId or null tags is passed through
        // as null.
        val createTopicParams = CreateTopicParams(
            title,
            languageCode,
            isPublic,
            isRecorded,
            topicId,
            voiceMode,
            tags
        )
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_CREATE, createTopicParams)
    }

    /**
     * The notify flag goes out in RemoveContentParams together with the id. The Observable<Void>
     * result carries no payload.
     */
    override fun removeTopic(id: String, notify: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_REMOVE, RemoveContentParams(id, notify))
    }

    override fun subscribeToTopic(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_SUBSCRIBE, IdParams(id))
    }

    override fun unsubscribeFromTopic(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_UNSUBCRIBE, IdParams(id))
    }

    /**
     * The limit goes out as given in LimitParams, with no bounds check here.
     */
    override fun getRecentTopics(limit: Int): Observable<List<Topic>> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_LIST_RECENT, LimitParams(limit))
    }

    override fun getPresetTopics(languageCode: String): Observable<List<PresetTopic>> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_LIST_PRESET, LanguageCodeParams(languageCode))
    }

    /**
     * The preset id and language code are sent together. The result is a Topic, not a PresetTopic.
     */
    override fun createPresetTopic(
        presetTopicId: String,
        languageCode: String
    ): Observable<Topic> {
        return wsMessageHandler.executeRequest(
            ApiAction.TOPIC_CREATE_PRESET,
            CreatePresetTopicParams(presetTopicId, languageCode)
        )
    }

    override fun complaintToTopic(id: String, reason: ComplaintReason?): Observable<Void> {
        // Topic complaints reuse ComplaintToTopicCommentParams. A null reason is forwarded as
        // null.
        val params = ComplaintToTopicCommentParams(id, reason)
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_COMPLAINT, params)
    }

    override fun skipTopic(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_SKIP, IdParams(id))
    }

    /**
     * All four fields are sent in every update, so a caller changing one field must still supply
     * the current values of the others.
     */
    override fun updateTopic(
        id: String,
        allowComment: TopicCommentRestriction,
        voiceMode: TopicVoiceMode,
        title: String
    ): Observable<Topic> {
        return wsMessageHandler.executeRequest(
            ApiAction.TOPIC_UPDATE,
            TopicUpdateParams(id, allowComment, voiceMode, title)
        )
    }

    override fun getTopicParticipants(
        id: String,
        pageId: String?,
        limit: Int,
        direction: Direction
    ): Observable<EntityList<TopicParticipant>> {
        // The topic id, page id, limit and direction go into IdPaginationParams unchanged. A null
        // pageId is forwarded as null, and the reply comes back as an EntityList of participants.
        return wsMessageHandler.executeRequest(
            ApiAction.GET_TOPIC_PARTICIPANTS,
            IdPaginationParams(id, pageId, limit, direction)
        )
    }

    override fun pinPresetTopic(presetTopicId: String, languageCode: String): Observable<PinnedPresetTopic> {
        return wsMessageHandler.executeRequest(
            ApiAction.PIN_PRESET_TOPIC,
            PinPresetParams(presetTopicId, languageCode)
        )
    }

    override fun unpinPresetTopic(): Observable<Void> {
        // This action takes no arguments, so a fresh Any() instance is passed as the params
        // object. It has no fields to send.
        return wsMessageHandler.executeRequest(ApiAction.UNPIN_PRESET_TOPIC, Any())
    }

    override fun igniteRocket(topicId: String, backgroundId: String): Observable<Topic> {
        return wsMessageHandler.executeRequest(ApiAction.IGNITE_ROCKET, IgniteRocketParams(topicId, backgroundId))
    }

    override fun getRocketBackgroundList(): Observable<List<RocketBackground>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_ROCKET_BACKGROUND_LIST, Any())
    }

    /**
     * Both ids are nullable and are sent together in StartBoostTopicParams. Which one the request
     * uses is not decided here.
     */
    override fun startBoostTopic(topicId: String?, presetId: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.START_BOOST_TOPIC, StartBoostTopicParams(topicId, presetId))
    }

    /**
     * Stopping a boost takes no id and passes a bare Any(), like unpinning.
     */
    override fun stopBoostTopic(): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.STOP_BOOST_TOPIC, Any())
    }

    override fun getBoostingTopicForUser(userId: String): Observable<Card<Topic>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_BOOSTING_TOPIC_FOR_USER, UserIdParams(userId))
    }

    /**
     * Events with any other action are dropped. The cast throws if the content is not a
     * JsonObject, and the error then ends this derived stream. Each call builds a new
     * filter-and-map chain on eventUpdates.
     */
    override fun getTopicUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.TOPIC_UPDATED }
            .map { it.content as JsonObject }
    }

    override fun getTopicRemovedEvents(): Observable<IdEvent> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.TOPIC_REMOVED }
            .map { it.content as IdEvent }
    }

    /**
     * Only the userId is taken from the UserIdEvent, so subscribers receive a plain String.
     */
    override fun getTopicsOfUserRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.TOPICS_OF_USERS_REMOVED }
            .map { (it.content as UserIdEvent).userId }
    }

    override fun getUserTopicUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.USER_TOPIC_UPDATED }
            .map { it.content as JsonObject }
    }

    /**
     * This stream follows the same filter-then-cast pattern, typed as
     * TopicParticipantsUpdatedEvent. A mismatched content type fails the stream with a
     * ClassCastException.
     */
    override fun getTopicParticipantsUpdatedEvents(): Observable<TopicParticipantsUpdatedEvent> {
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.TOPIC_PARTICIPANTS_UPDATED }
            .map { it.content as TopicParticipantsUpdatedEvent }
    }

    /**
     * Sends just the given id in IdParams and returns the created Topic.
     */
    override fun createDiceTopic(id: String): Observable<Topic> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_CREATE_DICE, IdParams(id))
    }

    /**
     * The language code goes in LanguageCodeParams, the same params type used by getPresetTopics.
     */
    override fun getRandomDiceTopic(languageCode: String): Observable<DiceTopic> {
        return wsMessageHandler.executeRequest(ApiAction.TOPIC_GET_RANDOM_DICE, LanguageCodeParams(languageCode))
    }
}
