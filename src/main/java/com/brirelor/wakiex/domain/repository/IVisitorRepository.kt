/*
 * Declares visitor access as RxJava 1 Observables: counter update streams and a paged visitor
 * list.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import rx.Observable

interface IVisitorRepository {

    /**
     * Emits the same VisitorsInfo type as getVisitorCounterUpdatedEvents.
     */
    fun subscribeToVisitorCounterUpdatedEvents(): Observable<VisitorsInfo>

    fun getVisitorCounterUpdatedEvents(): Observable<VisitorsInfo>

    /**
     * userId may be null. limit, direction and onlineOnly shape the page.
     */
    fun getVisitors(userId: String?, limit: Int, direction: Direction,
                    onlineOnly: Boolean): Observable<EntityList<Visitor>>
}
