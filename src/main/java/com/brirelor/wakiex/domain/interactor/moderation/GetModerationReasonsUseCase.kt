/*
 * Looks up the moderation reasons allowed for one action on one content type by passing both
 * values to the moderation repository. Unlike the asynchronous use cases, it extends SyncUseCase
 * and takes no executor.
 */
package com.brirelor.wakiex.domain.interactor.moderation

import com.brirelor.wakiex.domain.interactor.SyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.repository.IModerationRepository
import rx.Observable

class GetModerationReasonsUseCase(
        private val moderationRepository: IModerationRepository

) : SyncUseCase<List<ModerationReason>?>() {

    private lateinit var contentType: ModerationContentType
    private lateinit var action: ModerationAction

    /**
     * Must be called before the observable is created, or reading the lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    fun init(contentType: ModerationContentType, action: ModerationAction) {
        this.contentType = contentType
        this.action = action
    }

    override fun createUseCaseObservable(): Observable<List<ModerationReason>?> {
        return moderationRepository.getModerationReasonsForAction(contentType, action)
    }
}
