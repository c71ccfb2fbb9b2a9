/*
 * Relays app background and foreground changes to subscribers as a stream where true means
 * background and false means foreground.
 */
package com.brirelor.wakiex.presentation.helper

import rx.Observable
import rx.subjects.PublishSubject

class AppInBackgroundObserver {

    /**
     * A PublishSubject replays nothing, so subscribers get only the changes made after they
     * subscribe.
     */
    private val publisher = PublishSubject.create<Boolean>()

    fun notifyToBackground() {
        publisher.onNext(true)
    }

    fun notifyToForeground() {
        publisher.onNext(false)
    }

    fun observe(): Observable<Boolean> {
        return publisher
    }
}
