/*
 * Declares a visitor counter stream and paged visitor loading.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import rx.Observable

interface IVisitorDataStore {

    fun getVisitorCounterUpdatedEvents(): Observable<VisitorsInfo>

    /**
     * cursor is nullable, fresh is an extra flag sent with each page request, and results come
     * back as an EntityList.
     */
    fun getVisitors(cursor: String?, limit: Int, direction: Direction, fresh: Boolean): Observable<EntityList<Visitor>>
}
