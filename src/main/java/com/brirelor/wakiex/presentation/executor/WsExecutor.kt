/*
 * Runs each submitted Runnable on background threads: execute hands the task straight to a single
 * ThreadPoolExecutor, whose threads come from WsThreadFactory with numbered names.
 */
package com.brirelor.wakiex.presentation.executor

import com.brirelor.wakiex.domain.executor.ThreadExecutor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Background [ThreadExecutor] for the use cases and the WebSocket connection: a small pool of
 * worker threads fed from one queue.
 */
class WsExecutor : ThreadExecutor {

    /**
     * The LinkedBlockingQueue has no bound, so it never refuses a task, and the pool does not grow
     * past the three core threads.
     */
    private val threadPoolExecutor = ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            LinkedBlockingQueue(), WsThreadFactory())

    override fun execute(runnable: Runnable) {
        threadPoolExecutor.execute(runnable)
    }

    private class WsThreadFactory : ThreadFactory {
        private val counter = AtomicInteger()
        private val defaultFactory = Executors.defaultThreadFactory()

        /**
         * Numbering starts at 0, so threads are named ws_executor_0, ws_executor_1 and so on; the
         * default factory supplies non-daemon threads.
         */
        override fun newThread(runnable: Runnable): Thread =
                defaultFactory.newThread(runnable).apply { name = "ws_executor_" + counter.getAndIncrement() }
    }

    companion object {
        private const val CORE_POOL_SIZE = 3
        private const val MAX_POOL_SIZE = 5
        private const val KEEP_ALIVE_SECONDS = 10L
    }
}
