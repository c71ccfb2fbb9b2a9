/*
 * Requests a connection to an air's content and yields a StartTalkResponse from the air
 * repository. init stores the content type, the content id and the starter flag, and
 * createUseCaseObservable forwards all three unchanged. init must come first because two of the
 * fields are lateinit.
 */
package com.brirelor.wakiex.domain.interactor.air

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.air.AirContentType
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.repository.IAirRepository

import rx.Observable

class GetAirConnectionUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val airRepository: IAirRepository
) : AsyncUseCase<StartTalkResponse>(threadExecutor, postExecutionThread) {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if they are read before
     * init.
     */
    private lateinit var contentId: String
    private lateinit var contentType: AirContentType
    /**
     * This field defaults to false, so it can always be read. If init is skipped, only the
     * lateinit fields fail.
     */
    private var isStarter = false

    fun init(contentType: AirContentType, contentId: String, isStarter: Boolean) {
        this.contentType = contentType
        this.contentId = contentId
        this.isStarter = isStarter
    }

    override fun createUseCaseObservable(): Observable<StartTalkResponse> {
        return airRepository.getAirConnection(contentType, contentId, isStarter)
    }

}
