/*
 * Holds the state in a BehaviorSubject, so each subscriber gets the latest state at once and then
 * every change. Nothing is emitted before the first changeState.
 */
package com.brirelor.wakiex.presentation.bytesun

import rx.Observable
import rx.subjects.BehaviorSubject

class BytesunGameStatusManagerImpl: BytesunGameStatusManager {

    private val _status = BehaviorSubject.create<BytesunGameStatusManager.State>()

    override val status: Observable<BytesunGameStatusManager.State>
        get() = _status

    override fun changeState(newState: BytesunGameStatusManager.State) = _status.onNext(newState)

}
