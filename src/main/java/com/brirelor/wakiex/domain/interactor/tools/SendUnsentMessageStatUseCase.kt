/*
 * Reports a list of unsent-message statistics through the tools repository, with init storing the
 * list and createUseCaseObservable handing it over.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class SendUnsentMessageStatUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, so init must run before the observable is built or an
     * UninitializedPropertyAccessException is thrown; an empty list is stored and passed on as is.
     */
    private lateinit var stats: List<UnsentMessageStat>

    fun init(stats: List<UnsentMessageStat>) {
        this.stats = stats
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return toolsRepository.sendUnsentMessageStat(stats)
    }

}
