/*
 * Streams share-show events from IShareRepository as an AsyncUseCase; it takes no parameters and
 * needs no init, so createUseCaseObservable returns the result of getShareShowEvents each time it
 * is called.
 */
package com.brirelor.wakiex.domain.interactor.share

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.repository.IShareRepository
import rx.Observable

class GetShareShowEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val shareRepository: IShareRepository
) : AsyncUseCase<ShareContent>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<ShareContent> {
        return shareRepository.getShareShowEvents()
    }

}
