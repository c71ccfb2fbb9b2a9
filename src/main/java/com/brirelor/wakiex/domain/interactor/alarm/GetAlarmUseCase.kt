/*
 * Returns the repository's getAlarm observable as a use case that takes no parameters. Unlike the
 * updated-events stream, it is typed as non-null Alarm. It has no fields to set, so there is no
 * init step before building it.
 */
package com.brirelor.wakiex.domain.interactor.alarm

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import rx.Observable

class GetAlarmUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val alarmsRepository: IAlarmsRepository
) : AsyncUseCase<Alarm>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Alarm> {
        return alarmsRepository.getAlarm()
    }
}
