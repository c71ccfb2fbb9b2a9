/*
 * Streams Topic objects from topic-created notifications over RxJava 1.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.topic.Topic
import rx.Observable

interface INotificationDataStore {

    fun getTopicCreatedNotifications(): Observable<Topic>
}
