/*
 * Sends air-related requests over the socket and exposes server-pushed air events as typed
 * streams. Each request method pairs an ApiAction with a small parameter object and hands both to
 * WsMessageHandler.executeRequest, returning that call's Observable. Each event method builds its
 * own filter-and-cast chain over the shared eventUpdates stream, keeping only one action and
 * casting its content to the expected type. The class keeps no state beyond the handler, so
 * requests and event streams can be used in any order.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.AirIdPaginationParams
import com.brirelor.wakiex.data.model.AirIdParams
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ClubIdParams
import com.brirelor.wakiex.data.model.GetAirConnectionParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.UpdateAirMicParams
import com.brirelor.wakiex.data.model.UserAirIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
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

/**
 * Holds only the injected handler. Every method delegates to it, and no result is cached, so each
 * call starts a fresh request or a fresh event chain.
 */
class AirDataStore(private val wsMessageHandler: WsMessageHandler): IAirDataStore {

    override fun getClubAir(clubId: String): Observable<ClubAir> {
        return wsMessageHandler.executeRequest(
                    action = ApiAction.GET_CLUB_AIR,
                    payload = ClubIdParams(clubId = clubId)
                )
    }

    /**
     * The isSpeaker argument is sent under the name isStarter. For example, getAirConnection(type,
     * "c1", true) sends isStarter = true for content "c1".
     */
    override fun getAirConnection(contentType: AirContentType, contentId: String, isSpeaker: Boolean): Observable<StartTalkResponse> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.GET_AIR_CONNECTION,
                payload = GetAirConnectionParams(
                        contentType = contentType,
                        contentId = contentId,
                        isStarter = isSpeaker,
                )
        )
    }

    override fun getAirSpeakers(airId: String): Observable<List<UserAir>> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.GET_AIR_SPEAKERS,
                payload = AirIdParams(airId)
        )
    }

    /**
     * Paging is keyed on the last seen id rather than an offset: cursor is forwarded as lastId
     * together with limit and direction. A null cursor is passed through unchanged, and how the
     * server treats it is decided on the server side.
     */
    override fun getAirListeners(airId: String, cursor: String?, limit: Int, direction: Direction): Observable<List<UserAir>> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.GET_AIR_LISTENERS,
                payload = AirIdPaginationParams(
                        airId = airId,
                        lastId = cursor,
                        limit = limit,
                        direction = direction
                )
        )
    }

    /**
     * Takes an air id, unlike the invite and speaker methods below, which take a user-air id.
     */
    override fun getSpeakRequestedAirListeners(airId: String): Observable<List<UserAir>> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.GET_SPEAK_REQUESTED_AIR_LISTENERS,
                payload = AirIdParams(airId)
        )
    }

    /**
     * isMicOn is sent as isEnabled. The Void result type means the caller only learns whether the
     * request succeeded or failed, with no data returned.
     */
    override fun getUpdateAirMicStatus(airId: String, isMicOn: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.UPDATE_AIR_MIC,
                payload = UpdateAirMicParams(
                        airId = airId,
                        isEnabled = isMicOn
                )
        )
    }

    override fun disconnectFromAir(airId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.DISCONNECT_FROM_AIR,
                payload = AirIdParams(airId)
        )
    }


    /**
     * The id here is wrapped as a user-air id, not an air id. It names the participant whose mic
     * is requested to be muted.
     */
    override fun requestAirMuteMic(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.REQUEST_AIR_MUTE_MIC,
                payload = UserAirIdParams(userAirId = id)
        )
    }

    /**
     * The send and cancel speak-request methods share the same AirIdParams payload and differ only
     * in the action. They act on the given air rather than on a chosen participant.
     */
    override fun sendAirSpeakRequest(airId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.SEND_AIR_SPEAK_REQUEST,
                payload = AirIdParams(airId)
        )
    }

    override fun cancelAirSpeakRequest(airId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.CANCEL_AIR_SPEAK_REQUEST,
                payload = AirIdParams(airId)
        )
    }

    /**
     * This method and the four below it all address one participant through UserAirIdParams.
     * Passing an air id here would send the wrong kind of id under the userAirId field.
     */
    override fun sendAirSpeakInvite(userAirId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.SEND_AIR_SPEAK_INVITE,
                payload = UserAirIdParams(userAirId)
        )
    }

    override fun cancelAirSpeakInvite(userAirId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.CANCEL_AIR_SPEAK_INVITE,
                payload = UserAirIdParams(userAirId)
        )
    }

    override fun removeAirSpeaker(userAirId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.REMOVE_AIR_SPEAKER,
                payload = UserAirIdParams(userAirId)
        )
    }

    override fun setAirModer(userAirId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.SET_AIR_MODER,
                payload = UserAirIdParams(userAirId)
        )
    }

    override fun unsetAirModer(userAirId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                action = ApiAction.UNSET_AIR_MODER,
                payload = UserAirIdParams(userAirId)
        )
    }


    /**
     * The cast is unchecked, so content of another type throws ClassCastException inside map.
     * RxJava delivers that exception as onError, which ends this chain for its subscriber. The
     * same holds for every event method below.
     */
    override fun getAirCreatedEvents(): Observable<Air> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_CREATED }
                .map { it.content as Air }
    }

    /**
     * Update events are left as a raw JsonObject, so callers must read the fields they need
     * themselves.
     */
    override fun getAirUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_UPDATED }
                .map { it.content as JsonObject }
    }

    /**
     * Removal events are reduced to the removed id. The content is cast to IdParams, then only its
     * id is emitted; for example, content IdParams(id = "a7") yields "a7".
     */
    override fun getAirRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_REMOVED }
                .map { it.content as IdParams }
                .map { it.id }
    }

    /**
     * User-air events follow the same created/updated/removed pattern as the air events above.
     * Created events carry a full UserAir.
     */
    override fun getUserAirCreatedEvents(): Observable<UserAir> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_AIR_CREATED }
                .map { it.content as UserAir }
    }

    override fun getUserAirUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_AIR_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getUserAirRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_AIR_REMOVED }
                .map { it.content as IdParams }
                .map { it.id }
    }

    /**
     * Speaker and listener events reuse the UserAir model, so subscribers tell them apart only by
     * which method they subscribed through.
     */
    override fun getAirSpeakerCreatedEvents(): Observable<UserAir> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_SPEAKER_CREATED }
                .map { it.content as UserAir }
    }

    override fun getAirSpeakerUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_SPEAKER_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getAirSpeakerRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_SPEAKER_REMOVED }
                .map { it.content as IdParams }
                .map { it.id }
    }

    override fun getAirListenerCreatedEvents(): Observable<UserAir> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_LISTENER_CREATED }
                .map { it.content as UserAir }
    }

    override fun getAirListenerUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_LISTENER_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getAirListenerRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_LISTENER_REMOVED }
                .map { it.content as IdParams }
                .map { it.id }
    }

    /**
     * Club-level air updates also arrive as a raw JsonObject, in the same way as the other update
     * events.
     */
    override fun getClubAirUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CLUB_AIR_UPDATED }
                .map { it.content as JsonObject }
    }

    /**
     * Connected and disconnected events share the UserAirConnectedEvent type. Only the filtered
     * action, USER_AIR_CONNECTED or USER_AIR_DISCONNECTED, separates the two streams.
     */
    override fun getUserAirConnectedEvents(): Observable<UserAirConnectedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_AIR_CONNECTED }
                .map { it.content as UserAirConnectedEvent }
    }

    override fun getUserAirDisconnectedEvents(): Observable<UserAirConnectedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_AIR_DISCONNECTED }
                .map { it.content as UserAirConnectedEvent }
    }

    /**
     * Emits the mute request pushed by the server. It pairs with requestAirMuteMic, which sends
     * such a request for another participant.
     */
    override fun getAirMuteMicRequestedEvents(): Observable<AirMuteMicRequestedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_MUTE_MIC_REQUESTED }
                .map { it.content as AirMuteMicRequestedEvent }
    }

    /**
     * Air notifications are cast whole to AirNotification; no fields are extracted.
     */
    override fun getAirNotificationCreatedEvents(): Observable<AirNotification> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AIR_NOTIFICATION_CREATED }
                .map { it.content as AirNotification }
    }

}
