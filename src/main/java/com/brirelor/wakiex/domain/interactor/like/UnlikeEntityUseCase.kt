/*
 * Removes a like from one entity through the like repository. init stores the id and content type,
 * and createUseCaseObservable passes just those two on, with no reaction type.
 */
package com.brirelor.wakiex.domain.interactor.like

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class UnlikeEntityUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val likeRepository: ILikeRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private lateinit var markContentType: MarkContentType

    /**
     * Call this before createUseCaseObservable; reading the unset lateinit id would throw
     * UninitializedPropertyAccessException.
     */
    fun init(id: String, markContentType: MarkContentType) {
        this.id = id
        this.markContentType = markContentType
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return likeRepository.unlikeEntity(id, markContentType)
    }

}
