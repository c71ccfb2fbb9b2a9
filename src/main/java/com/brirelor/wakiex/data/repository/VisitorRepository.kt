/*
 * Passes visitor page requests straight to the data store and relays visitor counter updates into
 * a shared subject. Updates reach that subject only while something subscribes to
 * subscribeToVisitorCounterUpdatedEvents.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IVisitorDataStore
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import rx.Observable
import rx.subjects.BehaviorSubject

class VisitorRepository(
    private val visitorDataStore: IVisitorDataStore
) : IVisitorRepository {

    /**
     * Holds the latest counter and replays it to new observers; it stays empty until the first
     * update passes through.
     */
    private val visitorCounterSubject: BehaviorSubject<VisitorsInfo> = BehaviorSubject.create()

    override fun getVisitors(cursor: String?, limit: Int, direction: Direction, isRefresh: Boolean): Observable<EntityList<Visitor>> {
        return visitorDataStore.getVisitors(cursor, limit, direction, isRefresh)
    }

    override fun subscribeToVisitorCounterUpdatedEvents(): Observable<VisitorsInfo> {
        return visitorDataStore.getVisitorCounterUpdatedEvents()
                .doOnNext { visitorCounterSubject.onNext(it) }
    }

    /**
     * Never subscribes upstream itself, so it emits nothing unless the relaying stream is
     * subscribed elsewhere.
     */
    override fun getVisitorCounterUpdatedEvents(): Observable<VisitorsInfo> {
        return visitorCounterSubject
    }
}
