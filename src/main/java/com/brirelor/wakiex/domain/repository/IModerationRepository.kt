/*
 * Declares moderation requests: a dictionary that maps each content type and action to its
 * reasons, a reason lookup for one pair, reacting to content, and appealing it.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import rx.Observable
import java.util.ArrayList

interface IModerationRepository {

    fun getModerationActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>>

    /**
     * The emitted list type is nullable, so subscribers must handle a null list.
     */
    fun getModerationReasonsForAction(
        contentType: ModerationContentType,
        action: ModerationAction
    ): Observable<List<ModerationReason>?>

    /**
     * reasonId and message are both optional.
     */
    fun moderationReact(
        contentType: ModerationContentType,
        contentId: String,
        action: ModerationAction,
        reasonId: String?,
        message: String?
    ): Observable<Void>

    fun moderationAppealContent(
        contentType: ModerationContentType,
        contentId: String,
        message: String?
    ): Observable<Void>
}
