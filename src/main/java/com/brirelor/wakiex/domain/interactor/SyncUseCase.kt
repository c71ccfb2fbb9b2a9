/*
 * Base for use cases whose observable is returned exactly as the subclass builds it, with no
 * executor or scheduler applied.
 */
package com.brirelor.wakiex.domain.interactor

import rx.Observable

abstract class SyncUseCase<T> : UseCase<T>() {

    final override fun createUseCaseObservableInternal(): Observable<T> {
        return createUseCaseObservable()
    }

    protected abstract fun createUseCaseObservable(): Observable<T>
}
