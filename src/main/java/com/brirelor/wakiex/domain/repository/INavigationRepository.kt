/*
 * Sends navigation state: minimizing or restoring a dialer for a content item, whether a topics
 * window is open along with its topics and hashtags, and the list of navigation items. Each call
 * returns only completion.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import rx.Observable

interface INavigationRepository {

    fun sendDialerMinimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void>

    fun sendDialerUnminimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void>

    fun sendTopicsWindow(topics: List<String>, hashtags: List<String>, isOpen: Boolean): Observable<Void>

    fun updateNavigation(items: List<String>): Observable<Void>
}
