/*
 * Gets the next quiz question for one talk as an RxJava observable that is run through the
 * AsyncUseCase base. Call init with the talk id before the base class builds the observable.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.GameQuizQuestion
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetGameQuizNextQuestionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<GameQuizQuestion>(threadExecutor, postExecutionThread) {

    private lateinit var talkId: String

    fun init(talkId: String) {
        this.talkId = talkId
    }

    /**
     * talkId is lateinit, so building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCaseObservable(): Observable<GameQuizQuestion> {
        return talkRepository.getGameQuizNextQuestion(talkId)
    }
}
