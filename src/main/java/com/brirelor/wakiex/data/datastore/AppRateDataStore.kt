/*
 * Connects app-rating features to the websocket layer through one shared WsMessageHandler. The two
 * send methods wrap their arguments in a params object and pass it to executeRequest with an
 * ApiAction. The two event methods filter the shared eventUpdates stream by action and cast the
 * content.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.SendAppRateReactionParams
import com.brirelor.wakiex.data.model.SendAppRateStepReactionParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import rx.Observable

class AppRateDataStore(
    private val wsMessageHandler: WsMessageHandler
) : IAppRateDataStore {

    override fun sendAppRateStepReaction(step: AppRateStep, reaction: AppRateReaction): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SEND_RATE_STEP_REACTION,
                SendAppRateStepReactionParams(step, reaction)
        )
    }

    /**
     * The nullable reactions and responsiveness go into the params unchanged.
     */
    override fun sendAppRateReaction(id: String, reaction: AppRateReaction?, appStoreReaction: AppRateReaction?, chromeStoreReaction: AppRateReaction?, responsiveness: Int?, trigger: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SEND_RATE_REACTION,
                SendAppRateReactionParams(id, reaction, appStoreReaction, chromeStoreReaction, responsiveness, trigger)
        )
    }

    /**
     * Each SHOW_RATE event is emitted with its content cast to Void?, so subscribers get only the
     * fact that it arrived.
     */
    override fun getShowRateEvents(): Observable<Void> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SHOW_RATE }
                .map { it.content as Void? }
    }

    /**
     * The cast does no parsing, so the handler must already hold an AppRateData as the content for
     * SHOW_APP_RATE.
     */
    override fun getShowAppRateEvents(): Observable<AppRateData> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SHOW_APP_RATE }
                .map { it.content as AppRateData }
    }
}
