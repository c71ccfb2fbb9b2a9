/*
 * Keeps process-lifetime state in plain collections: a request count per club id, the latest
 * participant update per topic id and one list of mention users. Getters wrap a hit in
 * Observable.just and a miss in Observable.empty, so subscribers get either one item or an
 * immediate completion.
 */
package com.brirelor.wakiex.data.storage

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.users.User
import java.util.HashMap
import rx.Observable

class MemoryCache : IMemoryCache {

    //memory cache section
    private val clubMembershipRequestCache = HashMap<String, Int>()
    /**
     * A later save for the same topic id replaces the earlier event.
     */
    private val topicParticipantsUpdatedEventCache = HashMap<String, TopicParticipantsUpdatedEvent>()
    private val userMentionsCache: MutableList<User> = mutableListOf()

    override fun saveRequestCounter(event: ClubRequestCounterEvent) {
        // Only the count is kept. The event is rebuilt on read, so saving ("a", 3) and then
        // calling getRequestCounter("a") emits a new ClubRequestCounterEvent("a", 3).
        clubMembershipRequestCache[event.clubId] = event.count
    }

    override fun getRequestCounter(clubId: String): Observable<ClubRequestCounterEvent> {
        // A missing club id yields an empty Observable rather than a zero count.
        return clubMembershipRequestCache[clubId]
                ?.let { Observable.just(ClubRequestCounterEvent(clubId, it)) }
                ?: Observable.empty()
    }

    override fun saveTopicParticipantsUpdatedEvent(event: TopicParticipantsUpdatedEvent) {
        topicParticipantsUpdatedEventCache[event.topicId] = event
    }

    override fun getTopicParticipantsUpdatedEvent(topicId: String): Observable<TopicParticipantsUpdatedEvent> {
        val event = topicParticipantsUpdatedEventCache[topicId]
        return if (event != null) Observable.just(event) else Observable.empty()
    }

    override fun saveUserMentions(mentions: List<User>) {
        userMentionsCache.clear()
        userMentionsCache.addAll(mentions)
    }

    override fun getUserMentions(): Observable<List<User>> {
        // toList() gives a snapshot, so a later saveUserMentions does not change a list already
        // emitted. The User objects are still shared with the cache.
        return Observable.just(userMentionsCache.toList())
    }

    override fun updateUserMention(jsonObject: JsonObject, gson: Gson) {
        // Only the first user whose id equals the JSON "id" string is updated. If no user matches,
        // nothing changes.
        val userMentioned = userMentionsCache.find { user -> user.id == jsonObject.get("id")?.asString }
        userMentioned?.populateFromJson(jsonObject, gson)
    }

    override fun clearCache() {
        clubMembershipRequestCache.clear()
        topicParticipantsUpdatedEventCache.clear()
    }

}
