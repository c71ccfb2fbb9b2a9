/*
 * Wraps the observable a subclass builds so that subscription work runs on the injected thread
 * executor and emissions reach the observer on the post-execution thread's scheduler.
 */
package com.brirelor.wakiex.domain.interactor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import rx.Observable
import rx.schedulers.Schedulers

abstract class AsyncUseCase<T>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: PostExecutionThread) : UseCase<T>() {

    /**
     * Because this is final, subclasses cannot skip the thread switching and only supply
     * createUseCaseObservable.
     */
    final override fun createUseCaseObservableInternal(): Observable<T> {
        return createUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .onBackpressureBuffer()
                .observeOn(postExecutionThread.scheduler)
    }

    protected abstract fun createUseCaseObservable(): Observable<T>

}
