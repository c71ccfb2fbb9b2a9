/*
 * Fetches the list of TalkComplaintReason entries from the talk repository through AsyncUseCase;
 * each emitted item is a whole list, not a single reason.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable

class GetTalkComplaintReasonsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val talkRepository: ITalkRepository
) : AsyncUseCase<List<TalkComplaintReason>>(threadExecutor, postExecutionThread) {

    /**
     * Needs no input, so unlike the parameterized talk use cases there is no init call to make
     * first.
     */
    override fun createUseCaseObservable(): Observable<List<TalkComplaintReason>> {
        return talkRepository.getTalkComplaintReasons()
    }

}
