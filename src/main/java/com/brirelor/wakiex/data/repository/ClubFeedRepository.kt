/*
 * Forwards club feed reads, read marking, and the counter and new-card event streams to
 * IClubFeedDataStore without transforming any result.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IClubFeedDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.club.ClubTabCounter
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import rx.Observable

class ClubFeedRepository(
        private val clubFeedDataStore: IClubFeedDataStore
) : IClubFeedRepository {

    /**
     * Direction is fixed to DESC, so callers cannot ask for ascending order; cursor is passed
     * through as is, null included, and the data store does the paging from that cursor.
     */
    override fun getClubFeed(id: String, cursor: String?, limit: Int): Observable<List<Card<*>>> {
        return clubFeedDataStore.getClubFeed(id, cursor, limit, Direction.DESC)
    }

    override fun markClubFeedAsRead(id: String): Observable<Void> {
        return clubFeedDataStore.markClubFeedAsRead(id)
    }

    override fun getClubFeedCounterUpdatedEvents(): Observable<ClubTabCounter> {
        return clubFeedDataStore.getClubFeedCounterUpdatedEvents()
    }

    override fun getClubFeedCardCreatedEvents(): Observable<Card<*>> {
        return clubFeedDataStore.getClubFeedCardCreatedEvents()
    }

}
