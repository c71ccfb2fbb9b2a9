/*
 * Passes air-session queries, speaker, listener and moderator commands, and live air event streams
 * to an injected IAirDataStore. Most methods forward their arguments and return the data store's
 * Observable unchanged. getAirListeners fixes the direction to DESC, and
 * getFirstPageOfAirListeners merges two data store calls into one paired result. Event getters are
 * split by entity (air, user air, speaker, listener, club air) and by created, updated or removed.
 * Updates arrive as raw JsonObject and removals as a String.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IAirDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.air.AirMuteMicRequestedEvent
import com.brirelor.wakiex.domain.model.air.AirNotification
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.event.UserAirConnectedEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.IAirRepository
import rx.Observable

class AirRepository(
        private val airDataStore: IAirDataStore
): IAirRepository {

    override fun getClubAir(clubId: String): Observable<ClubAir> {
        return airDataStore.getClubAir(clubId)
    }

    override fun getAirConnection(contentType: AirContentType, contentId: String, reconnect: Boolean): Observable<StartTalkResponse> {
        return airDataStore.getAirConnection(contentType, contentId, reconnect)
    }

    override fun getAirSpeakers(airId: String): Observable<List<UserAir>> {
        return airDataStore.getAirSpeakers(airId)
    }

    /**
     * Listeners are always requested with Direction.DESC; cursor may be null, which is how
     * getFirstPageOfAirListeners asks for the first page.
     */
    override fun getAirListeners(airId: String, cursor: String?, limit: Int): Observable<List<UserAir>> {
        return airDataStore.getAirListeners(airId, cursor, limit, Direction.DESC)
    }

    /**
     * Has no override, so callers that hold this object as IAirRepository cannot reach it;
     * getFirstPageOfAirListeners uses it for the speak-request list.
     */
    fun getSpeakRequestedAirListeners(airId: String): Observable<List<UserAir>> {
        return airDataStore.getSpeakRequestedAirListeners(airId)
    }

    /**
     * Returns a Pair whose first element is the speak-requested listeners and whose second is the
     * first page of listeners, both for airId.
     */
    override fun getFirstPageOfAirListeners(airId: String, limit: Int, withSpeakRequests: Boolean): Observable<Pair<List<UserAir>, List<UserAir>>> {
        // When withSpeakRequests is false, no speak-request call is made.
        // Observable.just(emptyList()) emits one empty list and completes, so the pair still gets
        // a first element.
        val speakRequestedObservable = if (withSpeakRequests) getSpeakRequestedAirListeners(airId) else Observable.just(emptyList())
        // A null cursor asks for the first page, capped at limit items.
        val airListenersObservable = getAirListeners(airId, null, limit)
        // combineLatest emits nothing until both sources have emitted at least once. After that it
        // emits a new Pair each time either source emits, paired with the other source's latest
        // value. An error from either source ends the combined stream. Example: if speak requests
        // emit A and listeners then emit L1 and L2, subscribers get (A, L1) and then (A, L2).
        return Observable.combineLatest(speakRequestedObservable, airListenersObservable, { speakRequests, airListeners ->
            Pair(speakRequests, airListeners)
        })
    }

    override fun getUpdateAirMicStatus(airId: String, micEnabled: Boolean): Observable<Void> {
        return airDataStore.getUpdateAirMicStatus(airId, micEnabled)
    }

    override fun disconnectFromAir(airId: String): Observable<Void> {
        return airDataStore.disconnectFromAir(airId)
    }

    override fun requestAirMuteMic(id: String): Observable<Void> {
        return airDataStore.requestAirMuteMic(id)
    }

    override fun sendAirSpeakRequest(airId: String): Observable<Void> {
        return airDataStore.sendAirSpeakRequest(airId)
    }

    override fun cancelAirSpeakRequest(airId: String): Observable<Void> {
        return airDataStore.cancelAirSpeakRequest(airId)
    }

    override fun sendAirSpeakInvite(userAirId: String): Observable<Void> {
        return airDataStore.sendAirSpeakInvite(userAirId)
    }

    override fun cancelAirSpeakInvite(userAirId: String): Observable<Void> {
        return airDataStore.cancelAirSpeakInvite(userAirId)
    }

    override fun removeAirSpeaker(userAirId: String): Observable<Void> {
        return airDataStore.removeAirSpeaker(userAirId)
    }

    override fun setAirModer(userAirId: String): Observable<Void> {
        return airDataStore.setAirModer(userAirId)
    }

    override fun unsetAirModer(userAirId: String): Observable<Void> {
        return airDataStore.unsetAirModer(userAirId)
    }

    /**
     * These event getters take no air id, so this class does no filtering by air; subscribers get
     * whatever the data store emits.
     */
    override fun getAirCreatedEvents(): Observable<Air> {
        return airDataStore.getAirCreatedEvents()
    }

    override fun getAirUpdatedEvents(): Observable<JsonObject> {
        return airDataStore.getAirUpdatedEvents()
    }

    override fun getAirRemovedEvents(): Observable<String> {
        return airDataStore.getAirRemovedEvents()
    }

    override fun getUserAirCreatedEvents(): Observable<UserAir> {
        return airDataStore.getUserAirCreatedEvents()
    }

    override fun getUserAirUpdatedEvents(): Observable<JsonObject> {
        return airDataStore.getUserAirUpdatedEvents()
    }

    override fun getUserAirRemovedEvents(): Observable<String> {
        return airDataStore.getUserAirRemovedEvents()
    }

    override fun getAirSpeakerCreatedEvents(): Observable<UserAir> {
        return airDataStore.getAirSpeakerCreatedEvents()
    }

    override fun getAirSpeakerUpdatedEvents(): Observable<JsonObject> {
        return airDataStore.getAirSpeakerUpdatedEvents()
    }

    override fun getAirSpeakerRemovedEvents(): Observable<String> {
        return airDataStore.getAirSpeakerRemovedEvents()
    }

    override fun getAirListenerCreatedEvents(): Observable<UserAir> {
        return airDataStore.getAirListenerCreatedEvents()
    }

    override fun getAirListenerUpdatedEvents(): Observable<JsonObject> {
        return airDataStore.getAirListenerUpdatedEvents()
    }

    override fun getAirListenerRemovedEvents(): Observable<String> {
        return airDataStore.getAirListenerRemovedEvents()
    }

    override fun getClubAirUpdatedEvents(): Observable<JsonObject> {
        return airDataStore.getClubAirUpdatedEvents()
    }

    override fun getUserAirConnectedEvents(): Observable<UserAirConnectedEvent> {
        return airDataStore.getUserAirConnectedEvents()
    }

    override fun getUserAirDisconnectedEvents(): Observable<UserAirConnectedEvent> {
        return airDataStore.getUserAirDisconnectedEvents()
    }

    override fun getAirMuteMicRequestedEvents(): Observable<AirMuteMicRequestedEvent> {
        return airDataStore.getAirMuteMicRequestedEvents()
    }

    override fun getAirNotificationCreatedEvents(): Observable<AirNotification> {
        return airDataStore.getAirNotificationCreatedEvents()
    }
}
