/*
 * Passes navigation events unchanged to the navigation data store: the screen stack, the topic
 * window with its user ids and blocked flag, and dialer minimize and unminimize for a content
 * item. Each method returns the store's Observable directly, so when anything is sent depends on
 * the store and on the caller subscribing.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.INavigationDataStore
import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import com.brirelor.wakiex.domain.repository.INavigationRepository
import rx.Observable

class NavigationRepository(
    private val navigationDataStore: INavigationDataStore
) : INavigationRepository {

    override fun updateNavigation(stack: List<String>): Observable<Void> {
        return navigationDataStore.updateNavigation(stack)
    }

    override fun sendTopicsWindow(topicIds: List<String>, userIds: List<String>, isBlocked: Boolean): Observable<Void> {
        return navigationDataStore.sendTopicsWindow(topicIds, userIds, isBlocked)
    }

    override fun sendDialerMinimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void> {
        return navigationDataStore.sendDialerMinimize(contentType, contentId)
    }

    override fun sendDialerUnminimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void> {
        return navigationDataStore.sendDialerUnminimize(contentType, contentId)
    }
}
