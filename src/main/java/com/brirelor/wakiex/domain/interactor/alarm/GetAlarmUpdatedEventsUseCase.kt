/*
 * Exposes the repository's stream of alarm update events as a use case that takes no parameters.
 * Its element type is nullable Alarm, so subscribers may receive null. There is no init step, so
 * the observable can be built at once.
 */
package com.brirelor.wakiex.domain.interactor.alarm

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import rx.Observable

class GetAlarmUpdatedEventsUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val alarmsRepository: IAlarmsRepository
) : AsyncUseCase<Alarm?>(threadExecutor, postExecutionThread) {

    override fun createUseCaseObservable(): Observable<Alarm?> {
        return alarmsRepository.getAlarmUpdatedEvents()
    }
}
