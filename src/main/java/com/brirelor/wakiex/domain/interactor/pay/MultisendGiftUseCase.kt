/*
 * Packages the arguments for sending one gift to a list of indexed users, then forwards them to
 * the paid-features repository and returns its Observable of per-send results. init must run first
 * because users and giftId are lateinit. The four nullable fields start as null, so any that init
 * was given as null reach the repository as null.
 */
package com.brirelor.wakiex.domain.interactor.pay

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.pay.SendGiftResult
import com.brirelor.wakiex.domain.model.pay.UserIdIndexed
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable

class MultisendGiftUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val paidFeaturesRepository: IPaidFeaturesRepository
) : AsyncUseCase<List<SendGiftResult>>(threadExecutor, postExecutionThread) {

    private lateinit var users: List<UserIdIndexed>
    private var selectedUserId: String? = null
    private lateinit var giftId: String
    private var text: String? = null
    private var scenario: String? = null
    private var icebreakerId: String? = null

    fun init(users: List<UserIdIndexed>, selectedUserId: String?, giftId: String, text: String?, scenario: String?,
             icebreakerId: String?) {
        this.users = users
        this.selectedUserId = selectedUserId
        this.giftId = giftId
        this.text = text
        this.scenario = scenario
        this.icebreakerId = icebreakerId
    }

    /**
     * Arguments reach multisendGift in the same order init takes them. Each call reads the current
     * field values, so a later init call changes what the next observable sends.
     */
    override fun createUseCaseObservable(): Observable<List<SendGiftResult>> {
        return paidFeaturesRepository.multisendGift(users, selectedUserId, giftId, text, scenario, icebreakerId)
    }

}
