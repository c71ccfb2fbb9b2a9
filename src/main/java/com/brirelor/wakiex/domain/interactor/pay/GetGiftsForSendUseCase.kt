/*
 * Requests the gifts available for sending from the paid features repository, optionally scoped by
 * a user id. init stores that id, and createUseCaseObservable reads it each time it builds the
 * observable.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.GiftsForSend
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения списка подарков для отправки
 */
class GetGiftsForSendUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<GiftsForSend>(threadExecutor, postExecutionThread) {
    
    /**
     * Starts as null, so if init is never called the repository receives null.
     */
    private var userId: String? = null
    
    fun init(userId: String?) {
        // Null is accepted and replaces any id stored before.
        this.userId = userId
    }
    
    override fun createUseCaseObservable(): Observable<GiftsForSend> {
        // The value is passed as a named argument, so the call does not depend on the parameter's
        // position in the repository method.
        return paidFeaturesRepository.getGiftsForSend(userId = userId)
    }
    
}
