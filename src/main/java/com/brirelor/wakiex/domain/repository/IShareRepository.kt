/*
 * Shares posts to a ShareProvider, requests ShareContent for typed content by id, and exposes a
 * stream of ShareContent to show.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import rx.Observable
import com.brirelor.wakiex.domain.model.sharing.ShareContentType

interface IShareRepository {

    fun sharePost(postId: String, provider: ShareProvider): Observable<Void>

    fun getShareShowEvents(): Observable<ShareContent>

    fun shareRequest(contentType: ShareContentType, contentId: String): Observable<ShareContent>
}
