/*
 * Declares the fave contract. It has streams for faves created, removed and suggested, and for
 * in-faves updates as raw JsonObject. It also covers paged fave and faved lists, adding, removing,
 * confirming or declining a fave, and searches over the user's own lists, all through RxJava 1
 * Observables.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.UserFav
import rx.Observable

interface IFavRepository {

    fun getUserFavCreatedEvent(): Observable<UserFav>
    fun getUserFavRemovedEvent(): Observable<IdEvent>
    fun getFaveSuggestedEvents(): Observable<FaveSuggestedEvent>
    fun getUserIsInFavesUpdates(): Observable<JsonObject>

    fun getFavList(userId: String, pageToken: String?, pageSize: Int): Observable<List<UserFav>>

    fun getFavedList(userId: String, pageToken: String?, pageSize: Int): Observable<List<UserFav>>

    /**
     * lang is nullable. Add, remove, confirm and decline all return a UserFav.
     */
    fun addFav(userId: String, lang: String?): Observable<UserFav>

    fun removeFav(userId: String): Observable<UserFav>

    fun confirmFavRequest(userId: String): Observable<UserFav>

    fun declineFavRequest(userId: String): Observable<UserFav>

    fun findOwnFaves(query: String): Observable<List<UserFav>>

    fun findOwnFaved(query: String): Observable<List<UserFav>>
}
