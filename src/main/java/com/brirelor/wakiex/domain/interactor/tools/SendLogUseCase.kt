/*
 * Sends one log entry through the tools repository. init stores a category, a message and an
 * optional content reference in fields, and createUseCaseObservable reads them, so the values
 * carry over until the next init.
 */
package com.brirelor.wakiex.domain.interactor.tools

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import com.brirelor.wakiex.domain.repository.IToolsRepository
import rx.Observable

class SendLogUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val toolsRepository: IToolsRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * lateinit, like message: building the observable before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: LogCategory
    private lateinit var message: String
    /**
     * contentType and contentId stay null unless init sets them, and in that case they are passed
     * on to sendLog as null.
     */
    private var contentType: LogContentType? = null
    private var contentId: String? = null

    fun init(category: LogCategory, message: String, contentType: LogContentType?, contentId: String?) {
        this.category = category
        this.message = message
        this.contentType = contentType
        this.contentId = contentId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return toolsRepository.sendLog(category, message, contentType, contentId)
    }

}
