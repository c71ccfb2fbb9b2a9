package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

/**
 * Use case для получения списка кандидатов на получение подарка
 *
 * @see IPaidFeaturesRepository.getCandidatesForGift
 */
class GetCandidatesForGiftUseCase constructor(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<List<CandidateForGift>>(threadExecutor, postExecutionThread) {
    
    /**
     * Must be set through init before the observable is created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftId: String
    /**
     * Each init call overwrites all three fields, so passing null here and for limit clears any
     * earlier value, and null is forwarded as is.
     */
    private var selectedUserId: String? = null
    private var limit: Int? = null

    /**
     * @param giftId - id подарка
     * @param selectedUserId - null или id выбранного пользователя
     * @param limit - null или ограничение количества кандидатов
     */
    fun init(giftId: String, selectedUserId: String?, limit: Int?) {
        this.giftId = giftId
        this.selectedUserId = selectedUserId
        this.limit = limit
    }
    
    override fun createUseCaseObservable(): Observable<List<CandidateForGift>> {
        return paidFeaturesRepository.getCandidatesForGift(giftId, selectedUserId, limit)
    }

}
