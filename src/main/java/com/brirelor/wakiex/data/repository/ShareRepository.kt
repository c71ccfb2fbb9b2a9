/*
 * Forwards post sharing and share requests to the share data store, and merges share-show events
 * from a local subject with the store's own event stream.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IShareDataStore
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import com.brirelor.wakiex.domain.repository.IShareRepository
import rx.Observable
import rx.subjects.PublishSubject
import com.brirelor.wakiex.domain.model.sharing.ShareContentType

class ShareRepository(
        private val shareDataStore: IShareDataStore
) : IShareRepository {
    private val shareShowSubject = PublishSubject.create<ShareContent>()

    override fun sharePost(id: String, provider: ShareProvider): Observable<Void> {
        return shareDataStore.sharePost(id, provider)
    }

    override fun getShareShowEvents(): Observable<ShareContent> {
        // merge interleaves events from both sources in arrival order, and an error from either
        // source ends the merged stream for that subscriber.
        return Observable.merge<ShareContent>(shareShowSubject, shareDataStore.getShareShowEvents())
    }

    override fun shareRequest(contentType: ShareContentType, contentId: String): Observable<ShareContent> {
        return shareDataStore.shareRequest(contentType, contentId)
    }
}
