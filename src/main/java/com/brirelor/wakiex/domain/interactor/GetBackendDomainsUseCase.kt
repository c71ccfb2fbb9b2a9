/*
 * Asynchronously fetches the list of backend domains for a URL through the service repository.
 */
package com.brirelor.wakiex.domain.interactor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository
import rx.Observable

class GetBackendDomainsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val brirelorServiceRepository: IBrirelorServiceRepository)
    : AsyncUseCase<List<String>>(threadExecutor, postExecutionThread) {

    /**
     * Must be set by init before execute, otherwise building the observable throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var url: String

    /**
     * Affects only executions started after this call.
     */
    fun init(url: String) {
        this.url = url
    }

    override fun createUseCaseObservable(): Observable<List<String>> {
        return brirelorServiceRepository.getBackendDomains(url)
    }
}
