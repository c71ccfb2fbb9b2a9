/*
 * Submits an appeal against moderation of one piece of content, given by its type and id, with
 * optional text. init stores the arguments in fields, and createUseCaseObservable forwards them to
 * the moderation repository, so init must run first.
 */
package com.brirelor.wakiex.domain.interactor.moderation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.repository.IModerationRepository
import rx.Observable

class ModerationAppealContentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val moderationRepository: IModerationRepository

) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentType: ModerationContentType
    private lateinit var contentId: String
    /**
     * Nullable and defaulting to null, so an appeal can be sent without text; null is passed to
     * the repository as is.
     */
    private var text: String? = null

    fun init(contentType: ModerationContentType, contentId: String, text: String?) {
        this.contentType = contentType
        this.contentId = contentId
        this.text = text
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return moderationRepository.moderationAppealContent(contentType, contentId, text)
    }
}
