package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.FeaturingParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.FeaturingContentType
import rx.Observable

/**
 * Contains methods for managing featuring content.
 */
class FeaturingDataStore constructor(
    private val wsMessageHandler: WsMessageHandler
) : IFeaturingDataStore {

    /**
     * Method for editor to nominate slot for new featuring voting.
     */
    override fun nominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        // All three methods build the same FeaturingParams.
        val params = FeaturingParams(contentType, contentId)
        return wsMessageHandler.executeRequest(ApiAction.FEATURING_NOMINATE_CONTENT, params)
    }

    /**
     * Method for editor to remove slot from featuring.
     */
    override fun unnominateFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        val params = FeaturingParams(contentType, contentId)
        return wsMessageHandler.executeRequest(ApiAction.FEATURING_UNNOMINATE_CONTENT, params)
    }

    /**
     * Method for editor to stop featuring content.
     */
    override fun stopFeaturingContent(contentType: FeaturingContentType, contentId: String): Observable<Void> {
        // This uses FEATURING_STOP_NOMINATE_CONTENT. The params match nominate and unnominate, so
        // the ApiAction constant alone decides which operation runs.
        val params = FeaturingParams(contentType, contentId)
        return wsMessageHandler.executeRequest(ApiAction.FEATURING_STOP_NOMINATE_CONTENT, params)
    }
}
