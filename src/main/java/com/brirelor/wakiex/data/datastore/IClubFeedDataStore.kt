/*
 * Reads a club's cards page by page with a nullable cursor, a limit and a Direction, streams new
 * cards and tab counters, and marks the feed read. Cards are Card<*>, so their content type is
 * left open.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.feed.Card
import rx.Observable

interface IClubFeedDataStore {

    fun getClubFeedCardCreatedEvents(): Observable<Card<*>>

    fun getClubFeedCounterUpdatedEvents(): Observable<ClubTabCounter>

    fun getClubFeed(
            clubId: String,
            cursor: String?,
            limit: Int,
            direction: Direction
    ): Observable<List<Card<*>>>

    fun markClubFeedAsRead(clubId: String): Observable<Void>

}
