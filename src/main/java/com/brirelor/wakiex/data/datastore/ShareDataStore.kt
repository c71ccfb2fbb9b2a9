/*
 * Maps sharing operations onto the WebSocket handler. sharePost and shareRequest each send one
 * request, made of an action and a parameter object. getShareShowEvents narrows the handler's
 * shared event stream to SHOW_SHARE events.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.SharePostParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import rx.Observable
import com.brirelor.wakiex.domain.model.sharing.ShareContentType
import com.brirelor.wakiex.data.model.ShareRequestParams

class ShareDataStore(
        private val wsMessageHandler: WsMessageHandler

) : IShareDataStore {

    override fun sharePost(id: String, provider: ShareProvider): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SHARE_POST, SharePostParams(id, provider))
    }

    override fun getShareShowEvents(): Observable<ShareContent> {
        // The cast expects SHOW_SHARE events to carry ShareContent, and any other content type
        // would raise a ClassCastException in the stream.
        return wsMessageHandler.eventUpdates
                .filter { request -> request.action == ApiAction.SHOW_SHARE }
                .map { request -> request.content as ShareContent }
    }

    override fun shareRequest(contentType: ShareContentType, contentId: String): Observable<ShareContent> {
        return wsMessageHandler.executeRequest(ApiAction.SHARE_REQUEST, ShareRequestParams(contentType, contentId))
    }
}
