/*
 * Declares paging a club's feed of cards by a nullable cursor and a limit, marking the feed read,
 * and streams of new cards and feed counter updates.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.feed.Card
import rx.Observable

interface IClubFeedRepository {

    fun getClubFeed(clubId: String, cursor: String?, limit: Int): Observable<List<Card<*>>>
    fun markClubFeedAsRead(clubId: String): Observable<Void>

    fun getClubFeedCardCreatedEvents(): Observable<Card<*>>
    fun getClubFeedCounterUpdatedEvents(): Observable<ClubTabCounter>

}
