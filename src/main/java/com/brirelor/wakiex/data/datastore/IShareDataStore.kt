/*
 * Declares sharing calls: posting to a provider, a share-show event stream, and content requests.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import rx.Observable
import com.brirelor.wakiex.domain.model.sharing.ShareContentType

interface IShareDataStore {
    fun sharePost(postId: String, provider: ShareProvider): Observable<Void>
    fun getShareShowEvents(): Observable<ShareContent>

    /**
     * Takes a content type and an id and returns ShareContent, the same type the show-events
     * stream carries.
     */
    fun shareRequest(contentType: ShareContentType, contentId: String): Observable<ShareContent>
}
