/*
 * Reports navigation state: the current tab path, the dialer being minimized or unminimized for a
 * talk content, and a topics window shown or hidden for a tab path. Each call only completes or
 * fails.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import rx.Observable

interface INavigationDataStore {

    fun updateNavigation(tabPath: List<String>): Observable<Void>

    fun sendDialerMinimize(
            minimizedTalkContentType: MinimizedTalkContentType,
            contentId: String
    ): Observable<Void>

    fun sendDialerUnminimize(
            minimizedTalkContentType: MinimizedTalkContentType,
            contentId: String
    ): Observable<Void>

    fun sendTopicsWindow(
            topicIds: List<String>,
            tabPath: List<String>,
            show: Boolean
    ): Observable<Void>
}
