/*
 * Declares the contract for airs, which are rooms with speakers and listeners. It covers joining
 * by content type and id, moderating speakers and listeners, requests and invites to speak, mic
 * control and disconnecting. Each call returns an rx Observable, and Void ones carry no value. The
 * event getters repeat one pattern for each entity kind: creations arrive as typed models, updates
 * as raw JsonObject and removals as a String.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import rx.Observable

interface IAirRepository {

    /**
     * withMicEnabled is passed at connection time, so the caller picks the initial mic state
     * before joining; the result comes back as a StartTalkResponse.
     */
    fun getAirConnection(contentType: AirContentType,
                         contentId: String,
                         withMicEnabled: Boolean): Observable<StartTalkResponse>

    fun setAirModer(userId: String): Observable<Void>
    fun unsetAirModer(userId: String): Observable<Void>
    fun removeAirSpeaker(userId: String): Observable<Void>

    fun sendAirSpeakRequest(airId: String): Observable<Void>
    fun cancelAirSpeakRequest(airId: String): Observable<Void>
    fun sendAirSpeakInvite(userId: String): Observable<Void>
    fun cancelAirSpeakInvite(userId: String): Observable<Void>

    fun requestAirMuteMic(userId: String): Observable<Void>
    fun disconnectFromAir(airId: String): Observable<Void>

    fun getAirSpeakers(airId: String): Observable<List<UserAir>>
    fun getAirListeners(airId: String, cursor: String?, limit: Int): Observable<List<UserAir>>
    /**
     * Unlike getAirListeners it takes no cursor, and it yields a Pair of two UserAir lists instead
     * of one list.
     */
    fun getFirstPageOfAirListeners(airId: String, limit: Int,
                                   includeAudientsEstimateCount: Boolean): Observable<Pair<List<UserAir>, List<UserAir>>>

    fun getUpdateAirMicStatus(airId: String, isEnabled: Boolean): Observable<Void>

    fun getClubAir(clubId: String): Observable<ClubAir>

    fun getAirCreatedEvents(): Observable<Air>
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
     * Connect and disconnect streams share the UserAirConnectedEvent type, so only the stream an
     * event came from tells the two apart.
     */
    fun getUserAirConnectedEvents(): Observable<UserAirConnectedEvent>
    fun getUserAirDisconnectedEvents(): Observable<UserAirConnectedEvent>

    fun getAirNotificationCreatedEvents(): Observable<AirNotification>
    fun getAirMuteMicRequestedEvents(): Observable<AirMuteMicRequestedEvent>

    fun getClubAirUpdatedEvents(): Observable<JsonObject>
}
