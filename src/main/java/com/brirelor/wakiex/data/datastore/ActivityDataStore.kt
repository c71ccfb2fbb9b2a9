/*
 * Sends activity-feed requests through one shared WsMessageHandler and splits its eventUpdates
 * stream into typed per-event streams. Request methods pair an ApiAction with a params object and
 * return the handler's Observable as is. Event methods keep only the messages whose action
 * matches, then cast the content to the type they emit.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ActivityFilterType
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetActivityParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import rx.Observable

/**
 * Data-слой ленты активностей и уведомлений пользователя.
 *
 * Покрывает два направления:
 *
 * 1. **Действия** — запросы на получение активностей, пометку прочитанным,
 *    скрытие, массовые операции «прочитать все» / «удалить все».
 *
 * 2. **Серверные события** — входящие изменения ленты в реальном времени
 *    (создание, обновление, удаление элемента, очистка ленты, массовое
 *    прочтение). DataStore фильтрует событие по action и пробрасывает только
 *    полезную нагрузку.
 */
class ActivityDataStore(
    private val wsMessageHandler: WsMessageHandler
) : IActivityDataStore {

    // region Activity actions

    override fun getActivity(
        lastId: String?,
        limit: Int,
        direction: Direction,
        exclude: List<ActivityFilterType>,
    ): Observable<List<ActivityItem<*>>> {
        // lastId may be null; it and the other arguments go into GetActivityParams unchanged.
        return wsMessageHandler.executeRequest(
            ApiAction.GET_ACTIVITY,
            GetActivityParams(lastId, limit, direction, exclude)
        )
    }

    /**
     * markAsRead and hide both wrap the id in IdParams and differ only in the action they send.
     */
    override fun markAsRead(id: String): Observable<Void> =
        wsMessageHandler.executeRequest(ApiAction.ACTIVITY_MARK_READ, IdParams(id))

    override fun hide(id: String): Observable<Void> =
        wsMessageHandler.executeRequest(ApiAction.ACTIVITY_HIDE, IdParams(id))

    /**
     * readAll and removeAll take no arguments, so a bare Any() is sent as params.
     */
    override fun readAll(): Observable<Void> =
            wsMessageHandler.executeRequest(ApiAction.ACTIVITY_READ_ALL, Any())

    override fun removeAll(): Observable<Void> =
            wsMessageHandler.executeRequest(ApiAction.ACTIVITY_REMOVE_ALL, Any())

    // endregion

    // region Activity events

    override fun getActivityCreatedEvents(): Observable<ActivityItem<*>> =
        wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.ACTIVITY_ITEM_CREATED }
            .map { it.content as ActivityItem<*> }

    /**
     * Content is cast to JsonObject, so subscribers get the raw payload. Content of any other type
     * throws in map and ends the stream with onError.
     */
    override fun getActivityUpdatedEvents(): Observable<JsonObject> =
        wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.ACTIVITY_ITEM_UPDATED }
            .map { it.content as JsonObject }

    /**
     * The payload arrives as IdParams and is unwrapped to its id string.
     */
    override fun getActivityRemovedEvents(): Observable<String> =
        wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.ACTIVITY_ITEM_REMOVED }
            .map { it.content as IdParams }
            .map { it.id }

    /**
     * The cast to Void? lets null content through, so each emission marks only that a clean
     * happened.
     */
    override fun getCleanActivitiesEvents(): Observable<Void> =
        wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.ACTIVITY_CLEAN }
            .map { it.content as Void? }

    /**
     * Filters on ACTIVITY_READ_ALL, the same action that readAll sends as a request.
     */
    override fun getReadAllActivitiesEvents(): Observable<Void> =
        wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.ACTIVITY_READ_ALL }
            .map { it.content as Void? }

    // endregion
}
