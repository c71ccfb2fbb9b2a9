/*
 * Fetches a nested lookup of moderation reasons, grouped first by content type and then by action,
 * by handing the request straight to the moderation repository. The class takes no input, so it
 * can be run without any setup call. The executor and post-execution thread are only passed up to
 * the AsyncUseCase base.
 */
package com.brirelor.wakiex.domain.interactor.moderation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.repository.IModerationRepository
import rx.Observable

class GetModerationActionDictionaryUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val moderationRepository: IModerationRepository

) : AsyncUseCase<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>>(threadExecutor, postExecutionThread) {

    /**
     * Returns the repository's observable unchanged, so any error or value it emits reaches
     * subscribers as is.
     */
    override fun createUseCaseObservable(): Observable<Map<ModerationContentType, Map<ModerationAction, ArrayList<ModerationReason>>>> {
        return moderationRepository.getModerationActionDictionary()
    }
}
