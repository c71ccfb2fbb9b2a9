/*
 * Declares an in-memory store for the latest request counter per club, the latest participant
 * update per topic and the current list of mention users, with reads exposed as rx Observables.
 */
package com.brirelor.wakiex.data.storage

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent
import com.brirelor.wakiex.domain.model.users.User
import rx.Observable

interface IMemoryCache {
    fun saveRequestCounter(event: ClubRequestCounterEvent)
    fun getRequestCounter(clubId: String): Observable<ClubRequestCounterEvent>
    fun saveTopicParticipantsUpdatedEvent(event: TopicParticipantsUpdatedEvent)
    fun getTopicParticipantsUpdatedEvent(topicId: String): Observable<TopicParticipantsUpdatedEvent>
    fun saveUserMentions(mentions: List<User>)
    fun getUserMentions(): Observable<List<User>>
    /**
     * The caller supplies the Gson instance and a JSON object holding one mentioned user's fields.
     */
    fun updateUserMention(jsonObject: JsonObject, gson: Gson)
    fun clearCache()
}
