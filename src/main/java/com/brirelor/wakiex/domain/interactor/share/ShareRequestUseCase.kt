/*
 * Builds a share request as an observable by passing a stored content type and id to the share
 * repository. init must run before createUseCaseObservable, because both values are lateinit and
 * reading them unset throws UninitializedPropertyAccessException.
 */
package com.brirelor.wakiex.domain.interactor.share

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.sharing.ShareContentType
import com.brirelor.wakiex.domain.repository.IShareRepository

import rx.Observable

class ShareRequestUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val shareRepository: IShareRepository

) : AsyncUseCase<ShareContent>(threadExecutor, postExecutionThread) {

    private lateinit var contentType: ShareContentType
    private lateinit var contentId: String

    /**
     * Calling init again replaces both values, and only observables created afterwards see the new
     * pair.
     */
    fun init(contentType: ShareContentType, contentId: String) {
        this.contentType = contentType
        this.contentId = contentId
    }

    /**
     * The repository is called only here, so the values read are those set by the latest init.
     */
    override fun createUseCaseObservable(): Observable<ShareContent> {
        return shareRepository.shareRequest(contentType, contentId)
    }
}
