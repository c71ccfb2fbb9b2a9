/*
 * Declares the contract for air sessions. It covers pushed event streams for airs, user airs,
 * speakers, listeners, connections, notifications and mute requests. It also covers requests that
 * fetch a club's air, connect, change mic status and manage speakers, listeners and moderators.
 * Created events carry typed objects, while update events carry a raw JsonObject and removals a
 * String.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import rx.Observable

interface IAirDataStore {
    fun getAirCreatedEvents(): Observable<Air>

    /**
     * Update streams yield untyped JsonObject payloads, so applying them to an Air already held is
     * left to the consumer.
     */
    fun getAirUpdatedEvents(): Observable<JsonObject>

    fun getAirRemovedEvents(): Observable<String>

    fun getUserAirCreatedEvents(): Observable<UserAir>

    fun getUserAirUpdatedEvents(): Observable<JsonObject>

    fun getUserAirRemovedEvents(): Observable<String>

    fun getAirSpeakerCreatedEvents(): Observable<UserAir>

    fun getAirSpeakerUpdatedEvents(): Observable<JsonObject>

    fun getAirSpeakerRemovedEvents(): Observable<String>

    fun getAirListenerCreatedEvents(): Observable<UserAir>

    fun getAirListenerUpdatedEvents(): Observable<JsonObject>

    fun getAirListenerRemovedEvents(): Observable<String>

    /**
     * Connect and disconnect both use UserAirConnectedEvent, so the stream a value came from is
     * what tells them apart.
     */
    fun getUserAirConnectedEvents(): Observable<UserAirConnectedEvent>

    fun getUserAirDisconnectedEvents(): Observable<UserAirConnectedEvent>

    fun getAirNotificationCreatedEvents(): Observable<AirNotification>

    fun getAirMuteMicRequestedEvents(): Observable<AirMuteMicRequestedEvent>

    fun getClubAirUpdatedEvents(): Observable<JsonObject>

    fun getClubAir(clubId: String): Observable<ClubAir>

    /**
     * Joining yields a StartTalkResponse, and isMuted is the mic state passed along with the join.
     */
    fun getAirConnection(contentType: AirContentType, contentId: String, isMuted: Boolean): Observable<StartTalkResponse>

    fun getUpdateAirMicStatus(airId: String, isMuted: Boolean): Observable<Void>

    fun getAirSpeakers(airId: String): Observable<List<UserAir>>

    /**
     * Only listeners are paged by lastId, limit and direction; speakers and speak-requested
     * listeners come back as one full list.
     */
    fun getAirListeners(airId: String, lastId: String?, limit: Int, direction: Direction): Observable<List<UserAir>>

    fun getSpeakRequestedAirListeners(airId: String): Observable<List<UserAir>>

    fun sendAirSpeakRequest(airId: String): Observable<Void>

    fun cancelAirSpeakRequest(airId: String): Observable<Void>

    fun sendAirSpeakInvite(userId: String): Observable<Void>

    fun cancelAirSpeakInvite(userId: String): Observable<Void>

    fun removeAirSpeaker(userId: String): Observable<Void>

    fun setAirModer(userId: String): Observable<Void>

    fun unsetAirModer(userId: String): Observable<Void>

    fun requestAirMuteMic(userId: String): Observable<Void>

    fun disconnectFromAir(userId: String): Observable<Void>
}
