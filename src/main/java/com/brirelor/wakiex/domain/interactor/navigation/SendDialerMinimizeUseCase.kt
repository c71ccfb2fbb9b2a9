/*
 * Sends a dialer-minimize notice for one talk item, given by its MinimizedTalkContentType and id,
 * through the navigation repository. init must store both values before createUseCaseObservable
 * reads them, because the lateinit fields throw if read while unset. The thread executor and
 * post-execution thread are only handed to the AsyncUseCase base.
 */
package com.brirelor.wakiex.domain.interactor.navigation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import com.brirelor.wakiex.domain.repository.INavigationRepository
import rx.Observable

class SendDialerMinimizeUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val navigationRepository: INavigationRepository

) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var contentType: MinimizedTalkContentType
    private lateinit var contentId: String

    fun init(contentType: MinimizedTalkContentType, contentId: String) {
        this.contentType = contentType
        this.contentId = contentId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return navigationRepository.sendDialerMinimize(contentType, contentId)
    }
}
