/*
 * Reports client navigation state to the server through the shared WsMessageHandler. The calls
 * cover the screen stack, whether the topics window is open with the topic and user ids it shows,
 * and minimizing or restoring a talk dialer. Every call returns Observable<Void>, so callers only
 * wait for it to finish or fail.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.MinimizationNavigationRequestParams
import com.brirelor.wakiex.data.model.NavigationStackParams
import com.brirelor.wakiex.data.model.NavigationTopicsWindowParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import rx.Observable

class NavigationDataStore(
        private val wsMessageHandler: WsMessageHandler
) : INavigationDataStore {

    override fun updateNavigation(stack: List<String>): Observable<Void> {
        // The whole stack is sent in one NavigationStackParams on each call. Order is kept as in
        // the list that was passed in.
        return wsMessageHandler.executeRequest(ApiAction.NAVIGATION_UPDATE, NavigationStackParams(stack))
    }

    override fun sendTopicsWindow(topicIds: List<String>, userIds: List<String>, isOpen: Boolean): Observable<Void> {
        // Both id lists travel together with the open flag, so closing the window still sends the
        // lists it was given.
        return wsMessageHandler.executeRequest(
                ApiAction.NAVIGATION_TOPICS_WINDOW,
                NavigationTopicsWindowParams(topicIds, userIds, isOpen)
        )
    }

    override fun sendDialerMinimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void> {
        // Minimize and unminimize build the same MinimizationNavigationRequestParams and differ
        // only in ApiAction, so changing one params shape affects both.
        return wsMessageHandler.executeRequest(
                ApiAction.NAVIGATION_MINIMIZE,
                MinimizationNavigationRequestParams(contentType, contentId)
        )
    }

    override fun sendDialerUnminimize(contentType: MinimizedTalkContentType, contentId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.NAVIGATION_UNMINIMIZE,
                MinimizationNavigationRequestParams(contentType, contentId)
        )
    }

}
