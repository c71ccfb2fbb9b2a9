/*
 * Fronts the moderation data store: reactions and appeals pass straight through, and the fetched
 * action dictionary is also saved to the data provider. Reason lookups read from the data provider
 * rather than the store, so they only see what the provider holds, such as a dictionary saved by
 * an earlier subscribed request.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IModerationDataStore
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.repository.IModerationRepository
import rx.Observable

class ModerationRepository(
    private val moderationDataStore: IModerationDataStore,
    private val dataProvider: IDataProvider
) : IModerationRepository {

    override fun getModerationActionDictionary(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>> {
        // The save runs in doOnNext, so nothing is stored unless a caller subscribes and the store
        // emits a value; an error saves nothing.
        return moderationDataStore.getModerationActionDictionary()
                .doOnNext { dataProvider.setModeratorActionDictionary(it) }
    }

    override fun moderationReact(
            contentType: ModerationContentType,
            contentId: String,
            action: ModerationAction,
            reasonId: String?,
            message: String?
    ): Observable<Void> {

        return moderationDataStore.moderationReact(contentType, contentId, action, reasonId, message)
    }

    override fun getModerationReasonsForAction(
            contentType: ModerationContentType,
            action: ModerationAction
    ): Observable<List<ModerationReason>?> {
        // Chained null-safe lookups: a missing dictionary, content type or action yields null
        // rather than an error, e.g. an action with no entry for that content type emits null.
        return dataProvider.getModeratorActionDictionary()
                .map { it?.get(contentType) }
                .map { it?.get(action) }
    }

    override fun moderationAppealContent(
            contentType: ModerationContentType,
            contentId: String,
            message: String?
    ): Observable<Void> {
        return moderationDataStore.moderationAppealContent(contentType, contentId, message)
    }
}
