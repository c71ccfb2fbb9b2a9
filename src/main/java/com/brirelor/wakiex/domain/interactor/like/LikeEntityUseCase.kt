/*
 * Sends a like, with an optional reaction type, for one entity through the like repository. init
 * stores the target and createUseCaseObservable issues the call. The result is typed Void, so any
 * item it emits holds no value.
 */
package com.brirelor.wakiex.domain.interactor.like

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class LikeEntityUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val likeRepository: ILikeRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    private lateinit var id: String
    private lateinit var markContentType: MarkContentType
    private var reactionType: ReactionType? = null

    /**
     * This must come before createUseCaseObservable, because id and markContentType are lateinit.
     * A null reactionType is passed through as is.
     */
    fun init(id: String, markContentType: MarkContentType, reactionType: ReactionType?) {
        this.id = id
        this.markContentType = markContentType
        this.reactionType = reactionType
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return likeRepository.likeEntity(id, markContentType, reactionType)
    }

}
