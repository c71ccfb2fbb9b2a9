/*
 * Manages favorites over RxJava 1. It offers two paged lists per user (fav and faved) read by
 * cursor, limit and Direction, plus unpaged findOwn lookups. Its add, remove, confirm and decline
 * calls each emit the resulting UserFav, and it streams FaveSuggestedEvent.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.UserFav
import rx.Observable

interface IFavDataStore {

    fun getFavList(
            userId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<UserFav>>

    fun getFavedList(
            userId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<UserFav>>

    fun addFav(
            userId: String,
            source: String?
    ): Observable<UserFav>

    /**
     * Unlike most removals in these stores, removeFav emits a UserFav rather than Void.
     */
    fun removeFav(userId: String): Observable<UserFav>

    fun confirmFavRequest(userId: String): Observable<UserFav>

    fun declineFavRequest(userId: String): Observable<UserFav>

    fun findOwnFaves(userId: String): Observable<List<UserFav>>

    fun findOwnFaved(userId: String): Observable<List<UserFav>>

    fun getFaveSuggestedEvents(): Observable<FaveSuggestedEvent>
}
