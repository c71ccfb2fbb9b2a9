/*
 * Sends a talk stage for one piece of content through the repository's HTTP stage update, as an
 * asynchronous use case; init must set content type, id and stage before the observable is
 * created.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class UpdateTalkStageHttpUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentId: String
    private lateinit var contentType: TalkContentType
    private lateinit var stage: TalkStage

    fun init(contentType: TalkContentType, contentId: String, stage: TalkStage) {
        this.contentType = contentType
        this.contentId = contentId
        this.stage = stage
    }

    /**
     * The argument order here, type then id then stage, matches init's parameter order rather than
     * the field declaration order.
     */
    override fun createUseCaseObservable(): Observable<Void> = talkRepository.updateTalkStageHttp(contentType, contentId, stage)

}
