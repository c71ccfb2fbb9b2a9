/*
 * Exposes the repository's stream of quiz-question-created events as an AsyncUseCase of
 * GameQuizQuestion. It takes no parameters, so unlike the next-question use case it needs no init
 * call.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.GameQuizQuestion
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetGameQuizQuestionCreatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<GameQuizQuestion>(threadExecutor, postExecutionThread) {

    /**
     * The repository observable is returned as is, with no filtering or mapping here.
     */
    override fun createUseCaseObservable(): Observable<GameQuizQuestion> {
        return talkRepository.getGameQuizQuestionCreatedEvents()
    }
}
