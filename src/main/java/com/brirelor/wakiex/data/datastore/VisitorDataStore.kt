/*
 * Serves visitor data through the shared websocket handler. A list is fetched as a one-off request
 * that carries its paging parameters. Counter changes come from filtering the handler's common
 * event stream.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetVisitorsParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import rx.Observable

class VisitorDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IVisitorDataStore {

    override fun getVisitors(
            userId: String?,
            count: Int,
            direction: Direction,
            full: Boolean
    ): Observable<EntityList<Visitor>> {
        // The returned type depends on the handler mapping this action's response to EntityList of
        // Visitor.
        return wsMessageHandler.executeRequest(ApiAction.GET_VISITOR_LIST, GetVisitorsParams(userId, count, direction, full))
    }

    override fun getVisitorCounterUpdatedEvents(): Observable<VisitorsInfo> {
        // The cast relies on every event tagged with this action carrying VisitorsInfo content;
        // any other content throws ClassCastException and errors the stream.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.VISITOR_COUNTER_UPDATED }
                .map { it.content as VisitorsInfo }
    }
}
