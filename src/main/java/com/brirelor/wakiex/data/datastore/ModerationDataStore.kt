/*
 * Loads the moderation reason dictionary and sends moderation actions and appeals through the
 * shared WsMessageHandler. Each method maps to one ApiAction and wraps its arguments in a params
 * object. The dictionary nests maps: content type leads to a map of actions, and each action leads
 * to a list of reasons.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ModerationAppealParams
import com.brirelor.wakiex.data.model.ModerationReactParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import rx.Observable

class ModerationDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IModerationDataStore {

    override fun getModerationActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>> {
        // Takes no arguments and sends a bare Any() as parameters. The nested map type comes from
        // this method's declared return type.
        return wsMessageHandler.executeRequest(ApiAction.GET_MODERATION_REASONS, Any())
    }

    override fun moderationReact(
            contentType: ModerationContentType,
            contentId: String,
            action: ModerationAction,
            reason: String?,
            comment: String?
    ): Observable<Void> {
        // A null reason or comment is forwarded inside ModerationReactParams as it is.
        return wsMessageHandler.executeRequest(
                ApiAction.MODERATION_REACT,
                ModerationReactParams(contentType, contentId, action, reason, comment)
        )
    }

    override fun moderationAppealContent(
            contentType: ModerationContentType,
            contentId: String,
            message: String?
    ): Observable<Void> {
        // The appeal message may be null and is passed on unchanged.
        return wsMessageHandler.executeRequest(
                ApiAction.MODERATION_APPEAL,
                ModerationAppealParams(contentType, contentId, message)
        )
    }

}
