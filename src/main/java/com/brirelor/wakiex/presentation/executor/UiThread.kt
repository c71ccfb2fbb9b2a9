/*
 * Gives code that asks a PostExecutionThread for its scheduler the Android main-thread RxJava
 * scheduler.
 */
package com.brirelor.wakiex.presentation.executor

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * MainThread (UI Thread) implementation based on [PostExecutionThread].
 */
class UiThread : PostExecutionThread {
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()
}
