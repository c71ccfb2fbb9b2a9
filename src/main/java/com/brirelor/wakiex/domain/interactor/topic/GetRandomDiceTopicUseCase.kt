/*
 * Fetches a random dice topic for a language and holds back its delivery so the load takes at
 * least two seconds overall. Subscribing records the start time, and each emitted topic is then
 * delayed by whatever is left of the 2000 ms.
 */
package com.brirelor.wakiex.domain.interactor.topic

import android.os.SystemClock

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.topic.DiceTopic
import com.brirelor.wakiex.domain.repository.ITopicRepository

import java.util.concurrent.TimeUnit

import rx.Observable

class GetRandomDiceTopicUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val topicRepository: ITopicRepository
) : AsyncUseCase<DiceTopic>(threadExecutor, postExecutionThread) {

    private lateinit var languageCode: String
    /**
     * Elapsed-realtime milliseconds taken at subscription. elapsedRealtime is monotonic, so
     * changes to the wall clock do not affect the wait.
     */
    private var startLoadingTime: Long = 0

    fun init(languageCode: String) {
        this.languageCode = languageCode
    }

    override fun createUseCaseObservable(): Observable<DiceTopic> {
        return topicRepository.getRandomDiceTopic(languageCode)
                .doOnSubscribe { startLoadingTime = SystemClock.elapsedRealtime() }
                .flatMap {
                    // Loading lasts at least 2 seconds in total
                    val elapsedLoadingTime = SystemClock.elapsedRealtime() - startLoadingTime
                    // For example, a reply after 500 ms is delayed another 1500 ms. A reply after
                    // 3000 ms gets max(-1000, 0) = 0 and is emitted at once.
                    return@flatMap Observable.just(it).delay(Math.max(2000 - elapsedLoadingTime, 0L), TimeUnit.MILLISECONDS)
                }
    }
}
