/*
 * Stores an Alarm through init and, when the observable is built, passes it to the repository's
 * updateAlarm, which emits Alarm values back to the caller.
 */
package com.brirelor.wakiex.domain.interactor.alarm

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import rx.Observable

class UpdateAlarmUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val alarmsRepository: IAlarmsRepository
) : AsyncUseCase<Alarm>(threadExecutor, postExecutionThread) {

    /**
     * Holds the object init last received, so a later init replaces the alarm that is sent next.
     * Building the observable before init throws UninitializedPropertyAccessException.
     */
    private lateinit var alarm: Alarm

    fun init(alarm: Alarm) {
        this.alarm = alarm
    }

    override fun createUseCaseObservable(): Observable<Alarm> {
        return alarmsRepository.updateAlarm(alarm)
    }
}
