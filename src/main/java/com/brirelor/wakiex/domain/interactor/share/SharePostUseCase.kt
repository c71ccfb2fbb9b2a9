/*
 * Shares a post with a chosen ShareProvider: init stores the id and the provider, and
 * createUseCaseObservable forwards both to IShareRepository.sharePost, returning its Observable
 * unchanged.
 */
package com.brirelor.wakiex.domain.interactor.share

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.sharing.ShareProvider
import com.brirelor.wakiex.domain.repository.IShareRepository
import rx.Observable

class SharePostUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val shareRepository: IShareRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both fields are lateinit and are set only by init, so init must come before
     * createUseCaseObservable.
     */
    private lateinit var id: String
    private lateinit var provider: ShareProvider

    override fun createUseCaseObservable(): Observable<Void> {
        return shareRepository.sharePost(id, provider)
    }

    fun init(id: String, provider: ShareProvider) {
        this.id = id
        this.provider = provider
    }
}
