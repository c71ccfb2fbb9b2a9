/*
 * Declares activity operations and activity event streams, each returned as an rx Observable;
 * created items arrive as full ActivityItem objects, updates as raw JsonObject and removals as a
 * String.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import rx.Observable

interface IActivityRepository {
    fun getActivity(activityId: String?, limit: Int, isLimitSelected: Boolean): Observable<List<ActivityItem<*>>>
    fun hide(activityId: String): Observable<Void>
    fun markAsRead(activityId: String): Observable<Void>
    fun readAll(): Observable<Void>
    fun removeAll(): Observable<Void>

    fun getActivityCreatedEvents(): Observable<ActivityItem<*>>
    fun getActivityUpdatedEvents(): Observable<JsonObject>
    fun getActivityRemovedEvents(): Observable<String>
    fun getCleanActivitiesEvents(): Observable<Void>
    fun getReadAllActivitiesEvents(): Observable<Void>
}
