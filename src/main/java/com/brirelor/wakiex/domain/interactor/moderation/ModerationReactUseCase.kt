/*
 * Sends a moderation action for one piece of content: the content type and id, the chosen action,
 * and an optional reason and clarification. init stores these in fields, and
 * createUseCaseObservable passes them to the moderation repository in that same order. init must
 * therefore be called before the use case is run.
 */
package com.brirelor.wakiex.domain.interactor.moderation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.repository.IModerationRepository
import rx.Observable

class ModerationReactUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val moderationRepository: IModerationRepository

) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentType: ModerationContentType
    private lateinit var contentId: String
    private lateinit var action: ModerationAction
    /**
     * reason and clarification default to null and are forwarded as null when init receives none;
     * the reason is plain text, not a ModerationReason value.
     */
    private var reason: String? = null
    private var clarification: String? = null

    fun init(contentType: ModerationContentType, contentId: String, action: ModerationAction, reason: String?, clarification: String?) {
        this.contentType = contentType
        this.contentId = contentId
        this.action = action
        this.reason = reason
        this.clarification = clarification
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return moderationRepository.moderationReact(contentType, contentId, action, reason, clarification)
    }
}
