/*
 * Uploads call statistics through the repository. init records the user, the talk, the VoIP token,
 * an interval and the list of CallStatData, and createUseCaseObservable then forwards all five in
 * that order to sendCallStats.
 */
package com.brirelor.wakiex.domain.interactor.talk

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.repository.ITalkRepository

import rx.Observable

class SendCallStatisticsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val talkRepository: ITalkRepository
) : AsyncUseCase<Void>(threadExecutor, postExecutionThread) {

    /**
     * The three string ids and the stats list are lateinit and must be set before the observable
     * is built.
     */
    private lateinit var userId: String
    private lateinit var talkId: String
    private lateinit var voipToken: String
    /**
     * Defaults to 0 if it is never set, and no check is applied here.
     */
    private var interval = 0
    /**
     * Only the list reference is stored, so changes to the caller's list before the call show up
     * in what is sent.
     */
    private lateinit var stats: List<CallStatData>

    fun init(userId: String, talkId: String, voipToken: String, interval: Int,
             stats: List<CallStatData>) {
        this.userId = userId
        this.talkId = talkId
        this.voipToken = voipToken
        this.interval = interval
        this.stats = stats
    }

    override fun createUseCaseObservable(): Observable<Void> {
        return talkRepository.sendCallStats(userId, talkId, voipToken, interval, stats)
    }

}
