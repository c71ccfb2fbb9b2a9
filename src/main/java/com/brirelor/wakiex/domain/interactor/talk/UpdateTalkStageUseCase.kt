/*
 * Sends a talk stage for one piece of content through the repository's updateTalkStage, the
 * counterpart of the HTTP variant, as an asynchronous use case; init must set all three values
 * before the observable is created.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class UpdateTalkStageUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentId: String
    private lateinit var contentType: TalkContentType
    private lateinit var stage: TalkStage

    /**
     * Each call overwrites all three fields together, so an observable built afterwards uses the
     * latest triple.
     */
    fun init(contentType: TalkContentType, contentId: String, stage: TalkStage) {
        this.contentType = contentType
        this.contentId = contentId
        this.stage = stage
    }

    override fun createUseCaseObservable(): Observable<Void> = talkRepository.updateTalkStage(contentType, contentId, stage)

}
