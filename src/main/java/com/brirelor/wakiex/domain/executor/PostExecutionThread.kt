package com.brirelor.wakiex.domain.executor

import rx.Scheduler

/**
 * Thread abstraction representing a Interactor behavior . Interactor will execute its
 * job in a background thread and will post the result in the UI thread.
 */
interface PostExecutionThread {
    /**
     * Results are delivered on this Scheduler.
     */
    val scheduler: Scheduler
}
