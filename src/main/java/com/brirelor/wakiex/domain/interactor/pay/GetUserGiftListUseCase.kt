/*
 * Loads gift information for one user. The user id is handed in through init and read only when
 * createUseCaseObservable builds the repository call.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository

import rx.Observable

class GetUserGiftListUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<UserGiftsInfo>(threadExecutor, postExecutionThread) {

    /**
     * Set only by init. Reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    /**
     * Call this before the observable is built. A second call replaces the id used by any later
     * build.
     */
    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<UserGiftsInfo> {
        return paidFeaturesRepository.getUserGiftList(userId)
    }
}
