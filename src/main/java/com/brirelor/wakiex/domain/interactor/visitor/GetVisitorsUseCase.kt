/*
 * Builds the observable that fetches a page of visitors as an EntityList, and always asks
 * IVisitorRepository.getVisitors for descending order. init supplies the page position, the page
 * size and the counter flag. The fields have defaults instead of lateinit, so skipping init still
 * works and sends lastId null, limit 0 and no counter reset.
 */
package com.brirelor.wakiex.domain.interactor.visitor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import rx.Observable

class GetVisitorsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val visitorRepository: IVisitorRepository
) : AsyncUseCase<EntityList<Visitor>>(threadExecutor, postExecutionThread) {

    private var lastId: String? = null
    private var limit: Int = 0
    private var shouldResetCounter: Boolean = false

    fun init(lastId: String?, limit: Int, shouldResetCounter: Boolean) {
        this.lastId = lastId
        this.limit = limit
        this.shouldResetCounter = shouldResetCounter
    }

    override fun createUseCaseObservable(): Observable<EntityList<Visitor>> {
        // Direction is fixed here, so callers cannot ask for ascending order through this use
        // case.
        return visitorRepository.getVisitors(lastId, limit, Direction.DESC, shouldResetCounter)
    }
}
