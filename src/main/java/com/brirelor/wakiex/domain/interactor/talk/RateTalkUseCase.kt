/*
 * Submits a rating for a talk through the repository. init stores the talk id, the rating, a
 * profile flag and an optional reason id, and createUseCaseObservable then forwards these four
 * values in that same order.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class RateTalkUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * As a lateinit field, it throws if createUseCaseObservable runs before init.
     */
    private lateinit var talkId: String
    /**
     * Defaults to 0, and no range check is made anywhere in this class.
     */
    private var rating = 0
    private var showProfile = false
    /**
     * Optional, and a null value is forwarded to rateTalk unchanged.
     */
    private var reasonId: String? = null

    fun init(talkId: String, rating: Int, showProfile: Boolean, reasonId: String?) {
        this.talkId = talkId
        this.rating = rating
        this.showProfile = showProfile
        this.reasonId = reasonId
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.rateTalk(talkId, rating, showProfile, reasonId)
    }
}
