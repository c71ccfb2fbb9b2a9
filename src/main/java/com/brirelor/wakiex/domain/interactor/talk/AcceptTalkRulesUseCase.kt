/*
 * Sends the action that accepts the Talk rules, returning the repository's Observable<Void>
 * directly. It takes no parameters, so no init call has to precede building the observable.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

/**
 * AcceptTalkRulesUseCase is responsible for sending action to accept Talk rules.
 */
class AcceptTalkRulesUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.acceptTalkRules()
    }
}
