/*
 * Exposes topic operations by forwarding most calls to the topic data store while feeding selected
 * results into in-memory streams that other parts of the app observe. Topics returned by getTopic,
 * updateTopic and igniteRocket are rebroadcast through getTopicUpdates. Complaints become partial
 * JSON changes that are merged with server change events in getTopicUpdatedEvents. Pin and unpin
 * results are published and then persisted through the data provider. Participant events are
 * written to the memory cache by one stream and replayed per topic by another, so the caching
 * stream has to be subscribed for the cache to fill.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.INotificationDataStore
import com.brirelor.wakiex.data.datastore.ITopicDataStore
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.event.UserTopicUpdatedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.repository.ITopicRepository
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject
import com.brirelor.wakiex.domain.model.topic.DiceTopic

class TopicRepository(
        private val gson: Gson,
        private val topicDataStore: ITopicDataStore,
        private val notificationDataStore: INotificationDataStore,
        private val memoryCache: IMemoryCache,
        private val dataProvider: IDataProvider
) : ITopicRepository {

    /**
     * As a PublishSubject it replays nothing, so a subscriber only sees topics emitted after it
     * subscribes. Emissions happen only while a caller is subscribed to one of the feeding
     * observables.
     */
    private val topicSubject: Subject<Topic, Topic> = PublishSubject.create()
    /**
     * Receives locally built partial topic JSON, which getTopicUpdatedEvents merges with the data
     * store's change events.
     */
    private val topicChangesSubject: Subject<JsonObject, JsonObject> = PublishSubject.create()
    /**
     * The nullable element type lets unpinPresetTopic announce "nothing pinned" by emitting null.
     */
    private val pinnedPresetTopicSubject: Subject<PinnedPresetTopic?, PinnedPresetTopic?> = PublishSubject.create()

    override fun createCustomTopic(
        title: String,
        languageCode: String,
        isPublic: Boolean,
        isCommentsAllowed: Boolean,
        description: String?,
        voiceMode: TopicVoiceMode,
        tags: List<String>?
    ): Observable<Topic> {
        return topicDataStore.createTopic(title, languageCode, isPublic, isCommentsAllowed, description, voiceMode, tags)
    }

    override fun createTopicFromPresetOne(languageCode: String, presetTopicId: String): Observable<Topic> {
        return topicDataStore.createPresetTopic(presetTopicId, languageCode)
    }

    override fun getTopic(id: String): Observable<Topic> {
        // The broadcast is a doOnNext side effect, so it runs only when the caller actually
        // subscribes to the returned observable.
        return topicDataStore.getTopic(id).doOnNext(topicSubject::onNext)
    }

    /**
     * The boolean passed to the data store is the only difference from removeTopic, which passes
     * false.
     */
    override fun removeTopicAsModer(id: String): Observable<Void> {
        return topicDataStore.removeTopic(id, true)
    }

    override fun removeTopic(id: String): Observable<Void> {
        return topicDataStore.removeTopic(id, false)
    }

    override fun subscribeToTopic(id: String): Observable<Void> {
        return topicDataStore.subscribeToTopic(id)
    }

    override fun unsubscribeFromTopic(id: String): Observable<Void> {
        return topicDataStore.unsubscribeFromTopic(id)
    }

    override fun getPresetTopics(languageCode: String): Observable<List<PresetTopic>> {
        return topicDataStore.getPresetTopics(languageCode)
    }

    override fun getRecentTopics(count: Int): Observable<List<Topic>> {
        return topicDataStore.getRecentTopics(count)
    }

    override fun complaintToTopic(id: String, reason: ComplaintReason?): Observable<Void> {
        // Each successful complaint emits a Topic holding just the id and a set complaint mark,
        // serialized to a JsonObject. Listeners of getTopicUpdatedEvents then receive it in the
        // same form as server-side change events.
        return topicDataStore.complaintToTopic(id, reason)
                .doOnNext {
                    // publish a partial topic carrying only the applied complaint mark
                    topicChangesSubject.onNext(gson.toJsonTree(Topic(
                            id = id,
                            complaint = ComplaintMark(isSet = true)
                    )) as JsonObject)
                }
    }

    override fun skipTopic(id: String): Observable<Void> {
        return topicDataStore.skipTopic(id)
    }

    override fun updateTopic(
            id: String,
            allowComment: TopicCommentRestriction,
            voiceMode: TopicVoiceMode,
            title: String
    ): Observable<Topic> {
        // The topic returned by the server after the edit reaches getTopicUpdates subscribers
        // before it reaches this caller's subscriber.
        return topicDataStore.updateTopic(id, allowComment, voiceMode, title)
                .doOnNext(topicSubject::onNext)
    }

    override fun getTopicParticipants(id: String, cursor: String?, limit: Int): Observable<EntityList<TopicParticipant>> {
        // The sort direction is fixed to descending, so callers control only the cursor and the
        // page size.
        return topicDataStore.getTopicParticipants(id, cursor, limit, Direction.DESC)
    }

    override fun pinPresetTopic(presetTopicId: String, languageCode: String): Observable<PinnedPresetTopic?> {
        // Subscribers are notified before the pin is saved, so they see the new pin even if saving
        // later fails. The value the caller receives is whatever savePinnedPresetTopic emits, not
        // the server result directly.
        return topicDataStore.pinPresetTopic(presetTopicId, languageCode)
                .doOnNext(pinnedPresetTopicSubject::onNext)
                .flatMap(dataProvider::savePinnedPresetTopic)
    }

    override fun unpinPresetTopic(): Observable<Void> {
        // null is both published and persisted to clear the pin. The final map turns the save
        // result into null so the stream matches the Observable<Void> return type.
        return topicDataStore.unpinPresetTopic()
                .doOnNext { pinnedPresetTopicSubject.onNext(null) }
                .flatMap { dataProvider.savePinnedPresetTopic(null) }
                .map { null }
    }

    override fun igniteRocket(topicId: String, backgroundId: String): Observable<Topic> {
        return topicDataStore.igniteRocket(topicId, backgroundId)
                .doOnNext(topicSubject::onNext)
    }

    override fun getRocketBackgroundList(): Observable<List<RocketBackground>> {
        return topicDataStore.getRocketBackgroundList()
    }

    override fun startBoostTopic(topicId: String?, boostType: String?): Observable<Void> =
            topicDataStore.startBoostTopic(topicId, boostType)

    override fun stopBoostTopic() =
            topicDataStore.stopBoostTopic()

    override fun getBoostingTopicForUser(userId: String): Observable<Card<Topic>> =
            topicDataStore.getBoostingTopicForUser(userId)

    /**
     * Server events and local complaint changes arrive interleaved on one stream, and each
     * JsonObject is wrapped in a TopicUpdatedEvent.
     */
    override fun getTopicUpdatedEvents(): Observable<TopicUpdatedEvent> =
        Observable.merge(
            topicDataStore.getTopicUpdatedEvents(),
            topicChangesSubject
        ).map(::TopicUpdatedEvent)

    override fun getTopicRemovedEvents() = topicDataStore.getTopicRemovedEvents()

    override fun getTopicsOfUserRemovedEvents() = topicDataStore.getTopicsOfUserRemovedEvents()

    override fun getUserTopicUpdatedEvents(): Observable<UserTopicUpdatedEvent> =
            topicDataStore.getUserTopicUpdatedEvents().map(::UserTopicUpdatedEvent)

    override fun getTopicUpdates(): Observable<Topic> =
            topicSubject

    /**
     * Cached events for this topic are combined with live ones. The live stream is filtered by id,
     * so with topicId "a" an event for topic "b" is dropped.
     */
    override fun getTopicParticipantsUpdatedEvents(topicId: String): Observable<TopicParticipantsUpdatedEvent> =
            Observable.merge(
                    memoryCache.getTopicParticipantsUpdatedEvent(topicId),
                    topicDataStore.getTopicParticipantsUpdatedEvents()
                            .filter { it.topicId == topicId }
            )

    /**
     * Stores every participant event regardless of topic, which getTopicParticipantsUpdatedEvents
     * later reads per topic; nothing is cached while this stream is not subscribed.
     */
    override fun subscribeToTopicParticipantsUpdatedEvents(): Observable<TopicParticipantsUpdatedEvent> =
            topicDataStore.getTopicParticipantsUpdatedEvents()
                    .doOnNext(memoryCache::saveTopicParticipantsUpdatedEvent)

    override fun createDiceTopic(id: String): Observable<Topic> {
        return topicDataStore.createDiceTopic(id)
    }

    override fun getRandomDiceTopic(languageCode: String): Observable<DiceTopic> {
        return topicDataStore.getRandomDiceTopic(languageCode)
    }

    /**
     * This call is served by the notification data store, unlike the rest of the class, which uses
     * the topic data store.
     */
    override fun getTopicCreatedNotifications(): Observable<Topic> {
        return notificationDataStore.getTopicCreatedNotifications()
    }
}
