/*
 * Wraps the fave data store and, after successful add and remove calls, publishes local events:
 * the created fave or the removed user id, plus a JSON object with the user id and its new status
 * under in_faves. Publish subjects carry these, so only subscribers present at the time receive
 * them, and nothing is emitted unless the addFav or removeFav result is subscribed to. Fave and
 * faved lists are always requested in descending order; confirm and decline pass straight through
 * without events.
 */
package com.brirelor.wakiex.data.repository

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.data.datastore.IFavDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.repository.IFavRepository
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class FavRepository(
        private val gson: Gson,
        private val favDataStore: IFavDataStore,
) : IFavRepository {

    private val favCreatedEventsSubject: Subject<UserFav, UserFav> = PublishSubject.create<UserFav>()

    private val favRemovedEventsSubject: Subject<IdEvent, IdEvent> = PublishSubject.create<IdEvent>()

    /**
     * Carries serialized FaveStatusUpdated objects, so subscribers read raw JSON with the keys id
     * and in_faves.
     */
    private val userIsInFavesUpdatesSubject: Subject<JsonObject, JsonObject> = PublishSubject.create<JsonObject>()

    override fun addFav(userId: String, context: String?): Observable<UserFav> {
        return favDataStore.addFav(userId, context)
                .doOnNext { fav -> fav?.let { favCreatedEventsSubject.onNext(fav) } }
                .doOnNext { fav -> userIsInFavesUpdatesSubject.onNext(
                        gson.toJsonTree(FaveStatusUpdated(userId, fav.user.faveStatus)) as JsonObject
                ) }
    }

    override fun removeFav(userId: String): Observable<UserFav> {
        return favDataStore.removeFav(userId)
                .doOnNext { favRemovedEventsSubject.onNext(IdEvent(userId)) }
                .doOnNext { userIsInFavesUpdatesSubject.onNext(
                        gson.toJsonTree(FaveStatusUpdated(userId, FaveStatus.NO)) as JsonObject
                ) }
    }

    override fun confirmFavRequest(userId: String): Observable<UserFav> {
        return favDataStore.confirmFavRequest(userId)
    }

    override fun declineFavRequest(userId: String): Observable<UserFav> {
        return favDataStore.declineFavRequest(userId)
    }

    override fun getFavList(userId: String, offset: String?, count: Int): Observable<List<UserFav>> {
        return favDataStore.getFavList(userId, offset, count, Direction.DESC)
    }

    override fun getFavedList(userId: String, offset: String?, count: Int): Observable<List<UserFav>> {
        return favDataStore.getFavedList(userId, offset, count, Direction.DESC)
    }

    override fun findOwnFaves(query: String): Observable<List<UserFav>> {
        return favDataStore.findOwnFaves(query)
    }

    override fun findOwnFaved(query: String): Observable<List<UserFav>> {
        return favDataStore.findOwnFaved(query)
    }

    override fun getUserFavCreatedEvent(): Observable<UserFav> {
        return favCreatedEventsSubject
    }

    override fun getUserFavRemovedEvent(): Observable<IdEvent> {
        return favRemovedEventsSubject
    }

    override fun getUserIsInFavesUpdates(): Observable<JsonObject> {
        return userIsInFavesUpdatesSubject
    }

    override fun getFaveSuggestedEvents(): Observable<FaveSuggestedEvent> {
        return favDataStore.getFaveSuggestedEvents()
    }

    /**
     * Gson serializes this through toJsonTree; SerializedName renames faveStatus to in_faves, and
     * Keep holds the class and its fields through code shrinking so the reflected names survive.
     */
    @Keep class FaveStatusUpdated(
            @Keep val id: String,
            @Keep @SerializedName("in_faves") val faveStatus: FaveStatus,
    )

}
