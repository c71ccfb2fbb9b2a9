/*
 * Sends moderation reactions and appeals for content identified by a ModerationContentType and an
 * id, and fetches the action dictionary.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import rx.Observable
import java.util.ArrayList

interface IModerationDataStore {

    /**
     * The reason and categoryId are both optional.
     */
    fun moderationReact(
            contentType: ModerationContentType,
            contentId: String,
            moderationAction: ModerationAction,
            reason: String?,
            categoryId: String?
    ): Observable<Void>

    fun moderationAppealContent(
            contentType: ModerationContentType,
            contentId: String,
            message: String?
    ): Observable<Void>

    /**
     * The dictionary nests by content type and then by action, giving the ModerationReason list
     * for each pair.
     */
    fun getModerationActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>>
}
