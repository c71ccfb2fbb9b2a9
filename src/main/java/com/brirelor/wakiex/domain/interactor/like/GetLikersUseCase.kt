/*
 * Loads a page of users who liked one piece of content. init stores the content id, content type,
 * paging cursor and page size. createUseCaseObservable later hands those stored values to the like
 * repository.
 */
package com.brirelor.wakiex.domain.interactor.like

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.ILikeRepository
import rx.Observable

class GetLikersUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val likeRepository: ILikeRepository
) : AsyncUseCase<EntityList<User>>(threadExecutor, postExecutionThread) {

    private lateinit var contentId: String
    private lateinit var contentType: MarkContentType
    private var lastId: String? = null
    private var limit: Int = 0

    /**
     * Call this before createUseCaseObservable, since reading an unset lateinit field throws
     * UninitializedPropertyAccessException. Calling it again replaces every stored argument, and a
     * null lastId is forwarded as given.
     */
    fun init(contentId: String, contentType: MarkContentType, lastId: String?, limit: Int) {
        this.contentId = contentId
        this.contentType = contentType
        this.lastId = lastId
        this.limit = limit
    }

    override fun createUseCaseObservable(): Observable<EntityList<User>> {
        return likeRepository.getLikers(contentId, contentType, lastId, limit)
    }

}
