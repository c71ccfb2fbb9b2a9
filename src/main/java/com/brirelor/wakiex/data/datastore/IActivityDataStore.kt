/*
 * Declares the activity feed contract: paged reading with filter types, read, hide and remove
 * actions that return Observable<Void>, and pushed event streams.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ActivityFilterType
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import rx.Observable

interface IActivityDataStore {
    /**
     * ActivityItem<*> is star-projected, so each item's content type is left open to the caller.
     */
    fun getActivity(lastId: String?, limit: Int, direction: Direction, filterTypes: List<ActivityFilterType>): Observable<List<ActivityItem<*>>>

    fun readAll(): Observable<Void>

    fun markAsRead(activityId: String): Observable<Void>

    fun removeAll(): Observable<Void>

    fun hide(activityId: String): Observable<Void>

    fun getActivityCreatedEvents(): Observable<ActivityItem<*>>

    /**
     * Updates arrive as a raw JsonObject and removals as a String, not as typed ActivityItem
     * values.
     */
    fun getActivityUpdatedEvents(): Observable<JsonObject>

    fun getActivityRemovedEvents(): Observable<String>

    fun getReadAllActivitiesEvents(): Observable<Void>

    fun getCleanActivitiesEvents(): Observable<Void>
}
