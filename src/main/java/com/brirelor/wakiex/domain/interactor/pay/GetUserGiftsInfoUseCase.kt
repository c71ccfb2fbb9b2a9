/*
 * Looks up UserGiftsInfo for one user through the paid-features repository. A caller stores the
 * user id with init, and createUseCaseObservable then passes that id on and returns the
 * repository's Observable unchanged. Building the observable before init throws
 * UninitializedPropertyAccessException, because userId is lateinit.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class GetUserGiftsInfoUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<UserGiftsInfo>(threadExecutor, postExecutionThread) {

    private lateinit var userId: String

    fun init(userId: String) {
        this.userId = userId
    }

    override fun createUseCaseObservable(): Observable<UserGiftsInfo> {
        return paidFeaturesRepository.getUserGiftsInfo(userId)
    }

}
