/*
 * Withdraws a nomination for one piece of content, identified by FeaturingContentType and ID,
 * through the featuring repository. The values are stored by init and read together when
 * createUseCaseObservable builds the Observable.
 */
package com.brirelor.wakiex.domain.interactor.featuring

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.FeaturingContentType
import com.brirelor.wakiex.domain.repository.IFeaturingRepository
import rx.Observable

class UnnominateFeaturingContentUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val featuringRepository: IFeaturingRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * Both fields are lateinit, so init must run first, or createUseCaseObservable throws
     * UninitializedPropertyAccessException on reading them.
     */
    private lateinit var contentType: FeaturingContentType
    private lateinit var contentId: String

    fun init(contentType: FeaturingContentType, contentId: String) {
        this.contentType = contentType
        this.contentId = contentId
    }

    /**
     * Type and ID are read at call time, so a later init changes which content the next Observable
     * unnominates.
     */
    override fun createUseCaseObservable(): Observable<Void> {
        return featuringRepository.unnominateFeaturingContent(contentType, contentId)
    }

}
