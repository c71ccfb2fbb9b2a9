/*
 * Forwards activity-feed paging, read, hide and clear commands, and live activity event streams,
 * to an injected IActivityDataStore. Only getActivity adds anything of its own: a fixed paging
 * direction and a moderation filter. Every other method returns the data store's Observable as is,
 * so its errors and threading come from the store.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IActivityDataStore
import com.brirelor.wakiex.data.model.ActivityFilterType
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.repository.IActivityRepository
import rx.Observable

class ActivityRepository(
        private val activityDataStore: IActivityDataStore
): IActivityRepository {

    /**
     * cursor is passed as lastId, so a null cursor asks for the first page; pages always come
     * newest first because the direction is fixed to DESC.
     */
    override fun getActivity(cursor: String?, limit: Int, moderationOnly: Boolean): Observable<List<ActivityItem<*>>> {
        return activityDataStore.getActivity(
                lastId = cursor,
                limit = limit,
                direction = Direction.DESC,
                filterTypes = if (moderationOnly) listOf(ActivityFilterType.MODERATION) else emptyList()
        )
    }

    override fun markAsRead(id: String): Observable<Void> {
        return activityDataStore.markAsRead(id)
    }

    override fun hide(id: String): Observable<Void> {
        return activityDataStore.hide(id)
    }

    override fun readAll(): Observable<Void> {
        return activityDataStore.readAll()
    }

    override fun removeAll(): Observable<Void> {
        return activityDataStore.removeAll()
    }

    override fun getActivityCreatedEvents(): Observable<ActivityItem<*>> {
        return activityDataStore.getActivityCreatedEvents()
    }

    override fun getActivityUpdatedEvents(): Observable<JsonObject> {
        return activityDataStore.getActivityUpdatedEvents()
    }

    override fun getActivityRemovedEvents(): Observable<String> {
        return activityDataStore.getActivityRemovedEvents()
    }

    override fun getCleanActivitiesEvents(): Observable<Void> {
        return activityDataStore.getCleanActivitiesEvents()
    }

    override fun getReadAllActivitiesEvents(): Observable<Void> {
        return activityDataStore.getReadAllActivitiesEvents()
    }
}
