/*
 * Sends a dialer-unminimize notice for one talk item, given by its MinimizedTalkContentType and
 * id, through the navigation repository. It mirrors SendDialerMinimizeUseCase: init must set both
 * lateinit fields before createUseCaseObservable reads them, or the read throws. The executor and
 * post-execution thread are only passed to the base.
 */
package com.brirelor.wakiex.domain.interactor.navigation

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.MinimizedTalkContentType
import com.brirelor.wakiex.domain.repository.INavigationRepository
import rx.Observable

class SendDialerUnminimizeUseCase(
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
        return navigationRepository.sendDialerUnminimize(contentType, contentId)
    }
}
